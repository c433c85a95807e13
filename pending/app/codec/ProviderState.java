/*
 * A mutable holder grouping a TextBuffer, a StringList, a Utf8Buffer and three int settings that
 * start at zero.
 */
package app.codec;

import app.crypto.TextBuffer;

public class ProviderState
{
    public TextBuffer defaultProfile = new TextBuffer();

    public StringList providers = new StringList();

    public Utf8Buffer providerFiles = new Utf8Buffer();

    public int blockSize = 0;

    public int keySize = 0;

    public int rounds = 0;
}
