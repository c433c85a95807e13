/*
 * Vector of strings whose read methods never throw on a bad index: get returns "" when the index
 * is out of range or the entry is null, and getInt returns 0 when the text is not a number. The
 * write methods always return 0.
 */
package app.codec;

import java.util.Vector;

public class StringList {
	
	public Vector items = new Vector();
	
	/**
	 * Growing the size pads the list with null entries, which get reads as "".
	 */
	public int truncate (int newSize) {
		items.setSize (newSize);
		return 0;
	}
	
	public int size() {
		return items.size();
	}
	
	public int setAt (int position, String value) {
		items.setElementAt (value, position);
		return 0;
	}
	
	public int add (String value) {
		items.addElement (value);
		return 0;
	}
	
	public String get (int index) {
		if ( index < 0 || index >= items.size() ) return "";
		return items.elementAt (index) == null ? "" : items.elementAt (index).toString();
	}
	
	public int getInt (int index) {
		try { return Integer.parseInt (get (index)); } catch (Exception e) { return 0; }
	}
	
	public void clear() {
		items.setSize (0);
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder ("[");
		if ( items.size() > 0 ) {
			buf.append (items.elementAt (0) . toString());
			for ( int i = 1; i < items.size(); i++ ) {
				buf.append(",");
				buf.append (items.elementAt (i) . toString());
			}
		}
		return buf.append("]").toString();
	}
	
}
