/*
 * Holds a wallet's balance and settings as a Java Serializable; its type decides whether balance
 * counts credit or days.
 */
package me.com.mitario.models;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class RideWallet implements Serializable {

    private static final long serialVersionUID = 0L;
    public RideWalletType type = RideWalletType.CREDIT;
    public boolean enabled;
    public float balance;
    public float alertLimit;
    public boolean transferEnabled;
    public String moreInfoUrl;

    public RideWallet() {
    }

    /**
     * Only the exact string "days" selects DAILY; any other value, null included, gives CREDIT.
     */
    public void setType(String type) {
        if ("days".equals(type)) {
            this.type = RideWalletType.DAILY;
        } else {
            this.type = RideWalletType.CREDIT;
        }
    }

    /**
     * The cast drops fractions, so a balance of 3.7 gives three days from now at the current time
     * of day; CREDIT returns null.
     */
    public Date getExpirationDate() {
        if (type == RideWalletType.DAILY) {
            // balance = days left
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, (int) balance);
            return cal.getTime();
        }
        return null;
    }

    public enum RideWalletType {
        CREDIT, DAILY
    }
}
