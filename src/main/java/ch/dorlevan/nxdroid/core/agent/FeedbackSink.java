package ch.dorlevan.nxdroid.core.agent;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.feedback.FeedbackTypeCodes;
import ch.dorlevan.nxdroid.core.jobs.JobManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends user events (POST /feedback) and the partial log (POST /logs) to the server, each on its
 * own thread.
 */
public class FeedbackSink {

    private final NxCore core;
    private volatile boolean sendingPartialLog;

    public FeedbackSink(NxCore core) {
        this.core = core;
    }

    public void onUserEvent(FeedbackTypeCodes event) {
        try {
            final JSONObject body = new JSONObject();
            body.put("type", event.typeCode);
            body.put("category", event.categoryCode);
            body.put("priority", event.priority);
            body.put("timestamp", event.timestamp() != null ? event.timestamp() : event.baseTimestamp());
            body.put("latitude", event.latitude());
            body.put("longitude", event.longitude());
            for (Map.Entry<String, String> param : event.params.entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
            send("/feedback", body.toString());
        } catch (JSONException e) {
            core.logs.logger.error(e);
        }
    }

    /**
     * Starts sending the log lines kept so far. Throws IllegalStateException while an earlier
     * partial log is still being sent.
     */
    public boolean sendPartialLog() {
        synchronized (this) {
            if (sendingPartialLog) {
                throw new IllegalStateException("A partial log is already being sent");
            }
            sendingPartialLog = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JobManager.request(core, "POST", "/logs?partial=true", JSONObject.quote(core.logs.logger.contents()));
                } catch (Exception e) {
                    core.logs.logger.error(e);
                } finally {
                    sendingPartialLog = false;
                }
            }
        }).start();
        return true;
    }

    private void send(final String path, final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JobManager.request(core, "POST", path, body);
                } catch (Exception e) {
                    core.logs.logger.error(e);
                }
            }
        }).start();
    }
}
