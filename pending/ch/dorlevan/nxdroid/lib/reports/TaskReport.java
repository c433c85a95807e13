package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.model.CallDirectionKind;
import ch.dorlevan.nxdroid.core.model.ConnectivityKind;
import ch.dorlevan.nxdroid.core.model.LinkDirection;
import ch.dorlevan.nxdroid.core.model.ReportTaskType;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportTask;
import ch.dorlevan.nxdroid.lib.Location;
import ch.dorlevan.nxdroid.lib.Types;
import ch.dorlevan.nxdroid.lib.criteria.TaskReportCriteria;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents a report of a task.
 * 
 */
public final class TaskReport implements Parcelable
{

  private final Types.NetDirection  netDirection;
  private final Types.TaskType      taskType;
  private final Types.ConnectivityType connectivityType;
  /**
   * Average
   */
  private final Integer             average;

  /**
   * Execution repetitions
   */
  private final Integer             executedRepetitions;

  private Integer                   failedAccessibility;

  /**
   * Failed repetitions
   */
  private final Integer             failedRepetitions;

  private Integer                   failedRetainability;

  private final Double              horizontalAccuracy;

  private final Double              latitude;

  private final Double              longitude;

  /**
   * Maximum
   */
  private final Integer             maximum;

  /**
   * Number of repetitions
   */
  private final Integer             numberOfRepetitions;

  /**
   * Timestamp
   */
  private final Long                timestamp;

  /**
   * Sustained throughput
   */
  private final Integer             sustainedThroughput;

  /**
   * Transfer duration
   */
  private final Integer             transferDuration;

  /**
   * Finds all task reports which match the specified criteria.
   * 
   * @param numberOfEntries how many entries to return.
   * @param fromOldestReport if <c>true</c> take from the oldest, otherwise from the newest reports
   * @param criteria search criteria
   * @return list of matching task reports
   */
  public static List<TaskReport> find( final Integer numberOfEntries, final boolean fromOldestReport,
      final TaskReportCriteria criteria )
  {
    // Reading is destructive. Every row this returns is deleted from the store in the loop below,
    // so a second call with the same criteria sees only rows stored since.
    final NxCore nxCore = NxCore.getInstance();
    final Client client = nxCore.clientManager.clientStore.getCurrentClient();
    // Without a current client there is no install id to filter on, so an empty list is returned
    // and nothing is deleted.
    if( client == null )
    {
      return new LinkedList<TaskReport>();
    }

    final PersistenceQuery query = new PersistenceQuery();
    final PersistenceEntityQueryBuilder<ReportTask> reportTaskBuilder =
        nxCore.database.reportTaskDao.queryBuilder();
    // Only rows of the current install and only ended tasks match. Tasks not yet ended stay in the
    // store untouched.
    query.addCondition( reportTaskBuilder.equalTo( ReportTask.INSTALL_ID, client.getInstallId() ) );
    query.addCondition( reportTaskBuilder.equalTo( ReportTask.TASK_ENDED, Boolean.TRUE ) );

    // A null criteria object, or a null field within it, adds no condition, so findAll matches
    // every ended task of the install.
    if( criteria != null )
    {
      if( criteria.getType() != null )
      {
        // A public Unknown type is translated to ReportTaskType.Unknown and filters on that stored
        // code.
        query.addCondition( reportTaskBuilder.equalTo( ReportTask.TYPE, ReportTaskType.toCode( toReportTaskType( criteria.getType() ) ) ) );
      }

      if( criteria.getConnectivityType() != null )
      {
        query.addCondition( reportTaskBuilder.equalTo( ReportTask.CONNECTIVITY_TYPE, ConnectivityKind.toCode( toConnectivityKind( criteria.getConnectivityType() ) ) ) );
      }

      if( criteria.getNetDirection() != null )
      {
        // toLinkDirection maps every value other than Upload to Down, Unknown included, so
        // filtering by Unknown returns download rows.
        query.addCondition( reportTaskBuilder.equalTo(
            ReportTask.DIRECTION,
            LinkDirection.toCode( toLinkDirection( criteria.getNetDirection() ) ) ) );
      }

      if( criteria.getCallDirection() != null )
      {
        query.addCondition( reportTaskBuilder.equalTo(
            ReportTask.CALL_DIRECTION,
            CallDirectionKind.toCode( ConnectivityTypeConverters.toCallDirectionKind( criteria.getCallDirection() ) ) ) );
      }
    }

    // The limit is applied after ordering. With fromOldestReport true and 10 entries, the 10
    // oldest matching rows are returned and deleted.
    if( fromOldestReport )
    {
      query.descending = false;
    }
    else
    {
      query.descending = true;
    }
    // Null means no limit; findAll() passes null.
    if( numberOfEntries != null )
    {
      query.setLimit( numberOfEntries );
    }

    final LinkedList<TaskReport> result = new LinkedList<TaskReport>();

    final List<ReportTask> tasks = nxCore.database.reportTaskDao.list( query );
    // Each row is converted before it is deleted, so the report keeps its values. If a delete
    // throws, earlier rows are already gone and the reports built so far are lost with the
    // exception.
    for( final ReportTask rt : tasks )
    {
      result.add( new TaskReport( rt ) );
      nxCore.database.reportTaskDao.delete( rt );
    }

    return result;
  }

