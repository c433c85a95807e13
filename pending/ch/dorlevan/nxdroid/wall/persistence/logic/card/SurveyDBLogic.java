/*
 * Records a survey card. mainLogic.addCard creates the shared card row with the current time, and
 * a detail row keyed by that card ID stores the survey hash. findEntity finds the detail row by
 * card ID, and deleteCard removes it.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.SurveyEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class SurveyDBLogic extends CardDBLogic {

	private final RegistrationRepository<SurveyEntity> surveyDao;

	public SurveyDBLogic(MainDBLogic mainDBLogic, Delegate delegate,
			RegistrationRepository<SurveyEntity> surveyDao) {
		super(mainDBLogic, delegate);
		this.surveyDao = surveyDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		// Only the survey detail row is deleted here; the card row is not touched.
		surveyDao.delete(findEntity(cardId));

	}

	public final SurveyEntity findEntity(int cardId) {
		SurveyEntity search = surveyDao.createEntity();
		search.setCardId(cardId);
		return surveyDao.find(search);
	}

	/**
	 * @param surveyHash
	 *            the hash of the survey
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addSurvey(String surveyHash) {
		Integer addCardId;
		synchronized (mainLogic) {
			// Under the mainLogic lock, the card row is created and then the hash row is saved,
			// with no other card logic sharing this lock running in between.
			addCardId = mainLogic.addCard(
					CardType.Survey,
					System.currentTimeMillis());
			// With a negative ID, for example -1 for a hidden type, no hash row is stored and the
			// negative value is returned.
			if (addCardId >= 0) {
				SurveyEntity entity = surveyDao.createEntity();
				entity.setCardId(addCardId);
				entity.setSurveyHash(surveyHash);
				surveyDao.save(entity);
				surveyDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
