/*
 * Turns ended report sessions stored for the current client's install into parcelable cycle
 * reports. Static find methods query the session store, wrap each row and then delete it, so a
 * session is handed out by at most one call. Each report copies the session's fields at
 * construction and maps the stored job status to a cycle status. Its task reports are loaded on
 * demand from the task store, matched by install id and session id. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.enums.DataTechnologyMask;
import ch.dorlevan.nxdroid.core.enums.JobStatus;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportSession;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportTask;
import ch.dorlevan.nxdroid.lib.Location;
import ch.dorlevan.nxdroid.lib.Types;
import ch.dorlevan.nxdroid.lib.criteria.CycleReportCriteria;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CycleReport implements android.os.Parcelable {

	/**
	 * Returns an empty list when no client is registered. Otherwise only ended sessions of the
	 * client's install match, narrowed by the optional criteria. Example: find(5, false, null)
	 * returns at most five such sessions in descending order, and removes each of them from the
	 * store.
	 */
	public final static List<CycleReport> find(Integer limit, boolean ascending, CycleReportCriteria criteria) {
		final NxCore core = NxCore.getInstance();
		final Client client = core.services.clients.getClient();
		if (client == null) {
			return new LinkedList<CycleReport>();
		}
		final PersistenceQuery query = new PersistenceQuery();
		{
			final PersistenceEntityQueryBuilder<ReportSession> builder = core.daos.reportSessions.createBuilder();
			query.add(builder.eq(ReportSession.INSTALL_ID, client.getInstallId()));
			query.add(builder.eq(ReportSession.REPORT_ENDED, true));
			// A null criteria object, or a null job name or cycle status inside it, adds no filter
			// for that field.
			if (criteria != null) {
				if (criteria.getJobName() != null) {
					query.add(builder.eq(ReportSession.JOB_NAME, criteria.getJobName()));
				}
				if (criteria.getCycleStatus() != null) {
					// Ok, CancelledUser and JobDurationExceeded map one-to-one to job statuses.
					// Any other cycle status is matched against the stored UnknownError code.
					final Types.CycleStatus cycleStatus = criteria.getCycleStatus();
					JobStatus jobStatus;
					if (cycleStatus != null) {
						switch (cycleStatus) {
							case Ok:
								jobStatus = JobStatus.Ok;
								break;
							case CancelledUser:
								jobStatus = JobStatus.CancelledUser;
								break;
							case JobDurationExceeded:
								jobStatus = JobStatus.JobDurationExceeded;
								break;
							default:
								jobStatus = JobStatus.UnknownError;
								break;
						}
					} else {
						jobStatus = JobStatus.UnknownError;
					}
					query.add(builder.eq(ReportSession.STATUS, JobStatus.toCode(jobStatus)));
				}
			}
			// The query stores the opposite flag, descending, so ascending is inverted here.
			if (ascending) {
				query.descending = false;
			} else {
				query.descending = true;
			}
			if (limit != null) {
				query.limit(limit);
			}
		}
		final List<ReportSession> sessions = core.daos.reportSessions.query(query);
		final List<CycleReport> reports = new LinkedList<CycleReport>();
		// sessions are removed once they have been reported
		for (final ReportSession session : sessions) {
			// The report copies its values in the constructor before the row is deleted, so it
			// keeps them after the session is gone.
			reports.add(new CycleReport(session));
			core.daos.reportSessions.delete(session);
		}
		return reports;
	}

	public final static List<CycleReport> findAll() {
		return find(null, true, null);
	}

	public final static List<CycleReport> findAll(final int limit) {
		return find(limit, true, null);
	}

	public final static List<CycleReport> findAll(final int limit, boolean ascending) {
		return find(limit, ascending, null);
	}

	/**
	 * Together with sessionId, this is the key getTaskReportList uses to find the session's task
	 * rows.
	 */
	private final String installId;
	private final Integer sessionId;
	private final Long timestamp;
	private final String jobName;
	private final Types.CycleStatus cycleStatus;
	private final Double longitude;
	private final Double latitude;
	private final Double horizontalAccuracy;
	/**
	 * A bit set; getDataTechnologyList tests it against each technology mask.
	 */
	private final Integer dataTechnologies;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The status arrives as an
	 * ordinal into CycleStatus, so both sides must use the same enum declaration order.
	 */
	private CycleReport(Parcel in) {
		this.installId = (String) in.readValue(String.class.getClassLoader());
		this.sessionId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
		this.jobName = (String) in.readValue(String.class.getClassLoader());
		this.cycleStatus = Types.CycleStatus.values()[(Integer) in.readValue(Integer.class.getClassLoader())];
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.horizontalAccuracy = (Double) in.readValue(Double.class.getClassLoader());
		this.dataTechnologies = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Job statuses other than the three named ones, and a null status, become UnknownError. So
	 * cycleStatus is never null, which writeToParcel relies on when it writes the ordinal.
	 */
	private CycleReport(ReportSession session) {
		this.installId = session.getInstallId();
		this.sessionId = session.getSessionId();
		this.jobName = session.getJobName();
		final JobStatus status = session.getStatus();
		Types.CycleStatus statusType;
		if (status != null) {
			switch (status) {
				case Ok:
					statusType = Types.CycleStatus.Ok;
					break;
				case CancelledUser:
					statusType = Types.CycleStatus.CancelledUser;
					break;
				case JobDurationExceeded:
					statusType = Types.CycleStatus.JobDurationExceeded;
					break;
				default:
					statusType = Types.CycleStatus.UnknownError;
					break;
			}
		} else {
			statusType = Types.CycleStatus.UnknownError;
		}
		this.cycleStatus = statusType;
		this.latitude = session.getLatitude();
		this.longitude = session.getLongitude();
		this.horizontalAccuracy = session.getHorizontalAccuracy();
		this.dataTechnologies = session.getDataTechnologies();
		// The stored timestamp is a string. For example "1700" becomes 1700L, while a non-numeric
		// string throws NumberFormatException.
		this.timestamp = (session.getTimestamp() == null) ? null : Long.parseLong(session.getTimestamp());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final Types.CycleStatus getCycleStatus() {
		return this.cycleStatus;
	}

	/**
	 * Each mask bit is tested on its own and in a fixed order. Example: a value with only the Gprs
	 * and Lte bits set yields [Gprs, Lte]. A null bit set yields an empty list.
	 */
	public final List<Types.DataTechnology> getDataTechnologyList() {
		final List<Types.DataTechnology> list = new LinkedList<Types.DataTechnology>();
		if (this.dataTechnologies != null) {
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Gprs)) != 0) {
				list.add(Types.DataTechnology.Gprs);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Edge)) != 0) {
				list.add(Types.DataTechnology.Edge);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.UmtsR99)) != 0) {
				list.add(Types.DataTechnology.UmtsR99);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Hsdpa)) != 0) {
				list.add(Types.DataTechnology.Hsdpa);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Hsupa)) != 0) {
				list.add(Types.DataTechnology.Hsupa);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.HspaPlus)) != 0) {
				list.add(Types.DataTechnology.HspaPlus);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Wifi)) != 0) {
				list.add(Types.DataTechnology.Wifi);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.HspaDC)) != 0) {
				list.add(Types.DataTechnology.HspaDC);
			}
			if ((this.dataTechnologies & DataTechnologyMask.maskValue(DataTechnologyMask.Lte)) != 0) {
				list.add(Types.DataTechnology.Lte);
			}
		}
		return list;
	}

	public final String getJobName() {
		return this.jobName;
	}

	/**
	 * Builds a new Location on each call; any of the three components may be null if the session
	 * had none.
	 */
	public final Location getLocation() {
		return new Location(this.latitude, this.longitude, this.horizontalAccuracy);
	}

	/**
	 * Uses a task entity carrying only this report's install and session ids as the query
	 * template. After the matches are read, the same template is passed to delete.
	 */
	public final List<TaskReport> getTaskReportList() {
		final List<TaskReport> result = new ArrayList<TaskReport>();
		final NxCore core = NxCore.getInstance();
		final ReportTask task = core.daos.reportTasks.createTask();
		task.setInstallId(installId);
		task.setSessionId(sessionId);
		for (ReportTask t : core.daos.reportTasks.query(task)) {
			result.add(new TaskReport(t));
		}
		core.daos.reportTasks.delete(task);
		return result;
	}

	public final Long getTimestamp() {
		return this.timestamp;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.installId);
		dest.writeValue(this.sessionId);
		dest.writeValue(this.timestamp);
		dest.writeValue(this.jobName);
		// The status is written as its ordinal, which the parcel constructor turns back into a
		// CycleStatus via values().
		dest.writeValue(this.cycleStatus.ordinal());
		dest.writeValue(this.longitude);
		dest.writeValue(this.latitude);
		dest.writeValue(this.horizontalAccuracy);
		dest.writeValue(this.dataTechnologies);
	}

	public final static Parcelable.Creator<CycleReport> CREATOR = new Parcelable.Creator<CycleReport>() {
		@Override
		public final CycleReport createFromParcel(Parcel in) {
			return new CycleReport(in);
		}

		@Override
		public final CycleReport[] newArray(int size) {
			return new CycleReport[size];
		}

	};

}
