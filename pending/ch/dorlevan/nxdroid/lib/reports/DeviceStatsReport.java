/*
 * Wraps stored device statistics, either hourly rows or rows from the regular store, in parcelable
 * reports over a date range. Each report copies the row's values and replaces missing counts with
 * zero. It averages CPU over its samples and records a fixed period: 3600 for hourly rows and 120
 * for the others. The parcel constructor and writeToParcel share one field order.
 */
package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.persistence.dao.DeviceStatsStore;
import ch.dorlevan.nxdroid.core.persistence.entities.DeviceStats;
import ch.dorlevan.nxdroid.core.persistence.entities.HourlyDeviceStats;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DeviceStatsReport implements Parcelable {

	/**
	 * Returns an empty list when no core instance exists. Otherwise the hourly flag picks which
	 * store is read, and each row is wrapped in input order.
	 */
	public static List<DeviceStatsReport> findFromDateToDate(final Date from, final Date to, boolean hourly) {
		final NxCore core = NxCore.getInstance();
		final ArrayList<DeviceStatsReport> exports = new ArrayList<DeviceStatsReport>();
		if (core != null) {
			if (hourly) {
				final NxCore.Services services = core.services;
				final PersistenceQuery query = new PersistenceQuery();
				final PersistenceEntityQueryBuilder<HourlyDeviceStats> builder = NxCore.getInstance().statistics.storage.hourlyDeviceStats.createBuilder();
				// Both bounds are in milliseconds from getTime() and are inclusive, so rows
				// stamped exactly at from or to are included.
				query.add(builder.greaterOrEqual(HourlyDeviceStats.TIMESTAMP, from.getTime()));
				query.add(builder.lessOrEqual(HourlyDeviceStats.TIMESTAMP, to.getTime()));
				LinkedList<HourlyDeviceStats> results = (LinkedList<HourlyDeviceStats>) NxCore.getInstance().statistics.storage.hourlyDeviceStats.query(query);
				for (HourlyDeviceStats st : results) {
					exports.add(new DeviceStatsReport(st));
				}
			} else {
				final NxCore.Services services = core.services;
				// The regular store applies its own range filter to the two dates.
				final List<DeviceStats> stats = DeviceStatsStore.findBetween(from, to);
				for (final DeviceStats stat : stats) {
					exports.add(new DeviceStatsReport(stat));
				}

			}
		}
		return exports;
	}
	/**
	 * All fields except timestamp are non-null when built from a stored row, because the
	 * constructors substitute 0 for missing values.
	 */
	private final Integer batteryLevel;
	private final Integer cpu;
	private final Integer noServiceSeconds;
	private final Integer period;
	private final Integer rscpSeconds;
	private final Integer rsrpSeconds;
	private final Integer rxLevSeconds;
	private final Long timestamp;

	private DeviceStatsReport(DeviceStats stats) {
		this.timestamp = stats.getTimestamp();
		// Rows from the regular store are always reported with a period of 120.
		this.period = 120;
		// CPU is the stored total divided by the sample count using integer division. Example: 250
		// over 3 samples gives 83. A null total, a null count or a zero count gives 0 and avoids
		// dividing by zero.
		this.cpu = ((stats.getCpu() != null) && (stats.getCpuSamples() != null) && ((stats.getCpu() != null) && (stats.getCpuSamples() != 0))) ? stats.getCpu() / stats.getCpuSamples() : 0;
		// Missing battery and signal-second counts are reported as 0 rather than null.
		this.batteryLevel = stats.getBatteryLevel()==null? 0: stats.getBatteryLevel();
		this.rxLevSeconds = stats.getRxLevSeconds()==null? 0: stats.getRxLevSeconds();
		this.rscpSeconds = stats.getRscpSeconds()==null? 0: stats.getRscpSeconds();
		this.rsrpSeconds = stats.getRsrpSeconds()==null? 0: stats.getRsrpSeconds();
		this.noServiceSeconds = stats.getNoServiceSeconds()==null? 0: stats.getNoServiceSeconds();
	}
	private DeviceStatsReport(HourlyDeviceStats stats) {
		this.timestamp = stats.getTimestamp();
		// Hourly rows are always reported with a period of 3600. The remaining fields follow the
		// same rules as the other constructor.
		this.period = 3600;
		this.cpu = ((stats.getCpu() != null) && (stats.getCpuSamples() != null) && ((stats.getCpu() != null) && (stats.getCpuSamples() != 0))) ? stats.getCpu() / stats.getCpuSamples() : 0;
		this.batteryLevel = stats.getBatteryLevel()==null? 0: stats.getBatteryLevel();
		this.rxLevSeconds = stats.getRxLevSeconds()==null? 0: stats.getRxLevSeconds();
		this.rscpSeconds = stats.getRscpSeconds()==null? 0: stats.getRscpSeconds();
		this.rsrpSeconds = stats.getRsrpSeconds()==null? 0: stats.getRsrpSeconds();
		this.noServiceSeconds = stats.getNoServiceSeconds()==null? 0: stats.getNoServiceSeconds();
	}
	/**
	 * Must read in the order writeToParcel writes: timestamp, period, cpu, battery, then the four
	 * second counts.
	 */
	private DeviceStatsReport(Parcel in) {
		this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
		this.period = (Integer) in.readValue(Integer.class.getClassLoader());
		this.cpu = (Integer) in.readValue(Integer.class.getClassLoader());
		this.batteryLevel = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rxLevSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rscpSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rsrpSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
		this.noServiceSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	public static final Parcelable.Creator<DeviceStatsReport> CREATOR = new Parcelable.Creator<DeviceStatsReport>() {
		@Override
		public DeviceStatsReport createFromParcel(Parcel in) {
			return new DeviceStatsReport(in);
		}

		@Override
		public DeviceStatsReport[] newArray(int size) {
			return new DeviceStatsReport[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}


	public Integer getBatteryLevel() {
		return batteryLevel;
	}

	public Integer getCpu() {
		return cpu;
	}

	public Integer getNoServiceSeconds() {
		return noServiceSeconds;
	}

	public Integer getPeriod() {
		return period;
	}

	public Integer getRscpSeconds() {
		return rscpSeconds;
	}

	public Integer getRsrpSeconds() {
		return rsrpSeconds;
	}

	public Integer getRxLevSeconds() {
		return rxLevSeconds;
	}



	public Long getTimestamp() {
		return timestamp;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(timestamp);
		dest.writeValue(this.period);
		dest.writeValue(this.cpu);
		dest.writeValue(this.batteryLevel);
		dest.writeValue(this.rxLevSeconds);
		dest.writeValue(this.rscpSeconds);
		dest.writeValue(this.rsrpSeconds);
		dest.writeValue(this.noServiceSeconds);
	}

}
