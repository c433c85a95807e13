/*
 * An InflateEncoder subtype whose only change is setting the inherited tag to 22 on construction.
 */
package app.codec;

import app.crypto.InflateEncoder;

public class ShortBlockParams
    extends InflateEncoder
{
  public ShortBlockParams()
  {
    this.tag = 22;
  }
}
