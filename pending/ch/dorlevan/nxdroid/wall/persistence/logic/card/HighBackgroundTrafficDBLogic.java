/*
 * Handles HighBackgroundTraffic cards. addCard adds a main card, passing the current time. For a
 * non-negative id it stores the app name, background traffic, foreground time, time frame and plan
 * with that id through p and y. deleteCard passes the createEntity result to a.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.HighBackgroundTrafficEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class HighBackgroundTrafficDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<HighBackgroundTrafficEntity> dao;

	public HighBackgroundTrafficDBLogic(MainDBLogic mainDBLogic, CardDBLogic.Delegate cardsFrag, RegistrationRepository<HighBackgroundTrafficEntity> dao)
	{
		super(mainDBLogic, cardsFrag);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id) 
	{
		this.dao.a(this.createEntity(id));
	}

	public final HighBackgroundTrafficEntity createEntity(int id)
	{
		final HighBackgroundTrafficEntity entity = this.dao.u();
		entity.setCardId(id);
		return this.dao.s(entity);
	}

	public final Integer addCard(String appName, long backgroundTraffic, long timeForeground, long timeFrame, long plan)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// The timestamp is taken at call time, so the caller cannot supply one.
			id = this.mainLogic.addCard(CardType.HighBackgroundTraffic, System.currentTimeMillis());
			if(id >= 0)
			{
				final HighBackgroundTrafficEntity entity = this.dao.u();
				entity.setCardId(id);
				entity.setAppName(appName);
				entity.setBackgroundTrafficConsumed(backgroundTraffic);
				entity.setSecondsForeground(timeForeground);
				entity.setTimeFrame(timeFrame);
				entity.setDataPlan(plan);
				this.dao.p(entity);
				this.dao.y();
			}
		}
		// Example: id 4 leads to onCardCreated(4) after the lock is released. A negative id is
		// returned as is, with no repository calls.
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
