/*
 * Rebuilds a zzh from a parcel by reading id-tagged fields until the position reaches the end
 * given by SafeParcelReader.z, then passes the three values to the zzh constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.location.zzw;

import java.util.List;

public final class ClientRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.z(parcel);
        // Fields 1 and 2 default to zzh.D and zzh.C when absent from the parcel; field 3 defaults
        // to null.
        zzw request = zzh.D;
        List list = zzh.C;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int i = SafeParcelReader.getFieldId(header);
            if (i == 1) {
                request = SafeParcelReader.c(parcel, header, zzw.CREATOR);
            } else if (i == 2) {
                list = SafeParcelReader.g(parcel, header, ClientIdentity.CREATOR);
            } else if (i != 3) {
                // Unknown field ids are skipped with SafeParcelReader.y, so the loop can keep
                // reading the fields that follow.
                SafeParcelReader.y(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        return new zzh(request, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
