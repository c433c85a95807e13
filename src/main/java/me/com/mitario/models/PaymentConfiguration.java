package me.com.mitario.models;

import java.io.Serializable;

/**
 * Serializable with a fixed id. Area holds one as a final field.
 */
public class PaymentConfiguration implements Serializable {

    private static final long serialVersionUID = 0L;

    public String decimalSeparator;
    public String thousandSeparator;
    public boolean customerWalletEnabled;
    public double rideChangeLimit;

}
