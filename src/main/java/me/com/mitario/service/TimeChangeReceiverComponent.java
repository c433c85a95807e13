package me.com.mitario.service;

/**
 * A component for injecting a BroadcastReceiver.
 */
public interface TimeChangeReceiverComponent {
  /**
   * HiltTimeChangeReceiver casts the generated component to this type before injecting.
   */
  void inject(TimeChangeReceiver timeChangeReceiver);
}
