/*
 * Handles LowStorage cards. addCard inserts a main card with the caller's timestamp and, for a
 * non-negative id, saves and commits the free and total storage with it. deleteCard deletes the
 * entity found for the card id.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.LowStorageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class LowStorageDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<LowStorageEntity> dao;

	public LowStorageDBLogic(MainDBLogic mainDBLogic, Delegate cardsFragment, RegistrationRepository<LowStorageEntity> dao)
	{
		super(mainDBLogic, cardsFragment);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int id) 
	{
		this.dao.delete(this.createEntity(id));
	}

	public final LowStorageEntity createEntity(int id)
	{
		final LowStorageEntity entity = this.dao.createEntity();
		entity.setCardId(id);
		return this.dao.find(entity);
	}

	public final Integer addCard(long freeStorage, long totalStorage, long timestamp)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// The lock covers the main insert plus the save and commit, so code locking the same
			// MainDBLogic cannot run between them.
			id = this.mainLogic.addCard(CardType.LowStorage, timestamp);
			if(id >= 0)
			{
				final LowStorageEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				entity.setFreeStorage(freeStorage);
				entity.setTotalStorage(totalStorage);
				this.dao.save(entity);
				this.dao.commit();
			}
		}
		if(id >= 0)
		{
			// Example: id 5 gives onCardCreated(5).
			this.delegate.onCardCreated(id);
		}
		return id;
	}
}
