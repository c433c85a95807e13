/*
 * Handles CallDrop cards. addCard adds a main card with the given timestamp and, for a
 * non-negative id, hands an object carrying the id and reason to p and y. deleteCard passes the
 * createEntity result to a.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CallDropEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class CallDropDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<CallDropEntity> dao;

	public CallDropDBLogic(MainDBLogic mainDBLogic, Delegate cardsFragment, RegistrationRepository<CallDropEntity> dao)
	{
		super(mainDBLogic, cardsFragment);
		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id)
	{
		this.dao.a(this.createEntity(id));
	}

	public final CallDropEntity createEntity(int id)
	{
		final CallDropEntity entity = this.dao.u();
		entity.setCardId(id);
		return this.dao.s(entity);
	}

	public final Integer addCard(String title, long timestamp)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.CallDrop, timestamp);
			if(id >= 0)
			{
				final CallDropEntity entity = this.dao.u();
				entity.setCardId(id);
				// The title argument is stored as the reason, and its value is not checked.
				entity.setReason(title);
				this.dao.p(entity);
				this.dao.y();
			}
		}
		// The creation callback fires outside the lock.
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
