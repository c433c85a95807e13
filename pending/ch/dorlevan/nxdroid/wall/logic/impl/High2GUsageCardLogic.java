/*
 * Timed card logic for 2G usage. Its accept check fetches a network usage snapshot from the data
 * plan usage service for the stored lastUsage value, then reads the snapshot's 2G download, 2G
 * upload and combined 3G/4G totals into locals. It answers false whether or not a snapshot came
 * back. The timing methods report a start time and delay of zero, no next cycle start and no timed
 * events, and the card is not persistent.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.model.UsageSnapshot;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.TimedCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.High2GUsageDBLogic;

import java.util.Calendar;
import java.util.List;

public class High2GUsageCardLogic extends TimedCardLogic {
	
	/**
	 * Passed to getNetworkUsage as its argument on every accept check; it starts at zero and
	 * nothing in this class assigns it again.
	 */
	private Long lastUsage = 0L;
	
	public High2GUsageCardLogic(High2GUsageDBLogic dbLogic, AppContext.AppServices services) {
		super(services);
	}

	@Override
	public final void execute(CardCallback cb) {
		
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
		UsageSnapshot u = services.dataPlan.usage.getNetworkUsage(lastUsage);
		if(u != null) {
			Long _2GDownload = u.download2G;
			Long _2GUpload = u.upload2G;
			Long _3G4GTotal = u.total3G4G;
		}
		return false;
	}
}
