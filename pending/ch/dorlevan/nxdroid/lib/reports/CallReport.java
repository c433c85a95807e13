/*
 * Reads the current client's stored call results, filters them partly in the database query and
 * partly in memory, and turns each one that survives into a parcelable CallReport. It then deletes
 * that record from storage, so every find call consumes what it returns. The private constructor
 * that takes a DayCallResults translates the core enums into the library's CallDirection,
 * CallAccessStatus and RetainabilityStatus, and falls back to Unknown or UnknownError when a value
 * is missing or not mapped. writeToParcel and the Parcel constructor must keep the same field
 * order, because the parcel carries values without names.
 */
package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.call.CallDirectionKind;
import ch.dorlevan.nxdroid.core.call.CoreCallAccessStatus;
import ch.dorlevan.nxdroid.core.call.CoreRetainabilityStatus;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.DayCallResults;
import ch.dorlevan.nxdroid.lib.Location;
import ch.dorlevan.nxdroid.lib.Types.CallAccessStatus;
import ch.dorlevan.nxdroid.lib.Types.CallDirection;
import ch.dorlevan.nxdroid.lib.Types.RetainabilityStatus;
import ch.dorlevan.nxdroid.lib.criteria.CallReportCriteria;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Call report that can be fetched from the database using 
 * {@link #find(Integer, boolean, CallReportCriteria)}.
 */
public class CallReport implements Parcelable {

    /**
     * Wrapper types let the timestamp, access time, duration and coordinates stay null when the
     * stored record has no value, and writeValue and readValue carry those nulls through a parcel.
     */
    private Long timestamp;
    private Integer accessTime, retainabilityDuration;
    private Double latitude, longitude, horizontalAccuracy;
    /**
     * These three are never null once either constructor has run, because missing or unmapped core
     * values fall back to Unknown or UnknownError; writeToParcel relies on this when it calls
     * ordinal().
     */
    private CallDirection callDirection;
    private CallAccessStatus accessStatus;
    private RetainabilityStatus retainabilityStatus;
    private boolean roaming;

    /**
     * Finds the call results of the current client matching the provided attributes and removes
     * them from the local database.
     * 
     * @param limit maximum number of results, or null for no limit
     * @param ascending whether the results are ordered ascending
     * @param callReportCriteria filter criteria, or null for no filtering
     * @return the found call results
     */
    public static List<CallReport> find(Integer limit, boolean ascending, 
            CallReportCriteria callReportCriteria) {
        // Without a core instance or a current client there is nothing to read, so an empty
        // mutable list is returned and nothing is deleted.
        NxCore nxCore = NxCore.getInstance();
        if (nxCore == null) {
            return new ArrayList<CallReport>();
        }
        Client client = nxCore.clients.clientStore.currentClient();
        if (client == null) {
            // no client initialised
            return new ArrayList<CallReport>();
        }
        // Records are always restricted to the current client's install id, and the roaming and
        // direction criteria below are added to this same query, so those two are filtered in
        // storage.
        PersistenceQuery dayCallResultsQuery = new PersistenceQuery();
        PersistenceEntityQueryBuilder<DayCallResults> dayCallResultsBuilder = nxCore.
                persistence.repositories.dayCallResults.createBuilder();
        dayCallResultsQuery.addCriterion(dayCallResultsBuilder.
                equal(DayCallResults.INSTALL_ID, client.getInstallId()));

        // The ascending argument sets the opposite of the query's descending flag; the field used
        // for ordering is decided by the query, not here.
        if (ascending) {
            dayCallResultsQuery.descending = false;
        } else {
            dayCallResultsQuery.descending = true;
        }

        // The limit is applied by the query, before the in-memory status filters further down.
        // With a limit of 10 and three of the ten rows matching the access status, only three
        // reports come back, even if more matching rows exist in storage.
        if (limit != null) {
            dayCallResultsQuery.setLimit(limit);
        }

        // set filter criteria 
        if (callReportCriteria != null) {
            if (callReportCriteria.isRoaming() != null) {
                dayCallResultsQuery.addCriterion(dayCallResultsBuilder.equal(DayCallResults.ROAMING, 
                        callReportCriteria.isRoaming()));
            }
            if (callReportCriteria.getCallDirection() != null) {
                // The library direction is converted to the core kind and then passed through
                // CallDirectionKind.toValue, because that value is what the DIRECTION criterion
                // compares against.
                CallDirectionKind callDirection = ConnectivityTypeConverters.toCallDirectionKind(callReportCriteria.getCallDirection());
                dayCallResultsQuery.addCriterion(dayCallResultsBuilder.equal(DayCallResults.DIRECTION, 
                        CallDirectionKind.toValue(callDirection)));
            }
        }

        List<DayCallResults> queryResults = nxCore.persistence.repositories.dayCallResults.
                query(dayCallResultsQuery);

        // Access and retainability statuses are not part of the query, so they are filtered here
        // on the list the query returned.
        if (callReportCriteria != null) {
            if (callReportCriteria.getCallAccessStatus() != null) {
                CoreCallAccessStatus coreCallAccessStatus = null;
                // Maps the library access status to the core one by name. If the criteria value
                // matches none of these cases, the target stays null, and the loop below then
                // keeps only records whose access status is null.
                switch (callReportCriteria.getCallAccessStatus()) {
                    case Ok:
                        coreCallAccessStatus = CoreCallAccessStatus.Ok;
                        break;
                    case UnknownError:
                        coreCallAccessStatus = CoreCallAccessStatus.UnknownError;
                        break;
                    case Fail:
                        coreCallAccessStatus = CoreCallAccessStatus.Fail;
                        break;
                    case UserAbort:
                        coreCallAccessStatus = CoreCallAccessStatus.UserAbort;
                        break;
                    case CancelAfterNoAlerting:
                        coreCallAccessStatus = CoreCallAccessStatus.CancelAfterNoAlerting;
                        break;
                    case BBusy:
                        coreCallAccessStatus = CoreCallAccessStatus.BBusy;
                        break;
                    case IncomingMissed:
                        coreCallAccessStatus = CoreCallAccessStatus.IncomingMissed;
                        break;
                    case IncomingRejected:
                        coreCallAccessStatus = CoreCallAccessStatus.IncomingRejected;
                        break;
                    case AccessTimeout:
                        coreCallAccessStatus = CoreCallAccessStatus.AccessTimeout;
                        break;
                    case JobDurationExceeded:
                        coreCallAccessStatus = CoreCallAccessStatus.JobDurationExceeded;
                        break;
                    case NoService:
                        coreCallAccessStatus = CoreCallAccessStatus.NoService;
                        break;
                }
                
                // Walking from the end means a removal never shifts an entry that has not yet been
                // visited. Records dropped here stay in the database, because only records that
                // reach the final loop are deleted.
                for (int i = queryResults.size() - 1; i >= 0; i--) {
                    DayCallResults dayCallResults = queryResults.get(i);
                    if(dayCallResults.getAccessStatus() != coreCallAccessStatus) {
                        queryResults.remove(dayCallResults);
                    }
                }
            } 

            if (callReportCriteria.getRetainabilityStatus() != null) {
                CoreRetainabilityStatus coreRetainabilityStatus = null;
                // Same name-by-name mapping for retainability; a value that matches no case leaves
                // the target null, so only records with a null retainability status survive.
                switch (callReportCriteria.getRetainabilityStatus()) {
                    case Ok:
                        coreRetainabilityStatus = CoreRetainabilityStatus.Ok;
                        break;
                    case UnknownError:
                        coreRetainabilityStatus = CoreRetainabilityStatus.UnknownError;
                        break;
                    case Drop:
                        coreRetainabilityStatus = CoreRetainabilityStatus.Drop;
                        break;
                    case CancelledUser:
                        coreRetainabilityStatus = CoreRetainabilityStatus.CancelledUser;
                        break;
                    case NoAnswer:
                        coreRetainabilityStatus = CoreRetainabilityStatus.NoAnswer;
                        break;
                    case BReject:
                        coreRetainabilityStatus = CoreRetainabilityStatus.BReject;
                        break;
                    case TaskTimeout:
                        coreRetainabilityStatus = CoreRetainabilityStatus.TaskTimeout;
                        break;
                    case JobDurationExceeded:
                        coreRetainabilityStatus = CoreRetainabilityStatus.JobDurationExceeded;
                        break;
                }
                
                // This runs on the list already reduced by the access-status filter, so a record
                // must meet both criteria to be returned.
                for (int i = queryResults.size() - 1; i >= 0; i--) {
                    DayCallResults dayCallResults = queryResults.get(i);
                    if(dayCallResults.getRetStatus() != coreRetainabilityStatus) {
                        queryResults.remove(dayCallResults);
                    }
                }
            }
        }

        List<CallReport> callReports = new ArrayList<CallReport>();
        // Each report copies its data out of the record before the record is deleted.
        for (DayCallResults result : queryResults) {
            callReports.add(new CallReport(result));
            nxCore.persistence.repositories.dayCallResults.delete(result);
        }
        return callReports;
    }

    /**
     * Finds all call results of the current client and deletes them in the local database.
     */
    public static List<CallReport> findAll() {
        // No limit, ascending order and no criteria, so every stored call result of the current
        // client is returned and removed.
        return find(null, true, null);
    }

    /**
     * Finds the provided amount of call results of the current client in ascending order and
     * deletes them in the local database.
     */
    public static List<CallReport> findAll(int limit) {
        // The int limit is autoboxed to the Integer parameter, so it is never null here and always
        // sets the query limit.
        return find(limit, true, null);
    }

    /**
     * Finds the provided amount of call results of the current client in the given order and
     * deletes them in the local database.
     */
    public static List<CallReport> findAll(int limit, boolean ascending) {
        return find(limit, ascending, null);
    }

    /**
     * Copies one stored record and translates its core enums into library enums; a null or
     * unlisted core value becomes Unknown or UnknownError rather than null.
     */
    private CallReport(DayCallResults dayCallResult) {
        this.roaming = dayCallResult.getRoaming();
        this.timestamp = dayCallResult.getInitTimestamp();
        CallDirectionKind direction = dayCallResult.getDirection();
        if (direction != null) {
            switch (direction) {
            case Moc:
                this.callDirection = CallDirection.Moc;
                break;
            case Mtc:
                this.callDirection = CallDirection.Mtc;
                break;
            default:
                this.callDirection = CallDirection.Unknown;
                break;
            }
        } else {
            this.callDirection = CallDirection.Unknown;
        }
        CoreCallAccessStatus coreAccessStatus = dayCallResult.getAccessStatus();
        if (coreAccessStatus != null) {
            switch (coreAccessStatus) {
            case Ok:
                this.accessStatus = CallAccessStatus.Ok;
                break;
            case Fail:
                this.accessStatus = CallAccessStatus.Fail;
                break;
            case UserAbort:
                this.accessStatus = CallAccessStatus.UserAbort;
                break;
            case CancelAfterNoAlerting:
                this.accessStatus = CallAccessStatus.CancelAfterNoAlerting;
                break;
            case BBusy:
                this.accessStatus = CallAccessStatus.BBusy;
                break;
            case IncomingMissed:
                this.accessStatus = CallAccessStatus.IncomingMissed;
                break;
            case IncomingRejected:
                this.accessStatus = CallAccessStatus.IncomingRejected;
                break;
            case AccessTimeout:
                this.accessStatus = CallAccessStatus.AccessTimeout;
                break;
            case JobDurationExceeded:
                this.accessStatus = CallAccessStatus.JobDurationExceeded;
                break;
            case NoService:
                this.accessStatus = CallAccessStatus.NoService;
                break;
            // The core UnknownError has no case of its own and reaches this branch, as does any
            // other unlisted value.
            default:
                this.accessStatus = CallAccessStatus.UnknownError;
                break;
            }
        } else {
            this.accessStatus = CallAccessStatus.UnknownError;
        }
        // Same scheme for retainability: null or unlisted values, including the core UnknownError,
        // become RetainabilityStatus.UnknownError.
        CoreRetainabilityStatus coreRetStatus = dayCallResult.getRetStatus();
        if (coreRetStatus != null) {
            switch (coreRetStatus) {
            case Ok:
                this.retainabilityStatus = RetainabilityStatus.Ok;
                break;
            case Drop:
                this.retainabilityStatus = RetainabilityStatus.Drop;
                break;
            case CancelledUser:
                this.retainabilityStatus = RetainabilityStatus.CancelledUser;
                break;
            case NoAnswer:
                this.retainabilityStatus = RetainabilityStatus.NoAnswer;
                break;
            case BReject:
                this.retainabilityStatus = RetainabilityStatus.BReject;
                break;
            case TaskTimeout:
                this.retainabilityStatus = RetainabilityStatus.TaskTimeout;
                break;
            case JobDurationExceeded:
                this.retainabilityStatus = RetainabilityStatus.JobDurationExceeded;
                break;
            default:
                this.retainabilityStatus = RetainabilityStatus.UnknownError;
                break;
            }
        } else {
            this.retainabilityStatus = RetainabilityStatus.UnknownError;
        }
        // Coordinates, accuracy, access time and duration are copied as boxed values and may be
        // null; getLocation passes them on unchanged.
        this.latitude = dayCallResult.getLatitude();
        this.longitude = dayCallResult.getLongitude();
        this.horizontalAccuracy = dayCallResult.getHorizontalAccuracy();
        this.accessTime = dayCallResult.getAccessTime();
        this.retainabilityDuration = dayCallResult.getRetDuration();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the CallAccessStatus
     */
    public CallAccessStatus getAccessStatus() {
        return accessStatus;
    }

    /**
     * Returns the call access time
     */
    public Integer getAccessTime() {
        return accessTime;
    }

    /**
     * Returns the CallDirection
     */
    public CallDirection getCallDirection() {
        return callDirection;
    }

    /**
     * Returns the Location of this call. Contains the latitude, longitude of its location and the 
     * horizontal accuracy
     */
    public Location getLocation() {
        // Each call builds a new Location from the three stored coordinate values.
        return new Location(latitude, longitude, horizontalAccuracy);
    }

    /**
     * Returns the RetainabilityStatus of this call. 
     */
    public RetainabilityStatus getRetainabilityStatus() {
        return retainabilityStatus;
    }

    /**
     * Returns the call retainability duration
     */
    public Integer getRetainatibilityDuration() {
        return retainabilityDuration;
    }

    /**
     * Returns the timestamp of this call
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns whether the call took place while roaming
     */
    public boolean wasInRoaming() {
        return this.roaming;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Roaming is written as a boxed byte, 1 or 0, because writeValue takes an object; the
        // Parcel constructor reads it back as a Byte and treats any non-zero value as true.
        dest.writeValue(roaming ? (byte)1 : (byte)0);
        dest.writeValue(timestamp);
        // Enums travel as their ordinals, so reading them back with values()[ordinal] works only
        // while both sides use the same enum declaration order.
        dest.writeValue(callDirection.ordinal());
        dest.writeValue(accessStatus.ordinal());
        dest.writeValue(retainabilityStatus.ordinal());
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(horizontalAccuracy);
        dest.writeValue(accessTime);
        dest.writeValue(retainabilityDuration);
    }

    /**
     * Android uses this to rebuild CallReport objects from a parcel through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CallReport> CREATOR = new Parcelable.Creator<CallReport>() {
        @Override
        public CallReport createFromParcel(Parcel in) {
            return new CallReport(in);
        }

        @Override
        public CallReport[] newArray(int size) {
            return new CallReport[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel wrote them; changing one side without
     * the other shifts every later field and makes the casts fail.
     */
    private CallReport(Parcel in) {
        ClassLoader loader = CallReport.class.getClassLoader();
        this.roaming = ((Byte) in.readValue(loader)) != 0;
        this.timestamp = (Long) in.readValue(loader);
        // The Integer that readValue returns is unboxed and used as an array index; a value
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.callDirection = CallDirection.values()[(Integer) in.readValue(loader)];
        this.accessStatus = CallAccessStatus.values()[(Integer) in.readValue(loader)];
        this.retainabilityStatus = RetainabilityStatus.values()[(Integer) in.readValue(loader)];
        this.latitude = (Double) in.readValue(loader);
        this.longitude = (Double) in.readValue(loader);
        this.horizontalAccuracy = (Double) in.readValue(loader);
        this.accessTime = (Integer) in.readValue(loader);
        this.retainabilityDuration = (Integer) in.readValue(loader);
    }

}
