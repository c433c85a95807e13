/*
 * Builds a single user feedback report around a core FeedbackTypeCodes event and a FeedbackBuilder
 * wrapping it. Each constructor stamps the event with uptime and gives HIGH priority to the four
 * data-related feedback types. The full constructor also takes a timestamp, a location, a sent
 * flag and the description. Getters prefer values set on the event and fall back to the builder's
 * location or the construction-time uptime.
 */
package ch.dorlevan.nxdroid.lib;

import android.os.SystemClock;

import ch.dorlevan.nxdroid.core.FeedbackBuilder;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.feedback.FeedbackTypeCodes;
import ch.dorlevan.nxdroid.core.feedback.FeedbackTypeCodes.FeedbackPriority;
import ch.dorlevan.nxdroid.lib.Types.UserFeedbackCategory;
import ch.dorlevan.nxdroid.lib.Types.UserFeedbackType;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;

import com.google.android.gms.maps.model.LatLng;

public class UserFeedback {

  private String description;
  private FeedbackBuilder builder;

  /**
   * Package-private so other library classes can reach the core event directly.
   */
  FeedbackTypeCodes event;

  /**
   * User feedback.
   */
  public UserFeedback(UserFeedbackType typeCode) {

    // Passing null skips setDescription on the builder.
    this(typeCode, null);
  }

  /**
   * User feedback with description.
   */
  public UserFeedback(UserFeedbackType typeCode, String description) {

    this.description = description;

    // Uptime at construction; getTimestamp returns it when no explicit timestamp is set.
    long baseTimestamp = SystemClock.elapsedRealtime();

    // Determine priority
    int priority = FeedbackPriority.NORMAL;

    // BadVideoQuality, ImpossibleToConnect, SlowConnection and DataConnectionDropped are raised to
    // HIGH, and every other type stays NORMAL.
    if (typeCode == UserFeedbackType.BadVideoQuality || typeCode == UserFeedbackType.ImpossibleToConnect ||
        typeCode == UserFeedbackType.SlowConnection || typeCode == UserFeedbackType.DataConnectionDropped) {
      priority = FeedbackPriority.HIGH;
    }

    event = new FeedbackTypeCodes(baseTimestamp, ConnectivityTypeConverters.toCoreFeedbackType(typeCode), priority);
    builder = new FeedbackBuilder(event);
    if (description != null) {
      builder.setDescription(description);
    }
  }

  /**
   * User feedback having all params externally set.
   */
  public UserFeedback(UserFeedbackType typeCode, String description, Long timestamp, Location location, boolean isSent) {

    this.description = description;

    long baseTimestamp = SystemClock.elapsedRealtime();

    // Determine priority
    int priority = FeedbackPriority.NORMAL;

    if (typeCode == UserFeedbackType.BadVideoQuality || typeCode == UserFeedbackType.ImpossibleToConnect ||
        typeCode == UserFeedbackType.SlowConnection || typeCode == UserFeedbackType.DataConnectionDropped) {
      priority = FeedbackPriority.HIGH;
    }

    LatLng latLng = null;

    // A LatLng is built only when both coordinates are present; otherwise the event receives null.
    if (location != null && location.getLatitude() != null && location.getLongitude() != null) {

      latLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    event = new FeedbackTypeCodes(baseTimestamp, ConnectivityTypeConverters.toCoreFeedbackType(typeCode), priority, timestamp, latLng, isSent, description);

    builder = new FeedbackBuilder(event);
    // Unlike the shorter constructor, this one sets the description even when it is null, and also
    // stores it on the event under the DESCRIPTION key.
    builder.setDescription(description);

    event.putParam("DESCRIPTION", description);
  }

  public void addParam(String key, String value) {
    builder.putParam(key, value);
  }

  public String getDescription() {
    return description;
  }

  public Location getLocation() {

    // The event's own coordinates win; the builder's fields are used only when either event
    // coordinate is null.
    if (event.latitude() != null && event.longitude() != null) {

      return new Location(event.latitude(), event.longitude(), event.accuracy());
    } else {

      return new Location(builder.latitude, builder.longitude, builder.accuracy);
    }
  }

  public long getTimestamp() {
    // An explicit timestamp takes precedence over the construction-time uptime.
    if (event.timestamp() != null) {
      return event.timestamp();
    } else {
      // Else will be base timestamp
      return event.baseTimestamp();
    }
  }

  public UserFeedbackCategory getUserFeedbackCategory() {
    return ConnectivityTypeConverters.toUserFeedbackCategory(event.categoryCode);
  }

  public UserFeedbackType getUserFeedbackType() {

    return ConnectivityTypeConverters.toUserFeedbackType(event.typeCode);
  }

  public void setLocation(Location location) {

    // Dereferences the argument, so a null location throws.
    event.setLatitude(location.getLatitude());
    event.setLongitude(location.getLongitude());
    event.setAccuracy(location.getAccuracy());
  }

  public void setTimestamp(long timestamp) {

    // Without a core instance the call is ignored and the previous timestamp remains.
    if (NxCore.getInstance() != null) {

      event.setTimestamp(timestamp);
    }
  }
}
