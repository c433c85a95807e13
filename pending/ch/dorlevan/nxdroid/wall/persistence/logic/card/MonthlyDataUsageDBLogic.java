/*
 * Records a monthly data usage card in two rows. mainLogic.addCard creates the shared card row,
 * and the ID it returns keys a detail row in monthlyDataUsageDao that holds the cycle bounds, the
 * consumed amount and the data plan. findEntity finds a detail row by card ID. deleteCard removes
 * that detail row and leaves the card row alone.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.MonthlyDataUsageEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class MonthlyDataUsageDBLogic extends CardDBLogic {

	private final RegistrationRepository<MonthlyDataUsageEntity> monthlyDataUsageDao;

	public MonthlyDataUsageDBLogic(MainDBLogic mainDBLogic, Delegate delegate,
			RegistrationRepository<MonthlyDataUsageEntity> monthlyDataUsageDao) {
		super(mainDBLogic, delegate);
		this.monthlyDataUsageDao = monthlyDataUsageDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		monthlyDataUsageDao.delete(findEntity(cardId));
	}

	public final MonthlyDataUsageEntity findEntity(int cardId) {
		MonthlyDataUsageEntity search = monthlyDataUsageDao.createEntity();
		search.setCardId(cardId);
		return monthlyDataUsageDao.find(search);
	}

	/**
	 * @param start
	 *            start of the measurement cycle
	 * @param end
	 *            end of the measurement cycle
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addMonthlyDataUsage(long start,
			long end,
			boolean useStart,
			long consumed,
			long dataPlan) {
		Integer addCardId;
		// Locking the shared MainDBLogic makes the card insert and the detail save one step, so
		// another card logic that locks the same object cannot run between them.
		synchronized (mainLogic) {
			addCardId = mainLogic.addCard(
					CardType.MonthlyDataUsage,
					System.currentTimeMillis());
			// A negative ID means addCard refused the card. For example, it returns -1 when the
			// user type is above 0 and this type is hidden. In that case no detail row is written.
			if (addCardId >= 0) {
				MonthlyDataUsageEntity entity = monthlyDataUsageDao.createEntity();
				entity.setCardId(addCardId);
				entity.setStart(start);
				entity.setEnd(end);
				entity.setUseStart(useStart);
				entity.setConsumed(consumed);
				entity.setDataPlan(dataPlan);
				monthlyDataUsageDao.save(entity);
				monthlyDataUsageDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			// This runs outside the synchronized block, so the callback does not hold the
			// mainLogic lock.
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
