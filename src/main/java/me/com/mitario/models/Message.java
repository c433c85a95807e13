/*
 * Serializable message with id, text and type, plus a D2P type constant.
 */
package me.com.mitario.models;

import java.io.Serializable;

public class Message implements Serializable {

	private static final long serialVersionUID = 0L;
	public static final String TYPE_D2P = "D2P";

	public String id;
	public String text;
	public String type;

}
