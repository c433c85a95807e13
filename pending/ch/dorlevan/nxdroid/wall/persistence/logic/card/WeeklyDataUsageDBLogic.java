/*
 * Records a weekly data usage card. The card row comes from mainLogic.addCard using the current
 * time, and a detail row keyed by the card ID stores the day within the cycle, the cycle length,
 * the week's and the total consumption, and the data plan. findEntity and deleteCard reach that
 * detail row by card ID.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.WeeklyDataUsageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class WeeklyDataUsageDBLogic extends CardDBLogic {

	private final RegistrationRepository<WeeklyDataUsageEntity> weeklyDataUsageDao;

	public WeeklyDataUsageDBLogic(MainDBLogic mainDBLogic, Delegate delegate,
			RegistrationRepository<WeeklyDataUsageEntity> weeklyDataUsageDao) {
		super(mainDBLogic, delegate);
		this.weeklyDataUsageDao = weeklyDataUsageDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		weeklyDataUsageDao.delete(findEntity(cardId));
	}

	public final WeeklyDataUsageEntity findEntity(int cardId) {
		WeeklyDataUsageEntity search = weeklyDataUsageDao.createEntity();
		search.setCardId(cardId);
		return weeklyDataUsageDao.find(search);
	}

	/**
	 * Returns the card ID, or a negative value when addCard refused the card, in which case no
	 * detail row is written.
	 */
	public final Integer addWeeklyDataUsage(int dayInCycle,
			int daysInCycle,
			long consumedWeek,
			long consumedUntilNow,
			long dataPlan) {
		Integer addCardId;
		// The lock on the shared MainDBLogic keeps the card insert and the detail save together.
		synchronized (mainLogic) {
			addCardId = mainLogic.addCard(
					CardType.WeeklyDataUsage,
					System.currentTimeMillis());
			// Detail rows are only created for accepted cards, so each one refers to an ID of 0 or
			// more.
			if (addCardId >= 0) {
				WeeklyDataUsageEntity entity = weeklyDataUsageDao.createEntity();
				entity.setCardId(addCardId);
				entity.setDayInCycle(dayInCycle);
				entity.setDaysInCycle(daysInCycle);
				entity.setConsumedWeek(consumedWeek);
				entity.setConsumedUntilNow(consumedUntilNow);
				entity.setDataPlan(dataPlan);
				weeklyDataUsageDao.save(entity);
				weeklyDataUsageDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
