package me.com.mitario.events.message;

/**
 * Hides the ride screen's message bar.
 */
public class HideMessageBarEvent extends MessageStatusEvent {
}
