package okio;

import garvonor.BufferKt;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class j_2 {
    public static final Sink a(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static final Sink b() {
        return BufferKt.blackhole();
    }

    public static final BufferedSink c(Sink $this$buffer) {
        return BufferKt.bufferSink($this$buffer);
    }

    public static final BufferedSource d(Source $this$buffer) {
        return BufferKt.bufferSource($this$buffer);
    }

    public static final boolean e(AssertionError error) {
        return Okio.isAndroidGetsocknameError(error);
    }

    public static final Sink f(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink g(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    public static final Sink h(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return Okio.sink(file, (mask & 2) == 0 && append); // bit 1 of mask: append left at its default, false
    }

    public static final Source j(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source k(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source l(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
