/*
 * Records a PDP drop event as a card. The card row takes the caller's event time as its timestamp
 * rather than the current time. A detail row keyed by the card ID stores the reason and the
 * process. findEntity and deleteCard look up or remove that detail row by card ID.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.PdpDropEntity;
import ch.dorlevan.persistence.dao.RegistrationRepository;

public class PdpDropDBLogic extends CardDBLogic {

	private final RegistrationRepository<PdpDropEntity> pdpDropDao;

	public PdpDropDBLogic(MainDBLogic mainDBLogic,
			Delegate delegate,
			RegistrationRepository<PdpDropEntity> pdpDropDao) {
		super(mainDBLogic, delegate);
		this.pdpDropDao = pdpDropDao;
	}

	@Override
	public final void deleteCard(int cardId) {
		pdpDropDao.delete(findEntity(cardId));

	}

	public final PdpDropEntity findEntity(int cardId) {
		PdpDropEntity search = pdpDropDao.createEntity();
		search.setCardId(cardId);
		return pdpDropDao.find(search);
	}

	/**
	 * @param time
	 *            timestamp when this event happened
	 * @return Id of card or <0 if no card was added
	 */
	public final Integer addPdpDrop(String reason,
			String process, long time) {
		Integer addCardId;
		synchronized (mainLogic) {
			// Passing time here dates the card by when the drop happened. For example, an event at
			// 1000 gets timestamp 1000 even if it is recorded later.
			addCardId = mainLogic.addCard(
					CardType.PdpDrop,
					time);
			// The detail row is only written for an accepted card, so a detail row always has a
			// card ID of 0 or more.
			if (addCardId >= 0) {
				PdpDropEntity entity = pdpDropDao.createEntity();
				entity.setCardId(addCardId);
				entity.setReason(reason);
				entity.setProcess(process);
				pdpDropDao.save(entity);
				pdpDropDao.commit();
			}
		}

		// informs the delegate, if a card was added
		if (addCardId >= 0) {
			delegate.onCardCreated(addCardId);
		}

		return addCardId;
	}
}
