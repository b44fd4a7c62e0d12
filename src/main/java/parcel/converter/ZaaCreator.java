/*
 * Rebuilds a zaa from a Parcel, reading field headers until the end position from readHeader.
 * Field 1 is the version code and field 2 a nested StringToIntConverter read with its CREATOR.
 * Other ids go to skipUnknownField, and validate runs before construction.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ZaaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        // Stays null if field 2 is absent; a repeated field 2 replaces the earlier value.
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                versionCode = ParcelReader.readIntField(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                stringToIntConverter = ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR);
            }
        }
        ParcelReader.validate(parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
