package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;

import java.util.List;

/**
 * This card has no entity and no special table; it is the 4G variant of
 * {@link SpeedTestSuggestionDBLogic}.
 */
public class SpeedTestSuggestion4gDBLogic extends CardDBLogic {

	public SpeedTestSuggestion4gDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate) {
		super(mainDBLogic, delegate);
	}

	/**
	 * Left empty because this type has no detail table. Card rows are removed through MainDBLogic.
	 */
	@Override
	public final void deleteCard(int cardId) {
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addSpeedTestSuggestion4g() {
		Integer addCardId;
		synchronized (mainLogic) {
			// Older 4G suggestion cards are deleted under the same lock before the new one is
			// added. If the type is hidden and userType is above zero, getCardsByType finds
			// nothing, so existing cards are kept.
			this.removeSpeedTest4gCards();
			addCardId = mainLogic.addCard(
					CardType.SuggestSpeedTest4G,
					System.currentTimeMillis());
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}

	public final void removeSpeedTest4gCards() {
		List<CardEntity> cards4gSpeedTestSuggestions = mainLogic
				.getCardsByType(CardType.SuggestSpeedTest4G);
		for (CardEntity cardEntity : cards4gSpeedTestSuggestions) {
			// This deletes the card rows themselves, not detail rows.
			mainLogic.deleteCard(cardEntity);
		}
	}

	/**
	 * @return returns true if a SpeedTestSuggestion or
	 *         SpeedTestSuggestion4gCard is visible, otherwise false
	 */
	public final boolean hasVisibleSpeedTestSuggestion() {
		boolean visibleSpeedTestSuggestion = false;

		// check SpeedTestSuggestionCards
		List<CardEntity> speedTestSuggestions = mainLogic
				.getCardsByType(CardType.SuggestSpeedTest);
		for (CardEntity cardEntity : speedTestSuggestions) {
			if (cardEntity.getVisible()) {
				visibleSpeedTestSuggestion = true;
			}
		}

		// check SpeedTestSuggestion4gCards
		List<CardEntity> speedTestSuggestion4gs = mainLogic
				.getCardsByType(CardType.SuggestSpeedTest4G);
		for (CardEntity cardEntity : speedTestSuggestion4gs) {
			if (cardEntity.getVisible()) {
				visibleSpeedTestSuggestion = true;
			}
		}

		return visibleSpeedTestSuggestion;
	}
}
