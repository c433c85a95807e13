/*
 * Cloneable record pairing a name with a byte payload and a flag that the second constructor takes
 * from isString; the default constructor starts with an empty name, an empty array and false.
 */
package app.crypto;

public class ProtectedBlob extends BaseRecord {

	public String name;
	public byte[] data;

	public boolean flag;

	@Override
	public Object clone() throws CloneNotSupportedException {

		return super.clone();
	}

	public ProtectedBlob() {

		name = "";
		data = new byte[0];
		flag = false;
	}

	public ProtectedBlob(String name, byte data[], boolean isString) {

		super();

		this.name = name;
		this.data = data;
		flag = isString;
	}

}
