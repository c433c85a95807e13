package com.norvevik.service;

/**
 * A component for injecting the push service; BaseMessagingService casts its generated component
 * to this type before injecting.
 */
public interface MyFcmListenerServiceComponent {
  void inject(MyFcmListenerService service);
}
