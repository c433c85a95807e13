/*
 * Holds a mode and flags; mode is 1 by default and becomes 3 when the constructor is given 1.
 */
package app.codec;

public class ModeSettings {
  public int mode = 1;
  public int flags = 0;

  public ModeSettings(int value) {
    if (value == 1) {
      this.mode = 3;
    }
  }
}
