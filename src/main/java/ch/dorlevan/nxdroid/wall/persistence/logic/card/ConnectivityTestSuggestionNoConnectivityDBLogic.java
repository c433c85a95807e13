/*
 * Handles SuggestConnectivityTestNoConnectivity cards with no repository of their own. While
 * holding the MainDBLogic lock, addCard clears every existing card of that type and inserts a new
 * main card, passing the current time.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;

import java.util.List;

public class ConnectivityTestSuggestionNoConnectivityDBLogic
	extends CardDBLogic
{
	public ConnectivityTestSuggestionNoConnectivityDBLogic(MainDBLogic mainDBLogic, Delegate delegate)
	{
		super(mainDBLogic, delegate);
	}

	@Override
	public final void deleteCard(int cardId) { }

	public final Integer addCard()
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// Example: if cards 2 and 6 exist, both are deleted and reported removed. Then the new
			// id is reported created after the lock is released.
			this.clearCards();
			id = this.mainLogic.addCard(CardType.SuggestConnectivityTestNoConnectivity, System.currentTimeMillis());
		}
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}

	/**
	 * Removes main cards only and tells the delegate of each removed card.
	 */
	public final void clearCards()
	{
		final List<CardEntity> cards = this.mainLogic.getCardsByType(CardType.SuggestConnectivityTestNoConnectivity);
		for(CardEntity card : cards)
		{
			this.mainLogic.deleteCard(card);
			this.delegate.onCardRemoved(card.getCardId());
		}
	}
}
