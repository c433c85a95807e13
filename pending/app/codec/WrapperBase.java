package app.codec;

import app.crypto.ContentInfo;

public class WrapperBase extends ContentInfo {

	public WrapperBase() {
		super();
	}
	
}
