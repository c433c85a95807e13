/*
 * Serializable holder for the billing balance, the driver wallet balance, bank and last ride text,
 * and a list of suggested withdrawal amounts.
 */
package me.com.mitario.models;

import java.io.Serializable;
import java.util.List;

public class Balance implements Serializable {

	private static final long serialVersionUID = 0L;
	
	public float balanceBilling;
	public String lastRideDetails;

	public double balanceDriverWallet;
	public String bankDetails;

	public List<Double> suggestedWithdrawList;

}
