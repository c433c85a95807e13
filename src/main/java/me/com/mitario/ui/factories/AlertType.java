package me.com.mitario.ui.factories;

/**
 * How an alert looks: with a picture, as a message, or with a choice to cancel.
 */
public enum AlertType {
    DRAWABLE, MESSAGE, OPTIONAL
}
