package me.com.mitario.endpoint;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One legacy API call: headers, parameters and an optional JSON body, sent with a method. GET
 * and DELETE put the parameters in the query; the others send the JSON body when one is set
 * (parameters then go in the query), else the parameters as a form. The answer's status code is
 * set on the result, the body of every answer is parsed into it (a result reads its status in its
 * parse), and the callback gets it on the main thread.
 */
public class ApiRequest {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String body;

    public ApiRequest(String url) {
        this.url = url;
    }

    /** A null value sends no header. */
    public ApiRequest addHeader(String name, Object value) {
        if (value != null) {
            headers.put(name, String.valueOf(value));
        }
        return this;
    }

    public ApiRequest header(String name, Object value) {
        return addHeader(name, value);
    }

    /** A null value sends no parameter; a map sends each entry as name[key] (e.g. bank_details[iban]). */
    public ApiRequest addParam(String name, Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                addParam(name + "[" + entry.getKey() + "]", entry.getValue());
            }
        } else if (value != null) {
            params.put(name, String.valueOf(value));
        }
        return this;
    }

    public ApiRequest param(String name, Object value) {
        return addParam(name, value);
    }

    public ApiRequest addParameter(String name, Object value) {
        return addParam(name, value);
    }

    /** The token scheme a login asks for (e.g. "X-ET": the session token to send under that header). */
    public ApiRequest withScheme(String scheme) {
        return addHeader("X-AUTH-SCHEME", scheme);
    }

    public ApiRequest body(String json) {
        body = json;
        return this;
    }

    public ApiRequest setBody(String json) {
        body = json;
        return this;
    }

    /** Sends the request as a GET (a PUT when a JSON body is set), with no answer awaited. */
    public void execute() {
        execute(null, null);
    }

    /** A GET, or a PUT when a JSON body is set (a GET carries none), as the taxi position report sends. */
    public <T extends EndpointResult> void execute(T result, EndpointCallback<T> callback) {
        send(body != null ? "PUT" : "GET", result, callback);
    }

    public <T extends EndpointResult> void get(T result, EndpointCallback<T> callback) {
        send("GET", result, callback);
    }

    public <T extends EndpointResult> void post(T result, EndpointCallback<T> callback) {
        send("POST", result, callback);
    }

    public <T extends EndpointResult> void put(T result, EndpointCallback<T> callback) {
        send("PUT", result, callback);
    }

    public <T extends EndpointResult> void patch(T result, EndpointCallback<T> callback) {
        send("PATCH", result, callback);
    }

    public <T extends EndpointResult> void delete(T result, EndpointCallback<T> callback) {
        send("DELETE", result, callback);
    }

    /** Sends the request as a POST, with no answer awaited. */
    public void send() {
        post(null, null);
    }

    private <T extends EndpointResult> void send(String method, T result, EndpointCallback<T> callback) {
        final Request request = build(method);
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            EndpointResult answer = result != null ? result : new EndpointResult() {
                @Override
                protected void parse(String content) {
                }
            };
            try (Response response = ApiClient.getInstance().getClient().newCall(request).execute()) {
                answer.mStatusCode = response.code();
                String content = response.body() != null ? response.body().string() : "";
                answer.mRequestLog = new EndpointResult.RequestLog(request.url().toString(), answer.mStatusCode, content);
                // Every body is parsed: a result acts on its own statuses (e.g. 415, 406), and its
                // own isSuccess() may rest on what the parse fills in.
                answer.parse(content);
            } catch (Exception e) {
                // No answer, or one that doesn't parse: the result keeps status 0, or is marked failed.
                if (answer.mStatusCode >= 200 && answer.mStatusCode < 300) {
                    answer.mStatusCode = 0;
                }
            }
            if (callback != null) {
                @SuppressWarnings("unchecked") T delivered = (T) answer;
                main.post(() -> callback.onResult(delivered));
            }
        });
    }

    private Request build(String method) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody requestBody = null;
        boolean query = method.equals("GET") || method.equals("DELETE") || body != null;
        if (query) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        if (body != null) {
            requestBody = RequestBody.create(body, JSON);
        } else if (!query) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            requestBody = form.build();
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).method(method, requestBody);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }
}
