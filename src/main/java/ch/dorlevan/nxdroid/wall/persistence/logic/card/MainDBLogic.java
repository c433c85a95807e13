package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardCategory;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.manager.CardVisibilityManager;
import ch.dorlevan.nxdroid.wall.manager.CardVisibilityManager.VisibilityState;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardTypeEntity;
import ch.dorlevan.nxdroid.wall.report.CardTypeItem;
import ch.dorlevan.persistence.PersistenceQuery;
import ch.dorlevan.persistence.dao.CardRepository;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Card-level persistence shared by all the per-type card logics, which lock on this instance while
 * adding cards.
 */
public class MainDBLogic {

	public final CardRepository<CardEntity> cardDao;
	public final RegistrationRepository<CardTypeEntity> cardTypeDao;

	public MainDBLogic(CardRepository<CardEntity> cardDao,
			RegistrationRepository<CardTypeEntity> cardTypeDao) {
		this.cardDao = cardDao;
		this.cardTypeDao = cardTypeDao;
	}

	/**
	 * Find an existing card in the DB.
	 * 
	 * @param id
	 *            the ID of the card.
	 * @return the card.
	 */
	public final CardEntity findCard(int id) {
		// Query by example: only the card ID is set on the search entity.
		CardEntity search = cardDao.createEntity();
		search.setCardId(id);
		return cardDao.find(search);
	}

	/**
	 * Adds a new card of a certain type to the DB.
	 * 
	 * @param type
	 *            The type of the card.
	 * @return An ID >= 0 if the card was added to the DB, otherwise a negative
	 *         value.
	 */
	public final Integer addCard(CardType type, long timestamp) {
		// The visibility filter applies only when userType is above zero, and then a hidden type
		// is not stored at all. The read methods below use the same rule.
		if (CardVisibilityManager.getInstance().userType > 0) {
			if (CardVisibilityManager.getInstance().getVisibility(type) == VisibilityState.hidden) {
				return -1;
			}
		}

		CardEntity entity = cardDao.createEntity();
		entity.setType(type);
		entity.setVisible(true);
		entity.setClicked(false);
		entity.setTimestamp(timestamp);
		// A negative result means no card row was stored, and the type counter is left alone.
		Integer addCard = cardDao.insert(entity);

		if (addCard >= 0) {
			// The shown counter and the log entry are updated only if a type row exists, but the
			// card ID is returned either way.
			CardTypeEntity typeEntity = cardTypeDao.findById(type.getValue());
			if (typeEntity != null) {
				typeEntity.setShown(typeEntity.getShown() + 1);
				cardTypeDao.save(typeEntity);
				cardTypeDao.commit();

				AppContext.log("Card created (Type: "
						+ typeEntity.getType().toString() + ")");
			}
		}

		return addCard;
	}

	/**
	 * Loads all the card types that are enabled from the DB.
	 * 
	 * @return A list of all the enabled card types.
	 */
	public final List<CardType> getEnabledCardTypes() {
		PersistenceQuery query = new PersistenceQuery();
		// Returns only enabled types, and when userType is above zero only those that are not
		// hidden.
		query.addCondition(cardTypeDao.queryBuilder().equalTo(CardTypeEntity.ENABLED,
				true));

		List<CardType> cardTypes = new ArrayList<CardType>();
		for (CardTypeEntity entity : cardTypeDao.findAll(query)) {
			CardType type = entity.getType();
			if (CardVisibilityManager.getInstance().userType > 0) {
				if (CardVisibilityManager.getInstance().getVisibility(type) == VisibilityState.hidden) {
					continue;
				}
			}

			cardTypes.add(type);
		}
		return cardTypes;
	}

	/**
	 * Loads all the cards that were created for a certain card type.
	 * 
	 * @param type
	 *            The type of the card.
	 * @return A list of all the cards that were created for a certain card
	 *         type.
	 */
	public final List<CardEntity> getCardsByType(CardType type) {
		// A hidden type gives a new empty list rather than null, so callers can iterate without a
		// check.
		if (CardVisibilityManager.getInstance().userType > 0) {
			if (CardVisibilityManager.getInstance().getVisibility(type) == VisibilityState.hidden) {
				return new ArrayList<CardEntity>();
			}
		}

		PersistenceQuery query = new PersistenceQuery();
		query.addCondition(cardDao.queryBuilder().equalTo(
				CardEntity.TYPE, type.getValue()));
		return cardDao.findAll(query);
	}

	/**
	 * Loads the card types, filtered by the
	 * {@link CardCategory#NotShowSettings} category.
	 * 
	 * @param query
	 *            an optional query to extend, may be null
	 * @return the matching card types
	 */
	public final List<CardTypeEntity> getNotShowCardTypes(PersistenceQuery query) {
		// A query passed in by the caller is changed in place, so its conditions grow with each
		// call.
		if (query == null) {
			query = new PersistenceQuery();
		}

		// This excludes the NotShowSettings category rather than selecting it.
		query.addCondition(cardTypeDao.queryBuilder().notEqualTo(
				CardTypeEntity.CATEGORY_ID,
				CardCategory.NotShowSettings.getValue()));
		List<CardTypeEntity> notShowCardTypesEntities = cardTypeDao.findAll(query);
		return notShowCardTypesEntities;
	}

	/**
	 * Deletes a card from the DB.
	 * 
	 * @param entity
	 *            The card that is to be deleted.
	 */
	public final void deleteCard(CardEntity entity) {
		cardDao.delete(entity);
	}

	/**
	 * The visible cards.
	 * 
	 * @return ArrayList of cards.
	 */
	public final List<CardEntity> getVisibleCards() {
		PersistenceQuery sortedByDate = new PersistenceQuery();
		sortedByDate.addCondition(cardDao.queryBuilder().equalTo(
				CardEntity.VISIBLE, true));
		// Setting ascending to false requests descending order.
		sortedByDate.ascending = false;
		return cardDao.findAll(sortedByDate);
	}

	/**
	 * Builds report items for every type outside NotShowSettings. When userType is above zero,
	 * hidden types are skipped.
	 */
	public final List<CardTypeItem> getCardTypeItems() {
		List<CardTypeEntity> notShowCardTypesEntities = getNotShowCardTypes(null);
		List<CardTypeItem> cardTypeItems = new ArrayList<CardTypeItem>();
		for (CardTypeEntity cte : notShowCardTypesEntities) {
			if (CardVisibilityManager.getInstance().userType > 0) {
				if (CardVisibilityManager.getInstance().getVisibility(cte.getType()) == VisibilityState.hidden) {
					continue;
				}
			}
			CardTypeItem item = new CardTypeItem(cte.getType(),
					cte.getCategory(), cte.getEnabled());
			cardTypeItems.add(item);
		}
		return cardTypeItems;
	}

	public final boolean hasHiddenCardType() {
		List<CardTypeEntity> notShowCardTypesEntities = getNotShowCardTypes(null);
		for (CardTypeEntity cte : notShowCardTypesEntities) {
			// A null hidden count never counts. A type counts as hidden from a value of 1 upward.
			if (cte.getHidden() != null && cte.getHidden()
					.intValue() >= 1) {
				return true;
			}
		}
		return false;
	}
}
