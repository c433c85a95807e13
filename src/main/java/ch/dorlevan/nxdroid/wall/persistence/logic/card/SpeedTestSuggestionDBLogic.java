package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;

public final class SpeedTestSuggestionDBLogic extends CardDBLogic {

	public SpeedTestSuggestionDBLogic(MainDBLogic mainDBLogic, Delegate delegate) {
		super(mainDBLogic, delegate);
	}

	/**
	 * Left empty because this type has no detail table.
	 */
	@Override
	public final void deleteCard(int cardId) {
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addSpeedTestSuggestion() {
		Integer addCardId;
		// Only the card row is written. The lock still serializes this add with the other card
		// writers.
		synchronized (mainLogic) {
			addCardId = mainLogic.addCard(
					CardType.SuggestSpeedTest,
					System.currentTimeMillis());
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
