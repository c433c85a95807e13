package me.com.mitario.pubnub;

/**
 * A component for injecting a Service.
 */
public interface PubNubServiceComponent {
  /**
   * PubNubHiltService casts its generated component to this type before injecting.
   */
  void inject(PubNubService service);
}
