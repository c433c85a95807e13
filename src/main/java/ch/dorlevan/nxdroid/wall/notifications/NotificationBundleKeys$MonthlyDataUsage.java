/*
 * One string constant whose text equals those in DataPlanThreshold and WeeklyDataUsage.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$MonthlyDataUsage
{
	public static final String
		DATA_CONSUMED = "DATA_CONSUMED"
	;
}
