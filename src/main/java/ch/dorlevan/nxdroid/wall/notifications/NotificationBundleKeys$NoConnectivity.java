/*
 * A single public string constant whose text is identical to its name.
 */
package ch.dorlevan.nxdroid.wall.notifications;

public class NotificationBundleKeys$NoConnectivity
{
	public static final String
		TIME_IN_NO_CONNECTIVITY = "TIME_IN_NO_CONNECTIVITY"
	;
}
