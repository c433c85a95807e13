/*
 * Handles DataPlanThreshold cards. addCard inserts a main card with the caller's timestamp, then
 * saves and commits an entity holding the consumed data, monthly plan, cycle days and threshold.
 * deleteCard deletes whatever the repository finds for the card id.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanThresholdEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class DataPlanThresholdDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<DataPlanThresholdEntity> dao;

	public DataPlanThresholdDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<DataPlanThresholdEntity> dao)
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
	 * The entity returned is the find result, not the new probe built above.
	 */
	public final DataPlanThresholdEntity createEntity(int cardId)
	{
		final DataPlanThresholdEntity entity = this.dao.createEntity();
		entity.setCardId(cardId);
		return this.dao.find(entity);
	}

	public final Integer addCard(Long dataConsumed, Long monthlyDataPlan, Integer daysLeftFromCycle, Integer daysInCycle, Long dataThreshold, long timestamp)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// A negative id skips the entity write and the callback, and is still returned.
			id = this.mainLogic.addCard(CardType.DataPlanThreshold, timestamp);
			if(id >= 0)
			{
				final DataPlanThresholdEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				entity.setDataConsumed(dataConsumed);
				entity.setMonthlyDataPlan(monthlyDataPlan);
				entity.setDaysLeftFromCycle(daysLeftFromCycle);
				entity.setDaysInCycle(daysInCycle);
				entity.setDataThreshold(dataThreshold);
				this.dao.save(entity);
				this.dao.commit();
			}
		}
		if(id >= 0)
		{
			// This is called after the lock is released.
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
