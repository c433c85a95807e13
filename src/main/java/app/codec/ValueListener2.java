/*
 * Callback that receives number values and indexed text values.
 */
package app.codec;

public interface ValueListener2 {
	
	public void onNumber (long longValue, int intValue);
	public void onText (int index, String namespace);
	
}
