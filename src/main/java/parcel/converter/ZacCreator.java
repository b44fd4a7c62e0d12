/*
 * Rebuilds a zac from a Parcel, reading until the end position from readHeader: field 1 gives the
 * version code, field 2 a string and field 3 an int. Other ids are handed to skipUnknownField, and
 * validate is called after the loop.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.common.server.converter.zac;

public final class ZacCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int versionCode = 0;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so upper header bits never
            // change which branch runs.
            char fieldId = (char) header;
            if (fieldId == 1) {
                versionCode = ParcelReader.readIntField(parcel, header);
            } else if (fieldId == 2) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                intValue = ParcelReader.readIntField(parcel, header);
            }
        }
        ParcelReader.validate(parcel, end);
        // Missing fields stay 0 or null.
        return new zac(versionCode, str, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zac[size];
    }
}