  /**
   * Tells you all task reports.
   * 
   * @return a list of task reports
   */
  public static List<TaskReport> findAll()
  {
    return TaskReport.find( null, true, null );
  }

  /**
   * Tells you all task reports.
   * 
   * @param numberOfEntries how many entries to return.
   * @return a list of task reports
   */
  public static List<TaskReport> findAll( final int numberOfEntries )
  {
    return TaskReport.find( numberOfEntries, true, null );
  }

  /**
   * Tells you all task reports.
   * 
   * @param numberOfEntries how many entries to return.
   * @param fromOldestReport if <c>true</c> take from the oldest, otherwise from the newest reports
   * @return a list of task reports
   */
  public static List<TaskReport> findAll( final int numberOfEntries, final boolean fromOldestReport )
  {
    return TaskReport.find( numberOfEntries, fromOldestReport, null );
  }

  /**
   * Copies a stored row into the report. taskType and netDirection go through the mapping methods,
   * so they are never null.
   */
  TaskReport( final ReportTask rt )
  {
    this.taskType = toTaskType( rt.getType() );
    this.average = rt.getAverage();
    this.maximum = rt.getMaximum();
    this.transferDuration = rt.getTransferDuration();
    this.netDirection = toNetDirection( rt.getDirection() );
    this.numberOfRepetitions = rt.getRepetitions();
    this.executedRepetitions = rt.getExecRepetitions();
    this.failedRepetitions = rt.getFailedRepetitions();
    this.latitude = rt.getLatitude();
    this.longitude = rt.getLongitude();
    this.horizontalAccuracy = rt.getHorizontalAccuracy();
    // The stored transfer speed is what this report exposes as sustained throughput.
    this.sustainedThroughput = rt.getTransferSpeed();
    this.connectivityType = ConnectivityTypeConverters.toConnectivityType( rt.getConnectivityType() );
    this.failedAccessibility = rt.getFailedAccessibility();
    this.failedRetainability = rt.getFailedRetainability();
    // The timestamp is stored as text. A null stays null, but non-numeric text throws
    // NumberFormatException.
    this.timestamp =
        rt.getTimestamp() != null ? Long.parseLong( rt.getTimestamp() ) : null;
  }

  /**
   * Maps the stored task type to the public task type.
   */
  private static Types.TaskType toTaskType( final ReportTaskType type )
  {
    // Null and any stored type with no public counterpart become Unknown.
    if( type == null )
    {
      return Types.TaskType.Unknown;
    }
    switch( type )
    {
      case Ftp:
        return Types.TaskType.Ftp;
      case Http:
        return Types.TaskType.Http;
      case HttpStreams:
        return Types.TaskType.HttpStreams;
      case Ping:
        return Types.TaskType.Ping;
      case Browsing:
        return Types.TaskType.Browsing;
      case MOCall:
        return Types.TaskType.MocCall;
      case MTCall:
        return Types.TaskType.MtcCall;
      case VideoStreaming:
        return Types.TaskType.VideoStreaming;
      case SmsA:
        return Types.TaskType.SmsA;
      case Udp:
        return Types.TaskType.Udp;
      default:
        return Types.TaskType.Unknown;
    }
  }

