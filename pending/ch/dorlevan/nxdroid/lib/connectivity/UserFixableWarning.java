package ch.dorlevan.nxdroid.lib.connectivity;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.lib.Types.ConnectivityTestWarning;
import ch.dorlevan.nxdroid.lib.connectivity.impl.ConnectivityFixFactory;
import ch.dorlevan.nxdroid.lib.connectivity.impl.Fix;

/**
 * Data object containing the type of an UserFixableWarning. A list of UserFixableWarning is
 * typically contained in a ConnectivityTaskReport instance.
 *
 */
public class UserFixableWarning implements Parcelable, Comparable<UserFixableWarning> {

    private ConnectivityTestWarning type;

    public UserFixableWarning(ConnectivityTestWarning type) { 
        this.type = type;
    }

    @Override
    public int compareTo(UserFixableWarning warning) {
        // Orders warnings by the declaration order of their type. Ordinals are small and
        // non-negative, so the subtraction cannot overflow. A null type on either side throws.
        return this.type.ordinal() - warning.type.ordinal();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the ConnectivityTestWarning type of this warning.
     */
    public ConnectivityTestWarning getType() { 
        return type;
    }

    /**
     * Returns the Fix instance that handles the correction of this warning.
     */
    public Fix obtainFix(FixListener fixListener, Handler handler) {
        return ConnectivityFixFactory.create(type, fixListener, handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Only the type's ordinal is written. Reordering ConnectivityTestWarning constants changes
        // what an already written value reads back as.
        dest.writeInt(type.ordinal());
    }

    public static final Parcelable.Creator<UserFixableWarning> CREATOR =
            new Parcelable.Creator<UserFixableWarning>() {
        @Override
        public UserFixableWarning createFromParcel(Parcel source) {
            return new UserFixableWarning(ConnectivityTestWarning.values()[source.readInt()]);
        }

        @Override
        public UserFixableWarning[] newArray(int size) {
            return new UserFixableWarning[size];
        }
    };
}
