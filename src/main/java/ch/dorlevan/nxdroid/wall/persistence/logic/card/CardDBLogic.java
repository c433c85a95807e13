/*
 * Base for per-type card logic. It holds the shared MainDBLogic and the Delegate, and each
 * subclass defines deleteCard for a card id.
 */
package ch.dorlevan.nxdroid.wall.persistence.logic.card;

public abstract class CardDBLogic
{
	protected final MainDBLogic mainLogic;
	protected final Delegate delegate;

	protected CardDBLogic(MainDBLogic mainDBLogic, Delegate delegate)
	{
		this.mainLogic = mainDBLogic;
		this.delegate = delegate;
	}

	public abstract void deleteCard(int cardId);

	public static interface Delegate
	{
		public void onCardCreated(Integer id);
		public void onCardRemoved(Integer id);
	}
}
