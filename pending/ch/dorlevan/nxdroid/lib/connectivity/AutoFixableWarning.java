package ch.dorlevan.nxdroid.lib.connectivity;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.lib.Types.ConnectivityTestWarning;
import ch.dorlevan.nxdroid.lib.connectivity.impl.ConnectivityFixFactory;
import ch.dorlevan.nxdroid.lib.connectivity.impl.Fix;

/**
 * Data object containing the type of an AutoFixableWarning. A list of AutoFixableWarning is
 * typically contained in a ConnectivityTaskReport instance.
 *
 */
public class AutoFixableWarning implements Parcelable, Comparable<AutoFixableWarning> {

    private ConnectivityTestWarning type;

    public AutoFixableWarning(ConnectivityTestWarning type) { 
        this.type = type;
    }

    @Override
    public int compareTo(AutoFixableWarning warning) {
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
    public Fix obtainFix(FixListener fixListener) {
        // The factory gets the listener and no Handler.
        return ConnectivityFixFactory.create(type, fixListener, null);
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

    public static final Parcelable.Creator<AutoFixableWarning> CREATOR = new Parcelable.Creator<AutoFixableWarning>() {
        @Override
        public AutoFixableWarning createFromParcel(Parcel in) {
            return new AutoFixableWarning(ConnectivityTestWarning.values()[in.readInt()]);
        }

        @Override
        public AutoFixableWarning[] newArray(int size) {
            return new AutoFixableWarning[size];
        }
    };
}
