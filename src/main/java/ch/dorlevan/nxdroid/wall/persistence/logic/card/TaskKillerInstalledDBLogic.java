package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;

public class TaskKillerInstalledDBLogic extends CardDBLogic {

	public TaskKillerInstalledDBLogic(MainDBLogic mainDBLogic, Delegate delegate) {
		super(mainDBLogic, delegate);
	}

	/**
	 * Left empty because this type has no detail table.
	 */
	@Override
	public final void deleteCard(int cardId) {
	}

	/**
	 * Reads the card row itself, since there is no detail row to look up.
	 */
	public final CardEntity findCard(int cardId) {
		return mainLogic.findCard(cardId);
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addTaskKillerInstalled() {
		synchronized (mainLogic) {
			Integer addCardId = mainLogic.addCard(
					CardType.TaskKillerInstalled,
					System.currentTimeMillis());

			// informs the delegate, if a card was added
			if (addCardId >= 0) {
				// Unlike the other card logics, the delegate is called while the mainLogic lock is
				// still held.
				delegate.onCardCreated(addCardId);
			}

			return addCardId;
		}
	}
}
