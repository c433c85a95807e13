/*
 * Handles DataPlanInformation cards. addCard inserts a main card, passing the current time, and
 * for a non-negative id saves and commits an entity with the monthly plan bytes and first day.
 * deleteCard deletes the entity the repository finds for a card id.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanInformationEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public final class DataPlanInformationDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<DataPlanInformationEntity> dao;

	public DataPlanInformationDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<DataPlanInformationEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId)
	{
		final DataPlanInformationEntity entity = this.createEntity(cardId);
		this.dao.delete(entity);
	}

	public final DataPlanInformationEntity createEntity(int cardId)
	{
		DataPlanInformationEntity entity = this.dao.createEntity();
		entity.setCardId(cardId);
		return this.dao.find(entity);
	}

	public final Integer addCard(Long monthlyPlanBytes, Integer monthlyPlanFirstDay)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			id = this.mainLogic.addCard(CardType.DataPlanInformation, System.currentTimeMillis());
			if(id >= 0)
			{
				final DataPlanInformationEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				// Both values are stored as passed, without any range check.
				entity.setMonthlyPlanBytes(monthlyPlanBytes);
				entity.setMonthlyPlanFirstDay(monthlyPlanFirstDay);
				this.dao.save(entity);
				this.dao.commit();
			}
		}
		// Example: id 9 is reported through onCardCreated(9) after the lock is released, while a
		// negative id is simply returned.
		if(id >= 0)
		{
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
