// Stand-in for the NxDroid reporting server (NxConfig.ServerEndPoint), which can't be had here:
// the dispatcher of a local okhttp MockWebServer, answering the SDK's requests from its own state.
// A setting points the SDK at that server: the system property "nxdroid.server.endpoint", read
// when the core starts.
package ch.dorlevan.nxdroid.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class NxServerStandIn extends Dispatcher {

    /** The jobs the server assigns, in the SDK's configuration format. */
    public final JSONArray jobs = new JSONArray();
    /** Bodies of the log uploads, user events and every path that was requested. */
    public final List<String> logs = new CopyOnWriteArrayList<String>();
    public final List<JSONObject> feedback = new CopyOnWriteArrayList<JSONObject>();
    public final List<String> paths = new CopyOnWriteArrayList<String>();
    /** SDK update packages by file name, served under /updates/. */
    public final Map<String, byte[]> updates = new ConcurrentHashMap<String, byte[]>();
    /** Heat map tiles (PNG bytes) by "network/zoom/x/y", served under /heatmap/ as .png. */
    public final Map<String, byte[]> tiles = new ConcurrentHashMap<String, byte[]>();
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath().replaceFirst("^/nx", "");
        paths.add(request.getMethod() + " " + path);
        try {
            if (path.startsWith("/config")) {
                // As a licence server this stand-in grants no feature: QoE and QoS status 0.
                JSONObject config = new JSONObject().put("jobs", jobs).put("qoeStatus", 0).put("qosStatus", 0);
                return new MockResponse().setBody(config.toString());
            }
            if (path.startsWith("/logs") && request.getMethod().equals("POST")) {
                logs.add(request.getBody().readUtf8());
                return new MockResponse();
            }
            if (path.equals("/feedback") && request.getMethod().equals("POST")) {
                feedback.add(new JSONObject(request.getBody().readUtf8()));
                return new MockResponse();
            }
            if (path.startsWith("/updates/") && updates.containsKey(path.substring(9))) {
                return new MockResponse().setBody(new Buffer().write(updates.get(path.substring(9))));
            }
            if (path.startsWith("/heatmap/") && path.endsWith(".png")
                    && tiles.containsKey(path.substring(9, path.length() - 4))) {
                return new MockResponse().setBody(new Buffer().write(tiles.get(path.substring(9, path.length() - 4))));
            }
            if (path.equals("/connectivity") || path.equals("/ping")) {
                return new MockResponse();
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
        return new MockResponse().setResponseCode(404);
    }
}
