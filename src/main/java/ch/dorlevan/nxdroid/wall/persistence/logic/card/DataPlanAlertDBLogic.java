/*
 * Handles DataPlanAlert cards. addCard inserts a main card with the caller's timestamp and, for a
 * non-negative id, saves and commits an entity with the consumed data, monthly plan and cycle day
 * counts. deleteCard deletes the entity found for the card id.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanAlertEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class DataPlanAlertDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<DataPlanAlertEntity> dao;

	public DataPlanAlertDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<DataPlanAlertEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId) 
	{
		this.dao.delete(this.createEntity(cardId));
	}

	/**
	 * Builds a probe entity with only the card id and returns the repository's find result for it.
	 */
	public final DataPlanAlertEntity createEntity(int cardId)
	{
		final DataPlanAlertEntity entity = this.dao.createEntity();
		entity.setCardId(cardId);
		return this.dao.find(entity);
	}

	public final Integer addCard(Long dataConsumed, Long monthlyDataPlan, Integer daysLeftFromCycle, Integer daysInCycle, long timestamp)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.DataPlanAlert, timestamp);
			if(id >= 0)
			{
				final DataPlanAlertEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				entity.setDataConsumed(dataConsumed);
				entity.setMonthlyDataPlan(monthlyDataPlan);
				entity.setDaysLeftFromCycle(daysLeftFromCycle);
				entity.setDaysInCycle(daysInCycle);
				// The save and the commit both happen inside the lock, before the delegate is
				// told.
				this.dao.save(entity);
				this.dao.commit();
			}
		}
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
