package ch.dorlevan.nxdroid.lib.reports;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.feedback.FeedbackEventCodes;
import ch.dorlevan.nxdroid.core.feedback.FeedbackTypeCodes;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.FeedbackReport;
import ch.dorlevan.nxdroid.lib.Location;
import ch.dorlevan.nxdroid.lib.Types;
import ch.dorlevan.nxdroid.lib.criteria.UserFeedbackReportCriteria;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;

import java.util.ArrayList;
import java.util.List;

public final class UserFeedbackReport implements Parcelable
{

  /**
   * Rebuilds reports from a parcel produced by writeToParcel.
   */
  public static final Parcelable.Creator<UserFeedbackReport> CREATOR =
      new Parcelable.Creator<UserFeedbackReport>()
      {
        @Override
        public UserFeedbackReport createFromParcel( final Parcel source )
        {
          return new UserFeedbackReport( source );
        }

        @Override
        public UserFeedbackReport[] newArray( final int size )
        {
          return new UserFeedbackReport[size];
        }
      };

  /**
   * Finds all user feedback reports which match the specified criteria.
   * 
   * @param numberOfEntries how many entries to return.
   * @param fromOldestReport if <c>true</c> take from the oldest, otherwise from the newest reports
   * @param criteria search criteria
   * @return list of matching user feedback reports
   */
  public static List<UserFeedbackReport> find( final Integer numberOfEntries,
      final boolean fromOldestReport, final UserFeedbackReportCriteria criteria )
  {
    // Unlike TaskReport, a missing core instance is tolerated and gives an empty list.
    final NxCore nxCore = NxCore.getInstance();
    if( nxCore == null )
    {
      return new ArrayList<UserFeedbackReport>();
    }
    final Client client = nxCore.clientManager.clientStore.getCurrentClient();
    if( client == null )
    {
      return new ArrayList<UserFeedbackReport>();
    }

    final PersistenceQuery query = new PersistenceQuery();
    final PersistenceEntityQueryBuilder<FeedbackReport> feedbackBuilder =
        nxCore.feedbackManager.feedbackDatabase.feedbackReportDao.queryBuilder();
    // Only feedback of the current install is matched.
    query.addCondition( feedbackBuilder.equalTo( FeedbackReport.INSTALL_ID, client.getInstallId() ) );

    if( criteria != null )
    {
      if( criteria.getType() != null )
      {
        // The public type is converted to a stored feedback event code before filtering.
        final FeedbackEventCodes fec =
            ConnectivityTypeConverters.toFeedbackEvent( criteria.getType() );
        query.addCondition( feedbackBuilder.equalTo( FeedbackReport.FEEDBACK_EVENT, FeedbackEventCodes.toCode( fec ) ) );
      }

      if( criteria.getCategory() != null )
      {
        // A category other than Voice or Data becomes 0 here, and the filter is still applied with
        // that value.
        final int fc = toFeedbackTypeCode( criteria.getCategory() );
        query.addCondition( feedbackBuilder.equalTo( FeedbackReport.FEEDBACK_TYPE, FeedbackTypeCodes.Category.toCode( fc ) ) );
      }
    }

    // Ordering comes before the limit, so fromOldestReport chooses which end of the matching rows
    // is taken.
    if( fromOldestReport )
    {
      query.descending = false;
    }
    else
    {
      query.descending = true;
    }

    if( numberOfEntries != null )
    {
      query.setLimit( numberOfEntries );
    }

    final List<FeedbackReport> l =
        nxCore.feedbackManager.feedbackDatabase.feedbackReportDao.list( query );

    final List<UserFeedbackReport> result =
        new ArrayList<UserFeedbackReport>();

    // As in TaskReport.find, rows are consumed: each is converted, then deleted, so a report is
    // returned only once.
    for( int i = 0; i < l.size(); i++ )
    {
      result.add( new UserFeedbackReport( l.get( i ) ) );
      nxCore.feedbackManager.feedbackDatabase.feedbackReportDao.delete( l.get( i ) );
    }

    return result;
  }

  /**
   * Maps the public feedback category to the stored feedback type code; 0 if none applies.
   */
  private static int toFeedbackTypeCode( final Types.UserFeedbackCategory category )
  {
    if( category == null )
    {
      return 0;
    }
    switch( category )
    {
      case Voice:
        return FeedbackTypeCodes.Category.VOICE;
      case Data:
        return FeedbackTypeCodes.Category.DATA;
      default:
        return 0;
    }
  }

