/*
 * Compiles a regular expression, turning its own flag bits 1, 2 and 4 into DOTALL, MULTILINE and
 * CASE_INSENSITIVE, and wraps each match in a MatchCursor.
 */
package app.codec;

import java.util.regex.Pattern;

public class PatternCompiler
{
  public int flags = 0;
  public Pattern pattern = null;

  public PatternCompiler(String pattern, int flags)
  {
    this.flags = 0;
    if ((flags & 1) == 1) this.flags |= Pattern.DOTALL;
    if ((flags & 2) == 2) this.flags |= Pattern.MULTILINE;
    if ((flags & 4) == 4) this.flags |= Pattern.CASE_INSENSITIVE;
    this.pattern = Pattern.compile(pattern, this.flags);
  }

  public MatchCursor matcher(String value)
  {
    return new MatchCursor(value, pattern.matcher(value));
  }

}
