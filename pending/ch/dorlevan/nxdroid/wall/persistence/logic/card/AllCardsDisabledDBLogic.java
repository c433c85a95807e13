/*
 * Handles AllCardsDisabled cards. addCard adds a main card through MainDBLogic and, for a
 * non-negative id, puts that id on the object u returns and passes it to p, then calls y.
 * deleteCard passes the createEntity result to a.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.AllCardsDisabledEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public final class AllCardsDisabledDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<AllCardsDisabledEntity> dao;

	public AllCardsDisabledDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<AllCardsDisabledEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId)
	{
		final AllCardsDisabledEntity entity = this.createEntity(cardId);
		this.dao.a(entity);
	}

	public final AllCardsDisabledEntity createEntity(int cardId)
	{
		AllCardsDisabledEntity entity = this.dao.u();
		entity.setCardId(cardId);
		return this.dao.s(entity);
	}

	public final Integer addCard()
	{
		Integer id;
		// Locking the shared MainDBLogic means other code holding the same lock cannot run between
		// the main insert and the p and y calls.
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.AllCardsDisabled, System.currentTimeMillis());
			if(id >= 0)
			{
				final AllCardsDisabledEntity entity = this.dao.u();
				entity.setCardId(id);
				this.dao.p(entity);
				this.dao.y();
			}
		}
		// This runs outside the lock. A negative id skips both the repository calls and the
		// callback, and is returned unchanged.
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
