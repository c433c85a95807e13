/*
 * Handles removal of High4GUsage cards. deleteCard builds its argument with createEntity, which
 * sets the card id on u's object and returns s's result, and then calls a with it.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.persistence.entity.card.High4GUsageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class High4GUsageDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<High4GUsageEntity> dao;

	public High4GUsageDBLogic(MainDBLogic mainDBLogic, CardDBLogic.Delegate cardsFrag, RegistrationRepository<High4GUsageEntity> dao)
	{
		super(mainDBLogic, cardsFrag);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id) 
	{
		// The main card record is not touched here.
		this.dao.a(this.createEntity(id));
	}

	public final High4GUsageEntity createEntity(int id)
	{
		final High4GUsageEntity entity = this.dao.u();
		entity.setCardId(id);
		return this.dao.s(entity);
	}
}
