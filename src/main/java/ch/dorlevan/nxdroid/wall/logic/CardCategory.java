package ch.dorlevan.nxdroid.wall.logic;

/**
 * Groups of card types in the settings; NotShowSettings holds those the settings don't list.
 */
public enum CardCategory {
    NotShowSettings(0);

    private final int value;

    CardCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
