/*
 * Declares TagNode as a Utf8Buffer subtype that adds no members of its own.
 */
package app.codec;

public class TagNode extends Utf8Buffer {
}
