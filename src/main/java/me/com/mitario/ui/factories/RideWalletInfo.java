/*
 * Parcelable value holding a wallet's type, name and amount, carried by the wallet form of
 * RideHeaderInfo. Writing and reading follow one fixed order: type, then name, then amount.
 */
package me.com.mitario.ui.factories;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.models.RideWallet;

public class RideWalletInfo implements Parcelable {
    public static final Parcelable.Creator<RideWalletInfo> CREATOR = new Parcelable.Creator<RideWalletInfo>() {
        @Override
        public RideWalletInfo createFromParcel(Parcel source) {
            return new RideWalletInfo(source);
        }

        @Override
        public RideWalletInfo[] newArray(int size) {
            return new RideWalletInfo[size];
        }
    };

    private RideWallet.RideWalletType walletType;
    private String walletName;
    /**
     * Kept as a plain int; nothing here converts or formats it.
     */
    private int amount;

    public RideWalletInfo(RideWallet.RideWalletType walletType, String walletName, int amount) {
        this.walletType = walletType;
        this.walletName = walletName;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public String getWalletName() {
        return walletName;
    }

    public RideWallet.RideWalletType getWalletType() {
        return walletType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum goes through Java serialization rather than being written as an ordinal or a
        // name.
        dest.writeSerializable(this.walletType);
        dest.writeString(this.walletName);
        dest.writeInt(this.amount);
    }

    protected RideWalletInfo(Parcel in) {
        // Reads mirror the order in writeToParcel. Changing one side without the other misreads
        // the name and the amount.
        this.walletType = (RideWallet.RideWalletType) in.readSerializable();
        this.walletName = in.readString();
        this.amount = in.readInt();
    }
}
