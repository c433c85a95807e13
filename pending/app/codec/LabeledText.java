/*
 * Pairs a label with free text, where appendText adds words to the text.
 */
package app.codec;

import app.crypto.BaseRecord;
import text.StringUtil;

public class LabeledText extends BaseRecord {

	public String label = "", text = "";
	
	public LabeledText() {
		this ("", "");
	}
	
	/**
	 * Adds one space separator only when text is non-empty: "a" then "b" gives "a b", while an
	 * empty text simply becomes "b".
	 */
	public void appendText (String value) {
		if ( text.length() > 0 ) text = StringUtil.concat (new StringBuilder(), text, " ");
		text = StringUtil.concat (new StringBuilder(), text, value);
	}
	
	public LabeledText (String label, String text) {
		super();
		this.label = label;
		this.text = text;
	}
	
}
