/*
 * One chat entry with its ids, text, status and type, where type starts as CHAT unless set.
 */
package me.com.mitario.models;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Chat implements Serializable {

	private static final long serialVersionUID = 0L;

	/**
	 * Source-only annotation used as a string enum; the constants are plain Strings, so other
	 * values are not blocked at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ChatType {
		String CHAT = "chat";
		String ETA = "eta";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface ChatStatus {
		String READ = "READ";
		String PENDING = "PENDING";
	}

	public String idMessage;
	@ChatType public String type = ChatType.CHAT;
	public String chatId;
	public String text;
	@ChatStatus public String status;
	public String isMalicious;
}
