/*
 * Records a card for a period without connectivity. addNoConnectivity asks mainLogic.addCard for a
 * card row stamped with the current time, then stores the period in a detail row keyed by the
 * returned ID. findEntity and deleteCard use that ID to look up or remove the detail row.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.NoConnectivityEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class NoConnectivityDBLogic extends CardDBLogic {

	private final RegistrationRepository<NoConnectivityEntity> noConnectivityDao;

	public NoConnectivityDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate,
			RegistrationRepository<NoConnectivityEntity> noConnectivityDao) {
		super(mainDBLogic, delegate);
		this.noConnectivityDao = noConnectivityDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		noConnectivityDao.delete(findEntity(cardId));
	}

	/**
	 * @param period
	 *            time period without connectivity
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addNoConnectivity(int period) {
		Integer addCardId;
		// The lock makes creating the card row and saving its detail row a single unit for all
		// card logics that share this MainDBLogic.
		synchronized (mainLogic) {
			addCardId = mainLogic.addCard(
					CardType.NoConnectivity,
					System.currentTimeMillis());
			// If addCard returns a negative value, such as -1 for a hidden type, no detail row is
			// saved and the delegate is not told.
			if (addCardId >= 0) {
				NoConnectivityEntity entity = noConnectivityDao.createEntity();
				entity.setCardId(addCardId);
				entity.setPeriod(period);
				noConnectivityDao.save(entity);
				noConnectivityDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}

	public final NoConnectivityEntity findEntity(int cardId) {
		// This search entity has only the card ID set, so find matches the detail row by that key.
		NoConnectivityEntity search = noConnectivityDao.createEntity();
		search.setCardId(cardId);
		return noConnectivityDao.find(search);
	}
}
