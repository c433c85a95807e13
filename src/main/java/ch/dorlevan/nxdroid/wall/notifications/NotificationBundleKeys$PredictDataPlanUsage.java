/*
 * Two public string constants, each holding text equal to its name.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$PredictDataPlanUsage
{
	public static final String
		DATA_PERCENT_EXCEEDED = "DATA_PERCENT_EXCEEDED",
		IS_GOOD = "IS_GOOD"
	;
}
