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
        return k_2.b(file);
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
        return k_2.c(error);
    }

    public static final Sink f(File file, boolean append) throws FileNotFoundException {
        return k_2.d(file, append);
    }

    public static final Sink g(OutputStream outputStream) {
        return k_2.e(outputStream);
    }

    public static final Sink h(Socket socket) throws IOException {
        return k_2.f(socket);
    }

    public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return k_2.g(file, append, mask, marker);
    }

    public static final Source j(File file) throws FileNotFoundException {
        return k_2.h(file);
    }

    public static final Source k(InputStream inputStream) {
        return k_2.i(inputStream);
    }

    public static final Source l(Socket socket) throws IOException {
        return k_2.j(socket);
    }
}
