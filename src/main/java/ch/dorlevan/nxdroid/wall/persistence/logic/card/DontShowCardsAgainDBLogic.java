/*
 * Handles DontShowCardsAgain cards. addCard inserts a main card, passing the current time, and
 * saves and commits an entity holding only the card id. deleteCard finds that entity by id and
 * deletes it.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DontShowCardsAgainEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class DontShowCardsAgainDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<DontShowCardsAgainEntity> dao;

	public DontShowCardsAgainDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<DontShowCardsAgainEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId) 
	{
		final DontShowCardsAgainEntity entity = this.dao.createEntity();
		entity.setCardId(cardId);
		// This does the same find-then-delete as the other card types, but inline rather than
		// through a helper.
		this.dao.delete(this.dao.find(entity));
	}

	public final Integer addCard()
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.DontShowCardsAgain, System.currentTimeMillis());
			if(id >= 0)
			{
				final DontShowCardsAgainEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				this.dao.save(entity);
				this.dao.commit();
			}
		}
		if(id >= 0)
		{
			// The callback runs outside the lock, and only for a non-negative id.
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
