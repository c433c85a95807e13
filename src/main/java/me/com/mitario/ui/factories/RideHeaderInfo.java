/*
 * Parcelable header that carries either a passenger with a ride or ride-wallet info, depending on
 * the constructor. getInfoType derives the kind from whichever field is non-null. The parcel's
 * write side and read side must keep the same field order.
 */
package me.com.mitario.ui.factories;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;

public class RideHeaderInfo implements Parcelable {
    public static final Creator<RideHeaderInfo> CREATOR = new Creator<RideHeaderInfo>() {
        @Override
        public RideHeaderInfo createFromParcel(Parcel in) {
            return new RideHeaderInfo(in);
        }

        @Override
        public RideHeaderInfo[] newArray(int size) {
            return new RideHeaderInfo[size];
        }
    };
    public enum InfoRideType {
        PASSENGER_INFO, RIDE_WALLET_INFO;
    }

    private final Passenger passenger;
    private final Ride ride;
    private final RideWalletInfo rideWalletInfo;

    public RideHeaderInfo(Ride ride, Passenger passenger) {
        this.passenger = passenger;
        this.ride = ride;
        rideWalletInfo = null;
    }

    /**
     * Passenger is tested first. An object with a null passenger and no wallet info returns null;
     * for example, new RideHeaderInfo(ride, null) gives null.
     */
    public InfoRideType getInfoType(){
        if(getPassenger() != null){
            return InfoRideType.PASSENGER_INFO;
        }
        else if(getRideWalletInfo() != null){
            return InfoRideType.RIDE_WALLET_INFO;
        }
        return null;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public Ride getRide() {
        return ride;
    }

    public RideWalletInfo getRideWalletInfo() {
        return rideWalletInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written as a nullable parcelable in the order passenger, ride, wallet info.
     * The Parcel constructor reads them back in the same order, so reordering only one side
     * corrupts the result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.passenger, flags);
        dest.writeParcelable(this.ride, flags);
        dest.writeParcelable(this.rideWalletInfo, flags);
    }

    /**
     * The wallet form leaves passenger and ride null, so getInfoType reports wallet info whenever
     * this argument is non-null.
     */
    public RideHeaderInfo(RideWalletInfo rideWalletInfo) {
        this.passenger = null;
        this.ride = null;
        this.rideWalletInfo = rideWalletInfo;
    }

    protected RideHeaderInfo(Parcel in) {
        // Each read uses the class loader of the expected type so the nested Parcelable creators
        // can be found.
        this.passenger = in.readParcelable(Passenger.class.getClassLoader());
        this.ride = in.readParcelable(Ride.class.getClassLoader());
        this.rideWalletInfo = in.readParcelable(RideWalletInfo.class.getClassLoader());

    }
}