  /**
   * Maps the stored link direction to the public net direction.
   */
  private static Types.NetDirection toNetDirection( final LinkDirection direction )
  {
    // Null and any direction other than Down or Up become Unknown.
    if( direction == null )
    {
      return Types.NetDirection.Unknown;
    }
    switch( direction )
    {
      case Down:
        return Types.NetDirection.Download;
      case Up:
        return Types.NetDirection.Upload;
      default:
        return Types.NetDirection.Unknown;
    }
  }

  /**
   * Maps the public task type to the stored task type.
   */
  private static ReportTaskType toReportTaskType( final Types.TaskType type )
  {
    if( type == null )
    {
      return ReportTaskType.Unknown;
    }
    switch( type )
    {
      case Ftp:
        return ReportTaskType.Ftp;
      case Http:
        return ReportTaskType.Http;
      case HttpStreams:
        return ReportTaskType.HttpStreams;
      case Ping:
        return ReportTaskType.Ping;
      case Browsing:
        return ReportTaskType.Browsing;
      case MocCall:
        return ReportTaskType.MOCall;
      case MtcCall:
        return ReportTaskType.MTCall;
      case VideoStreaming:
        return ReportTaskType.VideoStreaming;
      case SmsA:
        return ReportTaskType.SmsA;
      case Udp:
        return ReportTaskType.Udp;
      default:
        return ReportTaskType.Unknown;
    }
  }

  /**
   * Maps the public connectivity type to the stored one; other values give null.
   */
  private static ConnectivityKind toConnectivityKind( final Types.ConnectivityType connectivityType )
  {
    // find passes a null result straight on to ConnectivityKind.toCode.
    if( connectivityType == null )
    {
      return null;
    }
    switch( connectivityType )
    {
      case Mobile:
        return ConnectivityKind.Mobile;
      case Wifi:
        return ConnectivityKind.Wifi;
      default:
        return null;
    }
  }

  /**
   * Maps the public net direction to the stored link direction; anything but upload counts as down.
   */
  private static LinkDirection toLinkDirection( final Types.NetDirection netDirection )
  {
    if( netDirection == null )
    {
      return null;
    }
    switch( netDirection )
    {
      case Upload:
        return LinkDirection.Up;
      default:
        return LinkDirection.Down;
    }
  }

  /**
   * Reads a report back from a parcel in the order written by writeToParcel.
   */
  private TaskReport( final Parcel in )
  {
    final ClassLoader loader = TaskReport.class.getClassLoader();
    this.timestamp = (Long) in.readValue( loader );
    this.taskType = Types.TaskType.values()[ (Integer) in.readValue( loader ) ];
    this.average = (Integer) in.readValue( loader );
    this.maximum = (Integer) in.readValue( loader );
    this.transferDuration = (Integer) in.readValue( loader );
    this.netDirection = Types.NetDirection.values()[ (Integer) in.readValue( loader ) ];
    this.numberOfRepetitions = (Integer) in.readValue( loader );
    this.executedRepetitions = (Integer) in.readValue( loader );
    this.failedRepetitions = (Integer) in.readValue( loader );
    this.latitude = (Double) in.readValue( loader );
    this.longitude = (Double) in.readValue( loader );
    this.horizontalAccuracy = (Double) in.readValue( loader );
    this.sustainedThroughput = (Integer) in.readValue( loader );
    this.connectivityType = Types.ConnectivityType.values()[ (Integer) in.readValue( loader ) ];
    this.failedAccessibility = (Integer) in.readValue( loader );
    this.failedRetainability = (Integer) in.readValue( loader );
  }

