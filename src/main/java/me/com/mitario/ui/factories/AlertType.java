package me.com.mitario.ui.factories;

/**
 * Names the alert variants. This enum holds no data or behaviour.
 */
public enum AlertType {
  OPTIONAL,
  DRAWABLE,
  MESSAGE,
  DRAWABLE_BLOCKING,
  SIMPLE_OK
}
