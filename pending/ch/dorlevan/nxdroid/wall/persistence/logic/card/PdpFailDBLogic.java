/*
 * Records a PDP failure event as a card dated by the caller's event time. Under the shared
 * mainLogic lock, it creates the card row and then saves a detail row that holds the reason and
 * the process under the same ID. findEntity and deleteCard reach that detail row by card ID.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.PdpFailEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class PdpFailDBLogic extends CardDBLogic {

	private final RegistrationRepository<PdpFailEntity> pdpFailDao;

	public PdpFailDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate,
			RegistrationRepository<PdpFailEntity> pdpFailDao) {
		super(mainDBLogic, delegate);
		this.pdpFailDao = pdpFailDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		pdpFailDao.delete(findEntity(cardId));
	}

	public final PdpFailEntity findEntity(int cardId) {
		PdpFailEntity search = pdpFailDao.createEntity();
		search.setCardId(cardId);
		return pdpFailDao.find(search);
	}

	/**
	 * @param time
	 *            timestamp when this event happened
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addPdpFail(String reason,
			String process, long time) {
		Integer addCardId;
		synchronized (mainLogic) {
			// Using the event time as the card timestamp lets cards for older failures sort by
			// when they occurred.
			addCardId = mainLogic.addCard(CardType.PdpFail, time);
			// A negative ID means the card was refused, for example a hidden type for a user type
			// above 0. Nothing else is written then.
			if (addCardId >= 0) {
				PdpFailEntity entity = pdpFailDao.createEntity();
				entity.setCardId(addCardId);
				entity.setReason(reason);
				entity.setProcess(process);
				pdpFailDao.save(entity);
				pdpFailDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
