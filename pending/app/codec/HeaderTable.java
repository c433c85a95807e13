/*
 * Keeps a list of name/value header fields: 62 fixed entries at indices 0 to 61, rebuilt by reset,
 * followed by added entries. Added entries are inserted at index 62, so the newest sits first and
 * the oldest last. size tracks only the added entries. truncate evicts from the end of the list
 * until size fits a limit. entryAt looks up by absolute index across both parts.
 */
package app.codec;

import java.util.Vector;

/**
 * The header table in effect.
 */
public class HeaderTable
{
  public Vector entries = new Vector();
  
  /**
   * The sum over added entries of name length plus value length plus 32; fixed entries never
   * count. Lengths are String.length() char counts, not encoded bytes.
   */
  public int size = 0;
  
  public HeaderTable()
  {
    // Runs reset so a new table already holds the fixed entries and a zero size.
    reset();
  }
  
  public void reset()
  {
    // Clearing size together with entries keeps the two consistent; every added entry is dropped
    // here.
    this.size = 0;
    this.entries.clear();
    // The empty entry at index 0 keeps the fixed entries at indices 1 to 61, so the insertion
    // point 62 in add falls right after them.
    this.entries.add(new HeaderField("", ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(0, 10, 74), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(10, 7, 1), Strings.decodeHeader(17, 3, 53)));
    this.entries.add(new HeaderField(Strings.decodeHeader(20, 7, 36), Strings.decodeHeader(27, 4, 92)));
    // A literal value takes no slice, so the next call starts at 31 + 5 = 36.
    this.entries.add(new HeaderField(Strings.decodeHeader(31, 5, 1), "/"));
    this.entries.add(new HeaderField(Strings.decodeHeader(36, 5, 31), Strings.decodeHeader(41, 11, 48)));
    
    this.entries.add(new HeaderField(Strings.decodeHeader(52, 7, 82), Strings.decodeHeader(59, 4, 126)));
    this.entries.add(new HeaderField(Strings.decodeHeader(63, 7, 125), Strings.decodeHeader(70, 5, 57)));
    this.entries.add(new HeaderField(Strings.decodeHeader(75, 7, 42), Strings.decodeHeader(82, 3, 19)));
    this.entries.add(new HeaderField(Strings.decodeHeader(85, 7, 26), Strings.decodeHeader(92, 3, 63)));
    this.entries.add(new HeaderField(Strings.decodeHeader(95, 7, 71), Strings.decodeHeader(102, 3, 6)));
    this.entries.add(new HeaderField(Strings.decodeHeader(105, 7, 79), Strings.decodeHeader(112, 3, 95)));
    this.entries.add(new HeaderField(Strings.decodeHeader(115, 7, 98), Strings.decodeHeader(122, 3, 72)));
    this.entries.add(new HeaderField(Strings.decodeHeader(125, 7, 70), Strings.decodeHeader(132, 3, 1)));
    this.entries.add(new HeaderField(Strings.decodeHeader(135, 7, 85), Strings.decodeHeader(142, 3, 44)));
    
    this.entries.add(new HeaderField(Strings.decodeHeader(145, 14, 47), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(159, 15, 65), Strings.decodeHeader(174, 13, 64)));
    this.entries.add(new HeaderField(Strings.decodeHeader(187, 15, 116), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(202, 13, 67), ""));
    
    this.entries.add(new HeaderField(Strings.decodeHeader(215, 6, 5), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(221, 27, 110), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(248, 3, 69), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(251, 5, 4), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(256, 13, 80), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(269, 13, 49), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(282, 19, 96), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(301, 16, 44), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(317, 16, 57), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(333, 14, 24), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(347, 16, 125), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(363, 13, 30), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(376, 12, 61), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(388, 6, 89), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(394, 4, 35), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(398, 4, 121), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(402, 6, 50), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(408, 7, 71), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(415, 4, 21), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(419, 4, 122), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(423, 8, 104), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(431, 17, 105), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(448, 13, 125), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(461, 8, 53), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(469, 19, 36), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(488, 13, 123), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(501, 4, 4), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(505, 8, 41), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(513, 12, 87), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(525, 18, 76), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(543, 19, 19), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(562, 5, 62), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(567, 7, 113), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(574, 7, 41), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(581, 11, 10), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(592, 6, 113), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(598, 10, 66), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(608, 25, 2), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(633, 17, 16), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(650, 10, 10), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(660, 4, 62), ""));
    this.entries.add(new HeaderField(Strings.decodeHeader(664, 3, 15), ""));
    // Last fixed entry, at index 61. Each call's first argument equals the previous call's first
    // plus second argument, running from 0 up to 667 + 16.
    this.entries.add(new HeaderField(Strings.decodeHeader(667, 16, 74), ""));
  }
  
  public void truncate(int sizeLimit)
  {
    // Evicts the last list entry, which is the oldest added one. E.g. size 100 from added entries
    // costing 60 (oldest) and 40, with limit 50: the 60 goes first, leaving 40. A limit of 0
    // removes every added entry.
    while (this.size > sizeLimit)
    {
      int i = this.entries.size() - 1;
      HeaderField field = (HeaderField)this.entries.get(i);
      this.entries.remove(field);
      // Subtracts with the same formula add used, so size stays equal to the sum over the
      // remaining added entries.
      this.size -= field.name.length() + field.value.length() + 32;
    }
  }
  
  public void add(String name, String value)
  {
    // new entries go right after the fixed entries
    this.entries.add(62, new HeaderField(name, value));
    // E.g. a 6-char name and a 4-char value add 6 + 4 + 32 = 42. add never evicts, so size can
    // exceed any limit until truncate runs.
    this.size += name.length() + value.length() + 32;
  }
  
  public HeaderField entryAt(int index)
  {
    // Uses absolute indices: 0 to 61 are fixed and 62 upward are added entries, newest first. An
    // index past the end throws ArrayIndexOutOfBoundsException from Vector.get.
    return (HeaderField)this.entries.get(index);
  }
}
