/*
 * Records data plan usage predictions as cards and answers whether the latest prediction in a
 * period was bad. addPredictDataPlanUsage creates a card row dated by the caller's timestamp, plus
 * a detail row with the consumption, the plan, the estimates and the prediction flag.
 * isPredictionBad queries the card rows of this type inside a time window, picks one, and reads
 * its detail row through findEntity. deleteCard removes only the detail row.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.manager.CardVisibilityManager;
import ch.dorlevan.nxdroid.wall.manager.CardVisibilityManager.VisibilityState;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.PredictDataPlanUsageEntity;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import java.util.ArrayList;
import java.util.List;

public class PredictDataPlanUsageDBLogic extends CardDBLogic {

	private final RegistrationRepository<PredictDataPlanUsageEntity> predictDataPlanUsageDao;

	public PredictDataPlanUsageDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate,
			RegistrationRepository<PredictDataPlanUsageEntity> predictDataPlanUsageDao) {
		super(mainDBLogic, delegate);
		this.predictDataPlanUsageDao = predictDataPlanUsageDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		predictDataPlanUsageDao.delete(findEntity(cardId));
	}

	public final PredictDataPlanUsageEntity findEntity(int cardId) {
		PredictDataPlanUsageEntity search = predictDataPlanUsageDao
				.createEntity();
		search.setCardId(cardId);
		return predictDataPlanUsageDao.find(search);
	}

	/**
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addPredictDataPlanUsage(long start,
			long consumed,
			long dataPlan,
			boolean isGoodPrediction,
			long estimatedDay,
			long estimatedConsumption,
			long timestamp) {
		Integer addCardId;
		synchronized (mainLogic) {
			// The card is dated by the timestamp argument, so the window check in isPredictionBad
			// compares against that value and not the insert time.
			addCardId = mainLogic.addCard(
					CardType.PredictDataPlanUsage,
					timestamp);
			// The seven detail fields are saved only when addCard accepted the card with an ID of
			// 0 or more.
			if (addCardId >= 0) {
				PredictDataPlanUsageEntity entity = predictDataPlanUsageDao
						.createEntity();
				entity.setCardId(addCardId);
				entity.setStart(start);
				entity.setConsumed(consumed);
				entity.setDataPlan(dataPlan);
				entity.setIsGoodPrediction(isGoodPrediction);
				entity.setEstimatedDay(estimatedDay);
				entity.setEstimatedConsumption(estimatedConsumption);
				predictDataPlanUsageDao.save(entity);
				predictDataPlanUsageDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}

	/**
	 * Checks if the last card created for the provided period was reporting a
	 * bad datavolume prediction.
	 * 
	 * @param start
	 *            period start
	 * @param end
	 *            period end
	 * @return true if the last card of the given period reported a bad
	 *         prediction.
	 */
	public final boolean isPredictionBad(long start,
			long end) {
		MainDBLogic logic = mainLogic;
		CardType type = CardType.PredictDataPlanUsage;
		List<CardEntity> cardEntities;
		// This mirrors addCard's refusal rule. When the user type is above 0 and this type is
		// hidden, the result is an empty list, so the method returns false without querying.
		if (CardVisibilityManager.getInstance().userType > 0
				&& CardVisibilityManager.getInstance().getVisibility(type) == VisibilityState.hidden) {
			cardEntities = new ArrayList<CardEntity>();
		} else {
			PersistenceQuery query = new PersistenceQuery();
			PersistenceEntityQueryBuilder<CardEntity> builder = logic.cardDao
					.queryBuilder();
			// The conditions are combined in one query: the same card type, and a timestamp
			// strictly after start and strictly before end. Cards stamped exactly at start or at
			// end are not matched.
			query.addCondition(builder.equalTo(CardEntity.TYPE, type.getValue()));
			query.addCondition(builder.greaterThan(CardEntity.TIMESTAMP, start));
			query.addCondition(builder.lessThan(CardEntity.TIMESTAMP, end));
			cardEntities = logic.cardDao.findAll(query);
		}
		// A null or empty result falls through to false.
		if (cardEntities != null && cardEntities.size() > 0) {
			// The last element of the findAll result is used. For example, with start 100, end 200
			// and cards at 100, 150 and 180, only 150 and 180 match, and the later list entry is
			// checked.
			CardEntity card = cardEntities.get(cardEntities.size() - 1);
			PredictDataPlanUsageEntity predictDataPlanUsageEntity = findEntity(
					card.getCardId());
			// A card row without a detail row counts as not bad, and the method returns false.
			if (predictDataPlanUsageEntity != null) {
				return !predictDataPlanUsageEntity.getIsGoodPrediction();
			}
		}
		return false;
	}
}
