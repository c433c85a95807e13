package me.com.mitario.events.message;

/**
 * Dismisses the ride screen's open dialog.
 */
public class DismissDialogEvent extends MessageStatusEvent {
}
