/*
 * Rebuilds a StringToIntConverter from a Parcel by reading field headers up to the end position
 * that ParcelReader.readHeader returns. Field 1 gives the version code and field 2 a list of zac
 * built with zac.CREATOR; any other id is passed to skipUnknownField, and validate runs after the
 * loop.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // If a field never appears, the list stays null and the version 0; a repeated field
        // overwrites the earlier one.
        ArrayList<zac> arrayList = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header form the field id; for example, 65538 (65536 + 2)
            // selects field 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                versionCode = ParcelReader.readIntField(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = ParcelReader.readTypedList(parcel, header, zac.CREATOR);
            }
        }
        ParcelReader.validate(parcel, end);
        return new StringToIntConverter(versionCode, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
