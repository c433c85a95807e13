/*
 * Buffers writes into a file and, when a size limit is set and the name holds a run of '?' not at
 * its very start, closes the file each time it reaches the limit and opens the next, numbering
 * files from 0 by replacing the run. For example a base name log???.txt yields log000.txt, then
 * log001.txt, and so on. Unless overwrite is set, reaching a name that already exists throws.
 */
package app.crypto;

import app.codec.StringTable2;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import text.StringUtil;

public class RollingFileOutputStream extends OutputStream
{
	public OutputStream out = null;
	public boolean overwrite = false;
	public String baseName = "";
	public long maxSize = 0;
	public long bytesWritten = 0;
	public int fileIndex = 0;

	public RollingFileOutputStream(String name, long maxSize, boolean overwrite) throws CryptoException2
	{
		// without a run of '?' there is no name to roll over to, so the limit does not apply
		this.maxSize = name.indexOf("?") > 0 ? maxSize : 0;
		baseName = name;
		this.overwrite = overwrite;
		openFile(name);
	}

	public final void openFile(String file) throws CryptoException2
	{
		try
		{
			if (out != null)
				out.close();
		}
		catch (IOException e)
		{
			throw new CryptoException2(304, StringTable2.decodeMessage(1343, 20, 78) + file + "\".");
		}
		bytesWritten = 0;
		// a run of '?' in the name is replaced by the zero-padded file index
		if (maxSize > 0 && file.indexOf("?") > 0)
		{
			int start = file.indexOf("?");
			int end = start;
			while (end < file.length() && file.charAt(end) == '?')
				end++;
			String n = StringUtil.builder("").append(fileIndex).toString();
			// Zeros pad the index to the run's length, but a longer index is kept whole: index 12
			// in a single '?' gives 12.
			while (end - start > n.length())
				n = StringUtil.concat("0", n);
			file = file.substring(0, start) + n + file.substring(end);
			fileIndex++;
		}
		boolean exists = new File(file).exists();
		if (!overwrite && exists)
			throw new CryptoException2(8, StringTable2.decodeMessage(1363, 6, 104) + file + StringTable2.decodeMessage(1369, 39, 18));
		try
		{
			out = new BufferedOutputStream(new FileOutputStream(file));
		}
		catch (IOException e)
		{
			throw new CryptoException2(3, StringTable2.decodeMessage(1408, 20, 115) + file + "\".");
		}

	}

	@Override
	public void close() throws IOException
	{
		out.close();
	}

	@Override
	public void flush() throws IOException
	{
		out.flush();
	}

	@Override
	public void write(byte bytes[]) throws IOException
	{
		write(bytes, 0, bytes.length);
	}

	/**
	 * The third argument is a count. With maxSize 100 and 90 bytes written, a 25-byte write puts
	 * 10 bytes in the current file, rolls over, then puts 15 in the next.
	 */
	@Override
	public void write(byte bytes[], int start, int end) throws IOException
	{
		Objects.requireNonNull(bytes);
		if (start < 0 || start > bytes.length || end < 0 || start + end > bytes.length || start + end < 0)
			throw new IndexOutOfBoundsException();
		if (end == 0)
			return;
		while (end > 0)
		{
			int toWrite = (maxSize > 0) ? (int) Math.min(end, maxSize - bytesWritten) : end;
			out.write(bytes, start, toWrite);
			start += toWrite;
			end -= toWrite;
			bytesWritten += toWrite;
			// Rolling over as soon as the limit is hit means a filled file is followed by a newly
			// opened, possibly empty one.
			if (maxSize > 0 && bytesWritten >= maxSize)
				openFile(baseName);
		}
	}

	@Override
	public void write(int b) throws CryptoException2
	{
		if (maxSize > 0 && bytesWritten >= maxSize)
			openFile(baseName);
		try
		{
			out.write(b);
		}
		catch (IOException ioe)
		{
			throw new CryptoException2(3, StringUtil.join(new StringBuilder().append(StringTable2.decodeMessage(1428, 20, 108)), baseName, "\"."));
		}
		bytesWritten++;
	}
}
