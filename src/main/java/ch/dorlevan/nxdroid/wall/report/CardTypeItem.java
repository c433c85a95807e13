package ch.dorlevan.nxdroid.wall.report;

import ch.dorlevan.nxdroid.wall.logic.CardType;

/**
 * One card type in the wall settings report.
 */
public class CardTypeItem {

    public final CardType type;
    public final Integer category;
    public final Boolean enabled;

    public CardTypeItem(CardType type, Integer category, Boolean enabled) {
        this.type = type;
        this.category = category;
        this.enabled = enabled;
    }
}
