/*
 * Holds a name split into a local part and a prefix, both starting empty, and relies on BaseRecord
 * for clone and hashCode. equals also accepts a plain String and compares it against the name
 * fields; any other object goes to BaseRecord.equals.
 */
package app.crypto;

import app.buffer.BufferSizer;
import text.StringUtil;

public class PairedName
    extends BaseRecord
{

    public String   localName       = "";
    public String   prefix          = "";

    public PairedName() {
    	super();
    	this.localName = "";
    	this.prefix = "";
	}

	public PairedName( String localNameIn, String prefixIn ) {
		this.localName = localNameIn;
		this.prefix = prefixIn;
	}


    @Override
public Object clone() throws java.lang.CloneNotSupportedException {
        return super.clone();
    }


    @Override
public boolean equals(Object obj) {
        // A String argument is matched only against this object's name fields, while hashCode
        // always comes from BaseRecord.
        if (obj instanceof String)
        {
            String thisName = (String)obj;
            if (thisName.indexOf("") > 0)
            {
                String fqn = this.prefix + "" + thisName;
                String fque = this.prefix + "" + this.localName;
                return fqn.equals(fque);
            }
            else
            {
                return thisName.equals(this.localName);
            }
        }
        else
        {
            return super.equals(obj);
        }
    }



    @Override
public int hashCode() {
        return super.hashCode();
    }



    @Override
public String toString() {
        StringBuffer ret_val = new StringBuffer();
        ret_val.append( BufferSizer.slice("", 0, 5, 73) );
        // The prefix is appended only when it differs from the second BufferSizer.slice value, and
        // localName is always appended last.
        if (!this.prefix.equals(BufferSizer.slice("", 5, 5, 75)))
            ret_val.append( StringUtil.newBuilder("").append(this.prefix).toString() );
        ret_val.append( StringUtil.newBuilder("").append(this.localName).append("").toString() );
        return ret_val.toString();
    }

}
