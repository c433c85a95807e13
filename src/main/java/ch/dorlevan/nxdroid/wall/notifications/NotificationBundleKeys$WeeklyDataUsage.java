/*
 * One constant, DATA_CONSUMED, whose text equals the constants in two sibling classes.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$WeeklyDataUsage
{
	public static final String
		DATA_CONSUMED = "DATA_CONSUMED"
	;
}
