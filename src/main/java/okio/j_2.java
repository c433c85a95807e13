/*
 * Static forwarding helpers: every method passes its arguments straight to Okio or BufferKt and
 * returns the result unchanged. The only one that changes an argument is i, which adjusts the
 * append flag before calling Okio.sink.
 */
package okio;

import garvonor.BufferKt;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class j_2 {
    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static final Sink blackhole() {
        return BufferKt.blackhole();
    }

    public static final BufferedSink buffer(Sink sink) {
        return BufferKt.bufferSink(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return BufferKt.bufferSource(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError error) {
        return Okio.isAndroidGetsocknameError(error);
    }

    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink sink(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    public static final Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * marker is never read and only the mask bit with value 2 is checked. Example: mask 2 with
     * append true opens a non-appending sink, while mask 0 with append true appends.
     */
    public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return Okio.sink(file, (mask & 2) == 0 && append); // bit 1 of mask: append left at its default, false
    }

    public static final Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source source(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
