/*
 * Declares two public string constants, each text matching its name.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$Common
{
	public static final String
		CARD_TYPE = "CARD_TYPE",
		TIMESTAMP = "TIMESTAMP"
	;
}
