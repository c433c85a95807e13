/*
 * Records a weekly most-used-app card. mainLogic.addCard creates the card row with the current
 * time, then a detail row under that ID holds the app name, the foreground seconds and four
 * traffic counters. findEntity fetches that detail row by card ID, and deleteCard removes it
 * without touching the card row.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.WeeklyMostUsedAppEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class WeeklyMostUsedAppDBLogic extends CardDBLogic {

	private final RegistrationRepository<WeeklyMostUsedAppEntity> weeklyMostUsedAppDao;

	public WeeklyMostUsedAppDBLogic(MainDBLogic mainDBLogic, Delegate delegate,
			RegistrationRepository<WeeklyMostUsedAppEntity> weeklyMostUsedAppDao) {
		super(mainDBLogic, delegate);
		this.weeklyMostUsedAppDao = weeklyMostUsedAppDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		weeklyMostUsedAppDao.delete(findEntity(cardId));
	}

	public final WeeklyMostUsedAppEntity findEntity(int cardId) {
		WeeklyMostUsedAppEntity search = weeklyMostUsedAppDao.createEntity();
		search.setCardId(cardId);
		return weeklyMostUsedAppDao.find(search);
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addWeeklyMostUsedApp(String appName,
			Integer foregroundSeconds,
			Long backgroundCellularTraffic,
			Long foregroundCellularTraffic,
			Long foregroundWifiTraffic,
			Long backgroundWifiTraffic) {
		// This method returns the card ID, or a negative value when the card was refused.
		Integer addCardId;
		synchronized (mainLogic) {
			// Under the lock, the card row and its detail row are written as one unit for all card
			// logics sharing this MainDBLogic.
			addCardId = mainLogic.addCard(
					CardType.WeeklyMostUsedApp,
					System.currentTimeMillis());
			// A refused card, such as a hidden type for a user type above 0, gets no detail row.
			if (addCardId >= 0) {
				WeeklyMostUsedAppEntity entity = weeklyMostUsedAppDao.createEntity();
				entity.setCardId(addCardId);
				entity.setAppName(appName);
				entity.setForegroundSeconds(foregroundSeconds);
				entity.setBackgroundCellularTraffic(backgroundCellularTraffic);
				entity.setForegroundCellularTraffic(foregroundCellularTraffic);
				entity.setBackgroundWifiTraffic(backgroundWifiTraffic);
				// The parameters take foreground Wi-Fi before background Wi-Fi, the reverse of the
				// cellular order. Callers must pass them in that order, and each value goes to its
				// matching setter.
				entity.setForegroundWifiTraffic(foregroundWifiTraffic);
				weeklyMostUsedAppDao.save(entity);
				weeklyMostUsedAppDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}

}
