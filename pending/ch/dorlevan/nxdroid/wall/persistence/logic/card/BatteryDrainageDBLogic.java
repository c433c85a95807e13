/*
 * Handles BatteryDrainage cards. addCard adds a main card with the caller's timestamp. Then it
 * fills the object u returns with that id, both battery levels and the period, and passes it to p,
 * then calls y.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.BatteryDrainageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public final class BatteryDrainageDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<BatteryDrainageEntity> dao;

	public BatteryDrainageDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<BatteryDrainageEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId) 
	{
		this.dao.a(this.createEntity(cardId));
	}

	public final BatteryDrainageEntity createEntity(int cardId)
	{
		final BatteryDrainageEntity entity = this.dao.u();
		entity.setCardId(cardId);
		return this.dao.s(entity);
	}

	public final Integer addCard(int initialBattery, int endBattery, int minutes, long timestamp)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// The stored timestamp is the caller's value, not the current time.
			id = this.mainLogic.addCard(CardType.BatteryDrainage, timestamp);
			if(id >= 0)
			{
				final BatteryDrainageEntity entity = this.dao.u();
				entity.setCardId(id);
				entity.setInitBattery(initialBattery);
				entity.setEndBattery(endBattery);
				entity.setPeriod(minutes);
				this.dao.p(entity);
				this.dao.y();
			}
		}
		// Example: id 12 gives onCardCreated(12) after the lock is released, while id -1 makes no
		// repository calls and returns -1.
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
