package me.com.mitario.events.message;

/**
 * Shows the ride screen's message bar.
 */
public class ShowMessageBarEvent extends MessageStatusEvent {
}
