package me.com.mitario.events.push;

/**
 * Posted on the event bus when the push history screen closes.
 */
public class PushHistoryClosedEvent {
}
