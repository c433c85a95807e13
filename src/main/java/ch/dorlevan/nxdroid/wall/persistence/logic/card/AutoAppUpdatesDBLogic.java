/*
 * Handles AutoAppUpdates cards using MainDBLogic alone. addCard inserts a main card, passing the
 * current time, and notifies the delegate when the id is non-negative. getCard and getCards read
 * main records back by id or by this type.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;

import java.util.List;

public class AutoAppUpdatesDBLogic
	extends CardDBLogic
{
	public AutoAppUpdatesDBLogic(MainDBLogic mainDBLogic, Delegate delegate)
	{
		super(mainDBLogic, delegate);
	}

	@Override
	public final void deleteCard(int cardId)
	{ }

	public final CardEntity getCard(int id)
	{
		return this.mainLogic.findCard(id);
	}

	public final Integer addCard()
	{
		Integer id;
		// Only the main insert is under the lock, because this class writes to no repository of
		// its own.
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.AutoAppUpdates, System.currentTimeMillis());
		}
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}

	public final List<CardEntity> getCards()
	{
		return this.mainLogic.getCardsByType(CardType.AutoAppUpdates);
	}
}
