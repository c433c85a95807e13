package me.com.mitario.events.device;

/**
 * Posted on the event bus for each device storage broadcast, low or ok.
 */
public class LowStorageEvent {
}
