package me.com.mitario.ui.activities.moneytransfer;

/**
 * The driver API calls of a transfer to STC Pay, as the first step makes them.
 */
public class TransferMoneyInteractor extends me.com.mitario.ui.activities.shared.TransferMoneyInteractor {
}
