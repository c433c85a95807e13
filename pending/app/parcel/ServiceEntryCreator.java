/*
 * Rebuilds a zzj from a parcel, reading id-tagged fields until the end position from
 * SafeParcelReader.z and passing them to the zzj constructor in field order.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.internal.location.zzj;

public final class ServiceEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.z(parcel);
        zzh clientRequest = null;
        // Field 1 keeps the value 1 when absent from the parcel; fields 2 to 4 stay null.
        int i = 1;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int i2 = SafeParcelReader.getFieldId(header);
            if (i2 == 1) {
                i = SafeParcelReader.s(parcel, header);
            } else if (i2 == 2) {
                // Field 2 is a nested zzh, read through zzh.CREATOR.
                clientRequest = SafeParcelReader.c(parcel, header, zzh.CREATOR);
            } else if (i2 == 3) {
                iBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (i2 != 4) {
                SafeParcelReader.y(parcel, header);
            } else {
                iBinder2 = SafeParcelReader.readIBinder(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        return new zzj(i, clientRequest, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzj[i];
    }
}
