/*
 * Handles CallFail cards in the same pattern. addCard adds a main card with the caller's timestamp
 * and then, for a non-negative id, hands the id and reason to the repository through p and y.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CallFailEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class CallFailDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<CallFailEntity> dao;

	public CallFailDBLogic(MainDBLogic mainDBLogic, Delegate cardsFragment, RegistrationRepository<CallFailEntity> dao)
	{
		super(mainDBLogic, cardsFragment);
		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id)
	{
		this.dao.a(this.createEntity(id));
	}

	public final CallFailEntity createEntity(int id)
	{
		final CallFailEntity entity = this.dao.u();
		entity.setCardId(id);
		return this.dao.s(entity);
	}

	public final Integer addCard(String title, long timestamp)
	{
		Integer id;
		// The lock covers the main insert and the repository calls, so code locking the same
		// MainDBLogic cannot run between them.
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.CallFail, timestamp);
			if(id >= 0)
			{
				final CallFailEntity entity = this.dao.u();
				entity.setCardId(id);
				entity.setReason(title);
				this.dao.p(entity);
				this.dao.y();
			}
		}
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
