/*
 * Records a monthly most-used-app card. mainLogic.addCard creates the shared card row, and its ID
 * keys a detail row in monthlyMostUsedAppDao that holds the app name, the foreground seconds and
 * four traffic counters. findEntity finds that detail row by card ID, and deleteCard removes it
 * without touching the card row.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.MonthlyMostUsedAppEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class MonthlyMostUsedAppDBLogic extends CardDBLogic {

	private final RegistrationRepository<MonthlyMostUsedAppEntity> monthlyMostUsedAppDao;

	public MonthlyMostUsedAppDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate,
			RegistrationRepository<MonthlyMostUsedAppEntity> monthlyMostUsedAppDao) {
		super(mainDBLogic, delegate);
		this.monthlyMostUsedAppDao = monthlyMostUsedAppDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		// Deletes whatever findEntity returns for this ID, so the lookup and the delete always use
		// the same probe.
		monthlyMostUsedAppDao.delete(findEntity(cardId));
	}

	public final MonthlyMostUsedAppEntity findEntity(int cardId) {
		// This probe entity carries only the card ID, which is the value find matches on.
		MonthlyMostUsedAppEntity search = monthlyMostUsedAppDao
				.createEntity();
		search.setCardId(cardId);
		return monthlyMostUsedAppDao.find(search);
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addMonthlyMostUsedApp(String appName,
			Integer foregroundSeconds,
			Long backgroundCellularTraffic,
			Long foregroundCellularTraffic,
			Long foregroundWifiTraffic,
			Long backgroundWifiTraffic) {
		Integer addCardId;
		// The card row and the detail row are written under the same lock that every card logic
		// sharing this MainDBLogic uses.
		synchronized (mainLogic) {
			addCardId = mainLogic.addCard(
					CardType.MonthlyMostUsedApp,
					System.currentTimeMillis());
			// The detail row is saved and committed only when addCard returned an ID of 0 or more.
			if (addCardId >= 0) {
				MonthlyMostUsedAppEntity entity = monthlyMostUsedAppDao
						.createEntity();
				entity.setCardId(addCardId);
				entity.setAppName(appName);
				entity.setForegroundSeconds(foregroundSeconds);
				entity.setBackgroundCellularTraffic(backgroundCellularTraffic);
				entity.setForegroundCellularTraffic(foregroundCellularTraffic);
				// The signature lists foregroundWifiTraffic before backgroundWifiTraffic, the
				// reverse of the cellular pair. Positional callers must follow that order; here
				// each value reaches its matching setter.
				entity.setBackgroundWifiTraffic(backgroundWifiTraffic);
				entity.setForegroundWifiTraffic(foregroundWifiTraffic);
				monthlyMostUsedAppDao.save(entity);
				monthlyMostUsedAppDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
