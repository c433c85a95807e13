/*
 * Exposes stored events for the current client as parcelable reports, each with an optional type
 * and a map of typed string parameters. Static findAll wraps every event the event service
 * returns. Static delete and updateReadStatus locate stored rows by the current client's user id,
 * plus the report's type code and timestamp when set. Both take the class lock and then the DAO
 * container lock, in that order. Parcels carry the type and parameter keys as enum ordinals.
 */
package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.enums.EventTypeCode;
import ch.dorlevan.nxdroid.core.persistence.dao.EventDao;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportEvent;
import ch.dorlevan.nxdroid.lib.Types;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventReport implements Parcelable {
	/**
	 * Deletes every stored event that matches this report. Example: a report with no type and a
	 * null timestamp only filters on the user id, so all of the client's events are removed.
	 * Nothing happens when no client is registered.
	 */
	public static void delete(EventReport er) {
		synchronized (EventReport.class) {
			final EventDao events = NxCore.getInstance().services.events;
			final int typeCode = ConnectivityTypeConverters.toEventTypeCode(er.getType());
			final String timestamp = er.timestamp;
			// The class lock is always taken before the DAO lock here and in updateReadStatus, so
			// those two callers acquire the locks in the same order.
			synchronized (events.core.daos) {
				final Client client = events.core.services.clients.getClient();
				if (client != null) {
					final PersistenceQuery query = new PersistenceQuery();
					final PersistenceEntityQueryBuilder<ReportEvent> builder = events.core.daos.reportEvents.createBuilder();
					// The filter uses the registered client's user id, not the userId copied into
					// the report.
					query.add(builder.eq(ReportEvent.USER_ID, client.getUserId()));
					if (typeCode != 0) {
						query.add(builder.eq(ReportEvent.TYPE, EventTypeCode.toCode(typeCode)));
					}
					if (timestamp != null) {
						query.add(builder.eq(ReportEvent.TIMESTAMP, timestamp));
					}
					events.core.daos.reportEvents.deleteAll(query);
				}
			}
		}
	}
	/**
	 * Unlike the cycle reports, reading events here leaves the stored rows in place.
	 */
	public static List<EventReport> findAll() {
		synchronized (EventReport.class) {
			final List<EventReport> result = new LinkedList<EventReport>();
			List<ReportEvent> events = NxCore.getInstance().services.events.getEvents();
			for (ReportEvent event : events) {
				result.add(new EventReport(event));
			}
			return result;
		}
	}

	private Boolean read;
	private String userId;
	private String timestamp;
	private Types.EventType type;
	/**
	 * At most one parameter per parameter type; absent types have no entry.
	 */
	private HashMap<Types.EventParamType, EventParam> params;

	/**
	 * Must mirror writeToParcel. Params arrive as pairs of a parcelable followed by its key
	 * ordinal, and the type is an ordinal into EventType, or -1 when no type is set.
	 */
	private EventReport(Parcel in) {
		// Any value other than 1 reads back as false.
		this.read = (in.readInt() == 1) ? true : false;
		this.userId = in.readString();
		this.timestamp = in.readString();
		final int typeOrdinal = in.readInt();
		this.type = (typeOrdinal < 0) ? null : Types.EventType.values()[typeOrdinal];
		this.params = new HashMap<Types.EventParamType, EventParam>();
		final int paramsSize = in.readInt();
		for (int i = 0; i < paramsSize; i++) {
			EventParam p = in.readParcelable(EventParam.class.getClassLoader());
			int ordinal = in.readInt();
			// The key ordinal follows its parcelable, matching the write order in writeToParcel.
			this.params.put(Types.EventParamType.values()[ordinal], p);
		}
	}

	/**
	 * Codes 1 to 12 map to event types. Example: 5 gives PdpDrop. Code 0 and any code outside that
	 * range leave the type null.
	 */
	EventReport(ReportEvent event) {
		// a type code of 0 means that no type is set
		final int typeCode = event.getTypeCode();
		Types.EventType eventType;
		if (typeCode != 0) {
			switch (typeCode) {
				case 1:
					eventType = Types.EventType.BatteryDrainage;
					break;
				case 2:
					eventType = Types.EventType.HighTemperature;
					break;
				case 3:
					eventType = Types.EventType.LowRam;
					break;
				case 4:
					eventType = Types.EventType.LowRamOut;
					break;
				case 5:
					eventType = Types.EventType.PdpDrop;
					break;
				case 6:
					eventType = Types.EventType.PdpFail;
					break;
				case 7:
					eventType = Types.EventType.CallDrop;
					break;
				case 8:
					eventType = Types.EventType.CallFail;
					break;
				case 9:
					eventType = Types.EventType.LowStorageAvailable;
					break;
				case 10:
					eventType = Types.EventType.DataPlanLimit;
					break;
				case 11:
					eventType = Types.EventType.DataPlanThresholdReached;
					break;
				case 12:
					eventType = Types.EventType.Unknown;
					break;
				default:
					eventType = null;
					break;
			}
		} else {
			eventType = null;
		}
		this.type = eventType;
		this.userId = event.getUserId();
		this.timestamp = event.getTimestamp();
		this.read = event.isRead();
		params = new HashMap<Types.EventParamType, EventReport.EventParam>();
		// A parameter is added only when its source value is non-null, and numbers are stored as
		// their toString text.
		if (event.getBatteryLevel() != null) {
			params.put(Types.EventParamType.BatteryLevel, new EventParam(Types.EventParamType.BatteryLevel, event.getBatteryLevel().toString()));
		}
		if (event.getCpu() != null) {
			params.put(Types.EventParamType.Cpu, new EventParam(Types.EventParamType.Cpu, event.getCpu().toString()));
		}
		if (event.getDrainagePeriod() != null) {
			params.put(Types.EventParamType.DrainagePeriod, new EventParam(Types.EventParamType.DrainagePeriod, event.getDrainagePeriod().toString()));
		}
		if (event.getInitBattery() != null) {
			params.put(Types.EventParamType.InitBatteryLevel, new EventParam(Types.EventParamType.InitBatteryLevel, event.getInitBattery().toString()));
		}
		if (event.getTimestamp() != null) {
			// The timestamp is kept both as a field, used to match rows in delete and
			// updateReadStatus, and as a parameter.
			params.put(Types.EventParamType.Timestamp, new EventParam(Types.EventParamType.Timestamp, event.getTimestamp()));
		}
		if (event.getUsedApp() != null) {
			params.put(Types.EventParamType.UsedApp, new EventParam(Types.EventParamType.UsedApp, event.getUsedApp()));
		}
		if (event.getUptimeMillis() != null) {
			params.put(Types.EventParamType.UptimeMillis, new EventParam(Types.EventParamType.UptimeMillis, event.getUptimeMillis().toString()));
		}
		if (event.getDataEnabled() != null) {
			params.put(Types.EventParamType.DataEnabled, new EventParam(Types.EventParamType.DataEnabled, event.getDataEnabled().toString()));
		}
		if (event.getPdpCause() != null) {
			params.put(Types.EventParamType.FailCause, new EventParam(Types.EventParamType.FailCause, event.getPdpCause()));
		}
		// Free and total storage are added only together, so a reader never sees one without the
		// other.
		if ((event.getFreeStorage() != null) && (event.getTotalStorage() != null)) {
			params.put(Types.EventParamType.FreeStorage, new EventParam(Types.EventParamType.FreeStorage, event.getFreeStorage().toString()));
			params.put(Types.EventParamType.TotalStorage, new EventParam(Types.EventParamType.TotalStorage, event.getTotalStorage().toString()));
		}
		if (event.getDataConsumed() != null) {
			params.put(Types.EventParamType.DataPlanConsumed, new EventParam(Types.EventParamType.DataPlanConsumed, event.getDataConsumed().toString()));
		}
		if (event.getAPN() != null) {
			params.put(Types.EventParamType.Apn, new EventParam(Types.EventParamType.Apn, event.getAPN()));
		}
		if (event.getDataPlan() != null) {
			params.put(Types.EventParamType.DataPlan, new EventParam(Types.EventParamType.DataPlan, event.getDataPlan().toString()));
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns null when the event did not carry that parameter.
	 */
	public EventParam getParams(Types.EventParamType paramType) {
		return params.get(paramType);
	}

	public Types.EventType getType() {
		return type;
	}

	/**
	 * determine if the event was read by the user
	 */
	public boolean isRead() {
		return read;
	}

	/**
	 * Uses the same row filter as delete, but only changes the first matching row, and only when a
	 * client is registered. The read field of this instance is not changed, so isRead keeps the
	 * value from construction.
	 */
	public void updateReadStatus(boolean readState) {
		synchronized (EventReport.class) {
			final EventDao events = NxCore.getInstance().services.events;
			final int typeCode = ConnectivityTypeConverters.toEventTypeCode(getType());
			final String timestamp = this.timestamp;
			synchronized (events.core.daos) {
				final Client client = events.core.services.clients.getClient();
				if (client != null) {
					final PersistenceQuery query = new PersistenceQuery();
					final PersistenceEntityQueryBuilder<ReportEvent> builder = events.core.daos.reportEvents.createBuilder();
					query.add(builder.eq(ReportEvent.USER_ID, client.getUserId()));
					if (typeCode != 0) {
						query.add(builder.eq(ReportEvent.TYPE, EventTypeCode.toCode(typeCode)));
					}
					if (timestamp != null) {
						query.add(builder.eq(ReportEvent.TIMESTAMP, timestamp));
					}
					final List<ReportEvent> found = events.core.daos.reportEvents.query(query);
					// A null or empty result leaves the store untouched.
					if (found != null && found.size() > 0) {
						final ReportEvent event = found.get(0);
						event.setRead(readState);
						events.core.daos.reportEvents.update(event);
					}
				}
			}
		}

	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flag is written as 1 for true and 0 for false, because the parcel constructor reads
		// an int.
		dest.writeInt(this.read ? 1 : 0);
		dest.writeString(userId);
		dest.writeString(timestamp);
		dest.writeInt(type == null ? -1 : type.ordinal());
		// The size is written first so the reader knows how many parameter and ordinal pairs
		// follow.
		dest.writeInt(params.size());
		final Iterator<Types.EventParamType> i = params.keySet().iterator();
		while (i.hasNext()) {
			final Types.EventParamType paramType = i.next();
			final EventParam p = params.get(paramType);
			dest.writeParcelable(p, flags);
			dest.writeInt(paramType.ordinal());
		}
	}

	public final static Creator<EventReport> CREATOR = new Creator<EventReport>() {
		@Override
		public EventReport createFromParcel(Parcel in) {
			return new EventReport(in);
		}

		@Override
		public EventReport[] newArray(int size) {
			return new EventReport[size];
		}
	};

	/**
	 * One event parameter: its type and its value as text, parcelled as the type ordinal followed
	 * by the string.
	 */
	public static class EventParam implements Parcelable {
		public final static Creator<EventParam> CREATOR = new Creator<EventParam>() {
			@Override
			public EventParam createFromParcel(Parcel in) {
				return new EventParam(in);
			}

			@Override
			public EventParam[] newArray(int size) {
				return new EventParam[size];
			}
		};
		private Types.EventParamType type;
		private String value;

		/**
		 * Reads the ordinal then the string, in the order writeToParcel writes them.
		 */
		private EventParam(Parcel in) {
			this.type = Types.EventParamType.values()[in.readInt()];
			this.value = in.readString();
		}

		EventParam(Types.EventParamType type, String value) {
			this.type = type;
			this.value = value;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public Types.EventParamType getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.type.ordinal());
			dest.writeString(this.value);
		}

	}
}