  public static final Parcelable.Creator<TaskReport> CREATOR = new Parcelable.Creator<TaskReport>()
  {
    @Override
    public TaskReport createFromParcel( final Parcel in )
    {
      return new TaskReport( in );
    }

    @Override
    public TaskReport[] newArray( final int size )
    {
      return new TaskReport[ size ];
    }
  };

  @Override
  public int describeContents()
  {

    return 0;
  }

  /**
   * Average of the results. Depends on the type of test.
   * 
   * @return average
   */
  public Integer getAverage()
  {

    return average;
  }

  /**
   * @return the connectivityType
   */
  public Types.ConnectivityType getConnectivityType()
  {

    return connectivityType;
  }

  /**
   * Number of executed repetitions
   * 
   * @return number of executed repetitions.
   */
  public Integer getExecutedRepetitions()
  {

    return executedRepetitions;
  }

  /**
   * Number of accessibility failures.
   * 
   * @return number of accessibility failures.
   */
  public Integer getFailedAccessibility()
  {

    return failedAccessibility;
  }

  /**
   * Failed repetitions.
   * 
   * @return Failed repetitions.
   */
  public Integer getFailedRepetitions()
  {

    return failedRepetitions;
  }

  public Integer getFailedRetainability()
  {

    return failedRetainability;
  }

  /**
   * Geographic Location of the task.
   * 
   * @return location where the task was performed
   */
  public Location getLocation()
  {

    // A new Location is built on every call from the three stored values.
    return new Location( latitude, longitude, horizontalAccuracy );
  }

  /**
   * Maximum of the results. Depends on the type of test.
   * 
   * @return maximum
   */
  public Integer getMaximum()
  {

    return maximum;
  }

  /**
   * @return the netDirection
   */
  public Types.NetDirection getNetDirection()
  {

    return netDirection;
  }

  /**
   * Number of repetitions of the task.
   * 
   * @return number of repetitions.
   */
  public Integer getNumberOfRepetitions()
  {

    return numberOfRepetitions;
  }

  /**
   * Number of successful repetitions.
   * 
   * @return number of successful repetitions.
   */
  public Integer getSuccessfulRepetitions()
  {

    // Successful is executed minus failed, e.g. 10 executed with 3 failed gives 7. Both counts are
    // unboxed here.
    return executedRepetitions - failedRepetitions;
  }

  /**
   * Sustained throughput.
   * 
   * @return sustained throughput.
   */
  public Integer getSustainedThroughput()
  {

    return sustainedThroughput;
  }

  /**
   * Timestamp of the task.
   * 
   * @return timestamp
   */
  public Long getTimestamp()
  {

    return timestamp;
  }

  /**
   * Transfer duration.
   * 
   * @return the transferDuration.
   */
  public Integer getTransferDuration()
  {

    return transferDuration;
  }

  /**
   * Type of the executed task.
   * 
   * @return type of the task.
   */
  public Types.TaskType getType()
  {

    return taskType;
  }

  @Override
  public void writeToParcel( final Parcel dest, final int flags )
  {
    // The field order and the use of enum ordinals form the parcel layout. A reader must take the
    // values back in exactly this order, and reordering the enum constants changes what a written
    // ordinal means.
    dest.writeValue( this.timestamp );
    dest.writeValue( this.taskType.ordinal() );
    dest.writeValue( this.average );
    dest.writeValue( this.maximum );
    dest.writeValue( this.transferDuration );
    dest.writeValue( this.netDirection.ordinal() );
    dest.writeValue( this.numberOfRepetitions );
    dest.writeValue( this.executedRepetitions );
    dest.writeValue( this.failedRepetitions );
    dest.writeValue( this.latitude );
    dest.writeValue( this.longitude );
    dest.writeValue( this.horizontalAccuracy );
    dest.writeValue( this.sustainedThroughput );
    // ordinal() is called on the converted connectivity type, so that value must not be null here.
    dest.writeValue( this.connectivityType.ordinal() );
    dest.writeValue( this.failedAccessibility );
    dest.writeValue( this.failedRetainability );
  }

}
