/*
 * Decides when to suggest an automatic app updates card by watching Play Store visits and package
 * updates. ForegroundProcessChanged events mark when the Play Store comes to the foreground. Once
 * another app replaces it, they record that moment and the Play Store traffic in preferences. A
 * later PackageUpdated event for a package outside the ignored list matches only if Play Store
 * traffic has grown by more than 1 MiB since that record, more than twenty minutes have passed,
 * and no card of this type is stored for today. execute then stores the card and reports its type
 * and timestamp to the callback.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.usage.CardTimeRange;
import ch.dorlevan.nxdroid.wall.logic.CardProcessor.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.AutoAppUpdatesDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The CardLogic class representing all of the runtime logic behind an AutoAppUpdatesCard.
 * 
 */
public class AutoAppUpdatesCardLogic extends CardLogic {
	
	/**
	 * Updates to any of these packages never match.
	 */
	private final List<String> ignoredPackages = new ArrayList<String>(
			Arrays.asList("com.android.vending", 
						  "com.google.android.gms", 
						  "com.google.android.instantapps.supervisor"));
	
	private final static List<CardEventType> triggers = new ArrayList<CardEventType>(
			Arrays.asList(CardEventType.PackageUpdated, CardEventType.ForegroundProcessChanged));
	
	private final AutoAppUpdatesDBLogic dbLogic;
    private final AppServices services;
    
    /**
     * True from the moment the Play Store comes to the foreground until another app does; while it
     * is true, package updates never match.
     */
    private boolean vendingForeground = false;

    public AutoAppUpdatesCardLogic(AutoAppUpdatesDBLogic dbLogic, AppServices appContext, AppContext.Options options) {
        this.dbLogic = dbLogic;
        services = appContext;
    }
    
    public AutoAppUpdatesCardLogic(AutoAppUpdatesDBLogic dbLogic,
    		AppContext appContext) {
    	this(dbLogic, appContext.services, appContext.options);
    }
    
    /**
     * Scans every stored card and returns true at the first whose timestamp falls on the same
     * year, month and day of month as the clock's current time, using calendars obtained from the
     * clock for both dates.
     */
    private boolean hasCardShownToday() {
		boolean ret = false;
		List<CardEntity> cards = dbLogic.getCards();
		
		if (!cards.isEmpty()) {
			Long currMillis = services.clock.currentTimeMillis();
			Date currDate = new Date(currMillis);
			Calendar currCal = services.clock.getCalendar();
			currCal.setTime(currDate);

			for (CardEntity c : cards) {
				Date cardDate = new Date(c.getTimestamp());
				Calendar cardCal = services.clock.getCalendar();
				cardCal.setTime(cardDate);
				
				if (cardCal.get(Calendar.YEAR) == currCal.get(Calendar.YEAR)) {
					if (cardCal.get(Calendar.MONTH) == currCal.get(Calendar.MONTH)) {
						if (cardCal.get(Calendar.DATE) == currCal.get(Calendar.DATE)) {
							ret = true;
							break;
						}
					}
				}
			}
		}
		return ret;
	}

    @Override
	public final List<CardEventType> getCardTypes() {
    	return triggers;
    }
    
    @Override
	public final void execute(CardCallback cb) {
        // A negative insert id is treated as failure; the callback still runs but receives null
        // extras.
        int insertId = dbLogic.addCard();

        Bundle extras = null;
        if (insertId >= 0) {
            CardEntity card = dbLogic.getCard(insertId);
            extras = new Bundle();
            extras.putInt("CARD_TYPE", CardType.AutoAppUpdates.getValue());
            extras.putLong("TIMESTAMP", card.getTimestamp());
        }
        
        cb.onCardCreated(extras);
    }
    
	@Override
	public final boolean isRepeatable() {
		return true;
	}

	@Override
	public final boolean matches(CardEvent event, int signalStrength) {
		boolean ret = false;
		// event.extras must be non-null for every event passed in, since it is read before the
		// type check.
		final String packageName = event.extras.getString("PACKAGE_NAME");
		
		if (event.type == CardEventType.ForegroundProcessChanged) {
			if ("com.android.vending".equals(packageName)) {
				vendingForeground = true;
			} else if (vendingForeground) {
				// Leaving the Play Store: store when it happened and the Play Store traffic that
				// getAppTraffic reports for the current date, as the baseline for later package
				// updates.
				Long now = services.clock.currentTimeMillis();
				services.preferences.setLastPlayStoreTimestamp(now);
				
				Date currDate = new Date(now);
				CardTimeRange range = services.statistics.traffic.getAppTraffic(currDate, currDate, "com.android.vending");
				if (range != null) {
					services.preferences.setLastPlayStoreDataUsage(range.getBytes());
				}
				vendingForeground = false;
			}
		} else if (event.type == CardEventType.PackageUpdated) {
			if (!ignoredPackages.contains(packageName) && !vendingForeground) {
				long lastDataUsage = 0;
				long currDataUsage = 0;
				long lastPackageTimestamp;
				
				Date currDate = new Date(services.clock.currentTimeMillis());
				CardTimeRange range = services.statistics.traffic.getAppTraffic(currDate, currDate, "com.android.vending");
				// without Play Store traffic data there is nothing to compare
				if (range != null) {
					currDataUsage = range.getBytes();
				
					currDate = new Date(services.clock.currentTimeMillis());
					lastPackageTimestamp = services.preferences.getLastPlayStoreTimestamp();
					
					lastDataUsage = services.preferences.getLastPlayStoreDataUsage();
					Calendar cal = services.clock.getCalendar();
					cal.setTimeInMillis(currDate.getTime());
					int currYear = cal.get(Calendar.YEAR);
					int currDay = cal.get(Calendar.DAY_OF_YEAR);
					cal.setTimeInMillis(lastPackageTimestamp);
					int lastYear = cal.get(Calendar.YEAR);
					int lastDay = cal.get(Calendar.DAY_OF_YEAR);
					
					// check if last package timestamp is not from today
					if ((currYear != lastYear) || (currDay != lastDay)) {
						lastDataUsage = 0;
						services.preferences.setLastPlayStoreDataUsage(lastDataUsage);
					}

					// first run, only check data usage
					if (0 == lastPackageTimestamp) {
						if (currDataUsage > 1024l * 1024l && !hasCardShownToday()) {
							ret = true;
						}
					} else {
						// Example: baseline 5,000,000 bytes, current 6,200,000 bytes, last visit
						// 25 minutes ago. The difference of 1,200,000 exceeds 1,048,576, and
						// 1,500,000 ms exceeds 1,200,000 ms, so the event matches unless a card
						// already exists today.
						if ((Math.abs(currDate.getTime() - lastPackageTimestamp) > 1200000l) && 
								((Math.abs(currDataUsage - lastDataUsage)) > 1024l * 1024l) &&
									!hasCardShownToday()) {
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}
}
