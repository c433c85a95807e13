/*
 * Once per calendar week, picks the app with the most traffic in the previous week and stores it
 * as a card. accepts does the check and fills the top-app fields, and execute then passes those
 * fields to dbLogic.addCard, so execute relies on an earlier accepting call. The time of the last
 * check lives in preferences, where -1 means no check has run yet. The first call only records the
 * time and accepts nothing.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.model.CardTimeRange;
import ch.dorlevan.nxdroid.wall.util.DateUtil;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.TimedCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.HighBackgroundTrafficDBLogic;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HighBackgroundTrafficCardLogic extends TimedCardLogic {

	private final HighBackgroundTrafficDBLogic dbLogic; 
	
	private String topApp;
	private Long topAppBytes;
	private Integer topAppType;
	/**
	 * Running maximum for the scan in accepts. It is reset to 0 after a successful pick, so the
	 * next week's scan starts from zero.
	 */
	private long maxBytes = 0;	
	private Long timestamp;
	private Long subscriptionId;
	
	public HighBackgroundTrafficCardLogic(HighBackgroundTrafficDBLogic dbLogic, AppContext.AppServices services) {
		super(services);
		this.dbLogic = dbLogic;
	}

	@Override
	public final void execute(CardCallback cb) {
		dbLogic.addCard(topApp, topAppBytes, topAppType, timestamp, subscriptionId);
	}

	@Override
	public final long getStartTime() {
		return 0L;
	}

	@Override
	public final void reset() {
	
	}

	@Override
	public final long getDelay() {
		return 0L;
	}

	@Override
	public final Calendar getNextCycleStart() {
		return null;
	}

	@Override
	public final List<CardEventType> getTimedEvents() {
		return null;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		// The check time is kept in a field so that execute stores the same moment the check used.
		timestamp = services.clock.currentTimeMillis();
		Calendar c = services.clock.getCalendar();
		c.setTime(new Date(timestamp));
		// The quota value is what goes into subscriptionId. Both it and the billing day must be
		// set before any weekly check runs.
		subscriptionId = services.dataPlan.settings.getQuota();
		if(services.dataPlan.settings.getBillingDay() != null && subscriptionId != null) {
			// test if last check happened in another week
			long timestampLastCheck = services.prefs.getLastBackgroundTrafficCheck();
			// -1 is default value for no last check...
			if(timestampLastCheck == -1)
				services.prefs.setLastBackgroundTrafficCheck(c.getTime().getTime());
			else {
				Date lastCheckDate = c.getTime();
				lastCheckDate.setTime(timestampLastCheck);
				Calendar lastCheck = services.clock.getCalendar();
				lastCheck.setTime(lastCheckDate);
				
				// check if the last check happened before the current week
				if(c.get(Calendar.YEAR) > lastCheck.get(Calendar.YEAR) || c.get(Calendar.WEEK_OF_YEAR) > lastCheck.get(Calendar.WEEK_OF_YEAR)) {
					// only continue on days not before the first day of the week
					if(c.get(Calendar.DAY_OF_WEEK) >= c.getFirstDayOfWeek()) {
						// The new check time is saved before the scan. A week whose scan finds
						// nothing is therefore not scanned again until the following week.
						services.prefs.setLastBackgroundTrafficCheck(c.getTime().getTime());
						
						// set calendar to one week ago
						c.add(Calendar.WEEK_OF_YEAR, -1);
						Date weekBegin = DateUtil.getWeekStart(c.getTime(), c.getFirstDayOfWeek());
						Date weekEnd = DateUtil.getWeekEnd(weekBegin, c.getFirstDayOfWeek());	
						List<CardTimeRange> l = services.dataPlan.usage.getAppUsage(weekBegin, weekEnd);
						if(l != null && l.size() > 0) {
							for(CardTimeRange ctr : l) {
								// entries of type 0 are skipped
								int type = ctr.type;
								if(type == 0)
									continue;
								// Sum of all four byte counters of the entry. A later entry wins
								// only if it is strictly larger, so on a tie the earlier entry
								// stays the top app.
								long currentBackgroundTraffic = ctr.uploadBytes + ctr.downloadBytes + ctr.backgroundDownloadBytes + ctr.backgroundUploadBytes;
								if(currentBackgroundTraffic > maxBytes) {
									maxBytes = currentBackgroundTraffic;
									topApp = ctr.appName;
									topAppBytes = currentBackgroundTraffic;
									topAppType = type;
								}
							}
							// Accepts only when some entry had more than zero bytes. maxBytes is
							// cleared here, while topApp, topAppBytes and topAppType keep the
							// winner for execute.
							if(maxBytes > 0) {
								maxBytes = 0;
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

}
