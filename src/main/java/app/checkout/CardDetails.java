/*
 * A plain mutable holder for four card fields, kept as strings exactly as set with no checks or
 * formatting. Each getter returns null until its setter has run.
 */
package app.checkout;

public class CardDetails {
    public String number;
    public String holder;
    public String expiry;
    public String cvv;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
