/*
 * Groups four Slot objects, each created fresh with its KeySet.
 */
package app.codec;

public class KeySet 
{
  public Slot primary = new Slot();
  public Slot secondary = new Slot();
  public Slot tertiary = new Slot();
  public Slot quaternary = new Slot();
}
