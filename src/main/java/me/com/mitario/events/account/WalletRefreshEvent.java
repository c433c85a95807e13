package me.com.mitario.events.account;

/**
 * Posted when the wallet must be refreshed.
 */
public class WalletRefreshEvent {
}
