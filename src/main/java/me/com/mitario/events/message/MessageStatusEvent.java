package me.com.mitario.events.message;

/**
 * A change of the ride screen's message bar or dialog; the subclasses say which.
 */
public class MessageStatusEvent {
}
