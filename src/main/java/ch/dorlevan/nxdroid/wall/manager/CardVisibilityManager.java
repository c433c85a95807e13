package ch.dorlevan.nxdroid.wall.manager;

import ch.dorlevan.nxdroid.wall.logic.CardType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Which card types the user sees. The filter applies only when userType is above zero; a type
 * without a state is visible.
 */
public class CardVisibilityManager {

    public enum VisibilityState {
        visible, hidden
    }

    private static final CardVisibilityManager INSTANCE = new CardVisibilityManager();

    public int userType = 0;
    private final Map<CardType, VisibilityState> states = new EnumMap<CardType, VisibilityState>(CardType.class);

    public static CardVisibilityManager getInstance() {
        return INSTANCE;
    }

    public synchronized VisibilityState getVisibility(CardType type) {
        VisibilityState state = states.get(type);
        return state == null ? VisibilityState.visible : state;
    }
}
