/*
 * Handles removal of High2GUsage cards. createEntity puts the card id on the object u returns and
 * gives back what s returns, and deleteCard passes that result to a.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.persistence.entity.card.High2GUsageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class High2GUsageDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<High2GUsageEntity> dao;

	public High2GUsageDBLogic(MainDBLogic mainDBLogic, CardDBLogic.Delegate cardsFrag, RegistrationRepository<High2GUsageEntity> dao)
	{
		super(mainDBLogic, cardsFrag);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id) 
	{
		this.dao.a(this.createEntity(id));
	}

	/**
	 * deleteCard also uses this method, so any change here changes what is passed to a.
	 */
	public final High2GUsageEntity createEntity(int id)
	{
		final High2GUsageEntity entity = this.dao.u();
		entity.setCardId(id);
		return this.dao.s(entity);
	}
}
