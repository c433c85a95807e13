/*
 * Declares one public string constant whose text matches its name.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$BatteryDrainage
{
	public static final String
		DRAINAGE_PERIOD = "DRAINAGE_PERIOD"
	;
}
