/*
 * Holds DATA_CONSUMED, with the same text as two sibling classes.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$DataPlanThreshold
{
	public static final String
		DATA_CONSUMED = "DATA_CONSUMED"
	;
}
