package app.crypto;

import app.codec.StringTable2;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import text.StringUtil;

public class RotatingFileStream extends InputStream {
    public InputStream stream;
    public String fileName = "";
    public boolean rotating = false;
    public int fileIndex = 0;

    public RotatingFileStream(String fileName2) throws CryptoException2 {
        this.fileName = fileName2;
        openFile(fileName2);
    }

    public final void openFile(String fn) throws CryptoException2 {
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
            // A run of '?' in the name is replaced by the zero-padded file index
            if (fn.indexOf("?") > 0) {
                this.rotating = true;
                int index = fn.indexOf("?");
                int count = 0;
                for (int i = index; i < fn.length() && fn.charAt(i) == '?'; i++) {
                    count++;
                }
                String cnt = StringUtil.builder("").append(this.fileIndex).toString();
                while (count > cnt.length()) {
                    cnt = StringUtil.concat("0", cnt);
                }
                fn = fn.substring(0, index) + cnt + fn.substring(index + count);
                // The index is raised before the file is checked, so for a rotating name it is at
                // least 1 below.
                this.fileIndex++;
            }
            boolean isFile = new File(fn).exists();
            // fileIndex is still 0 only for a name without placeholders, so only that case fails
            // here on a missing file. A missing numbered file goes to the IOException path
            // instead.
            if (this.fileIndex == 0 && !isFile) {
                throw new CryptoException2(4, StringTable2.lookup(1468, 6, 19) + fn + StringTable2.lookup(1474, 17, 81));
            }
            try {
                this.stream = new BufferedInputStream(new FileInputStream(fn));
            } catch (IOException e) {
                // Ends the series quietly: fileIndex goes back to the missing file's number, and
                // with rotating false, available and read stop reopening and return 0 and -1.
                if (this.fileIndex > 0) {
                    this.stream = null;
                    this.rotating = false;
                    this.fileIndex--;
                    return;
                }
                throw new CryptoException2(4, StringTable2.lookup(1491, 18, 31) + fn + StringTable2.lookup(1509, 14, 78));
            }
        } catch (IOException e2) {
            throw new CryptoException2(304, StringTable2.lookup(1448, 20, 61) + fn + "\".");
        }
    }

    @Override
    public int available() throws IOException {
        // rotating is tested first. After a failed open, stream is null but rotating is false, so
        // stream.available() is not reached.
        if (this.rotating && this.stream.available() == 0) {
            openFile(this.fileName);
        }
        InputStream inputStream = this.stream;
        if (inputStream == null) {
            return 0;
        }
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            inputStream.close();
        }
    }

    @Override
    public void mark(int readLimit) {
        // mark, markSupported, reset and skip act only on the current file's stream; a rollover
        // replaces that stream, so a mark does not carry over to the next file.
        this.stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        // May move on to the next file through openFile before reading, so one read can cross from
        // one file into the next.
        if (this.rotating && available() == 0) {
            openFile(this.fileName);
        }
        InputStream inputStream = this.stream;
        if (inputStream == null) {
            return -1;
        }
        return inputStream.read();
    }

    @Override
    public void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return this.stream.skip(n);
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        Objects.requireNonNull(b);
        // The check off + len >= 0 rejects sums that overflow int.
        if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
            if (len == 0) {
                return 0;
            }
            // The first byte is read outside the try block, so its IOException reaches the caller.
            int c = read();
            if (c == -1) {
                return -1;
            }
            b[off] = (byte) c;
            int i = 1;
            while (true) {
                if (i >= len) {
                    break;
                }
                try {
                    int c2 = read();
                    if (c2 == -1) {
                        break;
                    }
                    b[off + i] = (byte) c2;
                    i++;
                } catch (IOException ee) {
                    // a failure after the first byte ends the read with what was read so far
                    break;
                }
            }
            // Returns the number of bytes stored, always at least 1 here. For example, with len 10
            // and only 4 bytes left before end of stream, it returns 4.
            return i;
        }
        throw new IndexOutOfBoundsException();
    }
}
