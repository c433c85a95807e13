/*
 * Parses the position-report response. A 200 reply with a body fills data and asks the events
 * manager to remove the statuses captured when the request was built, so statuses added since then
 * are not touched. A 206 reply with a body fills verification instead.
 */
package me.com.mitario.endpoints.taxiposition;

import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.taxiposition.data.DriverVerification;
import me.com.mitario.endpoints.taxiposition.data.TaxiPositionData;
import me.com.mitario.managers.EventsManager;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

public class TaxiPositionResult extends EndpointResult {

	public TaxiPositionData data;
	public DriverVerification verification;
	private final EventsManager mEventsManager;
	private final List<EventsManager.DriverOfferStatus> mEventsSent;

	TaxiPositionResult(EventsManager eventsManager, List<EventsManager.DriverOfferStatus> eventsSent) {
		mEventsManager = eventsManager;
		mEventsSent = eventsSent;
	}

	@Override
	protected void parse(String jsonText) {
		Logger.debug("[Endpoint] result-data: " + jsonText);
		if (getStatusCode() == 200 && !StringUtils.isEmpty(jsonText)) {
			data = ParserUtil.fromJsonType(jsonText, TaxiPositionData.class);
			mEventsManager.removeStatuses(mEventsSent);
		}

		// Any failure while parsing a 206 body is swallowed, leaving verification null.
		try {
			if (getStatusCode() == 206 && !StringUtils.isEmpty(jsonText)) {
				verification = ParserUtil.fromJsonType(jsonText, DriverVerification.class);
			}
		} catch (Exception ignore) {
		}
	}
}
