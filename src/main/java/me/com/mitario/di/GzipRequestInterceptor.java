package me.com.mitario.di;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Only requests already carrying "Content-Encoding: gzip" are touched; callers set the header on a
 * plain body and the compression happens here.
 */
public class GzipRequestInterceptor implements Interceptor {

    private String bodyToString(final RequestBody request) throws IOException {
        final RequestBody copy = request;
        final Buffer buffer = new Buffer();
        copy.writeTo(buffer);
        return buffer.readUtf8();
    }

    // this is the method where we actually compress the original body
    private byte[] gzip(String rawString) throws IOException
    {
        // Capacity is only a hint; gzip adds 18 bytes of header and trailer, so a 5-byte body
        // grows past it.
        final ByteArrayOutputStream obj = new ByteArrayOutputStream(rawString.length());
        final GZIPOutputStream gzip = new GZIPOutputStream(obj);
        gzip.write(rawString.getBytes());
        // close() writes the final block and trailer; reading the bytes before it yields a
        // truncated stream.
        gzip.close();
        final byte[] compressed = obj.toByteArray();
        obj.close();

        return compressed;
    }

    private final MediaType mediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        final Request originalRequest = chain.request();

        // This is where we compress the original request only if a compression header exists.
        if (originalRequest.body() == null ||
            originalRequest.header("Content-Encoding") == null ||
            !Objects.equals(originalRequest.header("Content-Encoding"), "gzip")) {
            // Bodiless requests pass through unchanged as well.
            return chain.proceed(originalRequest);
        }

        // Here we proceed to compressing the body of the original request
        final RequestBody rawRequestBody = originalRequest.body();

        Objects.requireNonNull(rawRequestBody);
        final byte[] bytearray = gzip(bodyToString(rawRequestBody));
        // The new body is labelled application/json whatever the original content type was.
        final RequestBody gzipRequestBody = RequestBody.create(bytearray, mediaType);
        // After compressing the original request's body we rebuild the request accordingly:
        // 1. adding appropriate `Content-Encoding` header
        // 2. modifying the HTTP method to the original <METHOD> and adding the compressed request as body
        final Request compressedRequest = originalRequest.newBuilder()
            // specifies to the backend that the content is compressed
            .header("Content-Encoding", "gzip")
            // actually specifies the original request method
            .method(originalRequest.method(), gzipRequestBody)
            .build();
        return chain.proceed(compressedRequest);
    }
}
