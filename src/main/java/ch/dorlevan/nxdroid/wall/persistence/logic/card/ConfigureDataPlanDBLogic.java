/*
 * Replaces ConfigureDataPlan cards. While holding the MainDBLogic lock, addCard clears every
 * existing card of this type, then inserts a new main card and a repository entity holding its id
 * and IMSI.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.ConfigureDataPlanEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import java.util.List;

public final class ConfigureDataPlanDBLogic
	extends CardDBLogic
{
	private final RegistrationRepository<ConfigureDataPlanEntity> dao;

	public ConfigureDataPlanDBLogic(MainDBLogic mainDBLogic, Delegate delegate, RegistrationRepository<ConfigureDataPlanEntity> dao)
	{
		super(mainDBLogic, delegate);

		this.dao = dao;
	}

	@Override
	public final void deleteCard(int cardId)
	{
		final ConfigureDataPlanEntity entity = this.createEntity(cardId);
		this.dao.delete(entity);
	}

	/**
	 * Despite the name, this returns the repository's find result for a probe entity that carries
	 * only the card id.
	 */
	public final ConfigureDataPlanEntity createEntity(int cardId)
	{
		ConfigureDataPlanEntity entity = this.dao.createEntity();
		entity.setCardId(cardId);
		return this.dao.find(entity);
	}

	public final Integer addCard(String imsi)
	{
		Integer id;
		synchronized(this.mainLogic)
		{
			// Example: if cards 3 and 5 exist, both are removed and reported. Then the new card,
			// say 8, is added and reported through onCardCreated after the lock is released.
			this.clearCards();
			id = this.mainLogic.addCard(CardType.ConfigureDataPlan, System.currentTimeMillis());
			if(id >= 0)
			{
				final ConfigureDataPlanEntity entity = this.dao.createEntity();
				entity.setCardId(id);
				entity.setIMSI(imsi);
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

	public final void clearCards()
	{
		final List<CardEntity> cards = this.mainLogic.getCardsByType(CardType.ConfigureDataPlan);
		for(CardEntity card : cards)
		{
			final int cardId = card.getCardId();
			// For each card, the repository entity is removed first, then the main record, then
			// the removal callback. When reached from addCard, the callback runs while the lock is
			// still held.
			this.deleteCard(cardId);
			this.mainLogic.deleteCard(card);
			this.delegate.onCardRemoved(cardId);
		}
	}
}