  /**
   * Tells you all user feedback reports.
   * 
   * @return a list of user feedback reports
   */
  public static List<UserFeedbackReport> findAll()
  {
    return UserFeedbackReport.find( null, true, null );
  }

  /**
   * Tells you all user feedback reports.
   * 
   * @param numberOfEntries how many entries to return.
   * @return a list of user feedback reports
   */
  public static List<UserFeedbackReport> findAll( final int numberOfEntries )
  {
    return UserFeedbackReport.find( numberOfEntries, true, null );
  }

  /**
   * Tells you all user feedback reports.
   * 
   * @param numberOfEntries how many entries to return.
   * @param fromOldestReport if <c>true</c> take from the oldest, otherwise from the newest reports
   * @return a list of user feedback reports
   */
  public static List<UserFeedbackReport> findAll( final int numberOfEntries,
      final boolean fromOldestReport )
  {
    return UserFeedbackReport.find( numberOfEntries, fromOldestReport, null );
  }

  private final String                    description;

  /**
   * Classification of the feedback
   */
  private final Types.UserFeedbackCategory userFeedbackCategory;

  /**
   * The type of the user feedback
   */
  private final Types.UserFeedbackType     userFeedbackType;

  private final Double                    latitude;

  private final Double                    longitude;

  private final Double                    horizontalAccuracy;

  /**
   * Timestamp
   */
  private final Long                      timestamp;

  private UserFeedbackReport( final FeedbackReport fr )
  {
    this.userFeedbackType =
        ConnectivityTypeConverters.toUserFeedbackType( fr.getFeedbackEvent() );
    this.userFeedbackCategory =
        ConnectivityTypeConverters.toUserFeedbackCategory( fr.getFeedbackType() );
    this.latitude = fr.getLatitude();
    this.longitude = fr.getLongitude();
    this.horizontalAccuracy = fr.getHorizontalAccuracy();
    // The timestamp is parsed without a null check. The stored value must be a decimal string, or
    // NumberFormatException is thrown.
    this.timestamp = Long.parseLong( fr.getTimestamp() );
    this.description = fr.getDescription();
  }

  private UserFeedbackReport( final Parcel source )
  {
    // Reads in exactly the order writeToParcel writes: type ordinal, category ordinal, latitude,
    // longitude, accuracy, timestamp, description. An ordinal outside the current enum throws
    // ArrayIndexOutOfBoundsException.
    this.userFeedbackType =
        Types.UserFeedbackType.values()[(Integer) source.readValue( Integer.class.getClassLoader() )];
    this.userFeedbackCategory =
        Types.UserFeedbackCategory.values()[(Integer) source.readValue( Integer.class.getClassLoader() )];
    this.latitude = (Double) source.readValue( Double.class.getClassLoader() );
    this.longitude = (Double) source.readValue( Double.class.getClassLoader() );
    this.horizontalAccuracy =
        (Double) source.readValue( Double.class.getClassLoader() );
    this.timestamp = (Long) source.readValue( Long.class.getClassLoader() );
    this.description = (String) source.readValue( String.class.getClassLoader() );
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Tells you the description
   * 
   * @return description
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Geographic location of the feedback.
   * 
   * @return {@link Location}
   */
  public Location getLocation()
  {
    return new Location( latitude, longitude, horizontalAccuracy );
  }

  /**
   * Tells you the timestamp
   * 
   * @return timestamp
   */
  public Long getTimestamp()
  {
    return timestamp;
  }

  /**
   * Tells you the feedback's category
   * 
   * @return category
   */
  public Types.UserFeedbackCategory getUserFeedbackCategory()
  {
    return userFeedbackCategory;
  }

  /**
   * Tells you the feedback's specific type
   * 
   * @return type of the user feedback
   */
  public Types.UserFeedbackType getUserFeedbackType()
  {
    return userFeedbackType;
  }

  @Override
  public void writeToParcel( final Parcel dest, final int flags )
  {
    // Enums are written as ordinals, so writer and reader must share the same enum declarations.
    // ordinal() requires both fields to be non-null.
    dest.writeValue( this.userFeedbackType.ordinal() );
    dest.writeValue( this.userFeedbackCategory.ordinal() );
    dest.writeValue( this.latitude );
    dest.writeValue( this.longitude );
    dest.writeValue( this.horizontalAccuracy );
    dest.writeValue( this.timestamp );
    dest.writeValue( this.description );
  }

}
