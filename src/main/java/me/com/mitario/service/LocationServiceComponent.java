package me.com.mitario.service;

/**
 * A component for injecting a Service.
 */
public interface LocationServiceComponent {
  /**
   * LocationHiltService casts its generated component to this type before injecting.
   */
  void inject(LocationTrackingService service);
}
