package me.com.mitario.events.wallet;

import me.com.mitario.models.Balance;

/**
 * Carries the wallet balance after a change.
 */
public class BalanceUpdatedEvent {

    public final Balance data;

    public BalanceUpdatedEvent(Balance data) {
        this.data = data;
    }
}
