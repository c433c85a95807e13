package ch.dorlevan.nxdroid.core.jobs;

import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.Config;
import ch.dorlevan.nxdroid.core.types.SessionTrigger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Talks to the NxDroid server at NxConfig.ServerEndPoint: reads the client's configuration and
 * jobs (GET /config), uploads the log files (POST /logs), and starts jobs on the runner.
 */
public class JobManager {

    /** The status code and body of one server exchange. */
    public static final class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final NxCore core;
    private volatile boolean refreshing;
    private volatile boolean refreshCancelled;
    private volatile boolean buildingLogFiles;
    private volatile boolean sendingLogFiles;
    private volatile boolean sendCancelled;

    public JobManager(NxCore core) {
        this.core = core;
    }

    /** One request to the server; the outcome goes to the server-communication listeners. */
    public static Response request(NxCore core, String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(NxConfig.ServerEndPoint + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            core.eventBus.serverCommSource.publish(code);
            return new Response(code, bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public synchronized boolean run(MainSpec mainSpec, SessionTrigger trigger) {
        return core.coreServices.jobRunner.start(mainSpec, trigger);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isBuildingLogFiles() {
        return buildingLogFiles;
    }

    public boolean isSendingLogFiles() {
        return sendingLogFiles;
    }

    /**
     * Reads the configuration for this install from the server on a new thread. The answer
     * replaces the stored client, its configuration and the job list.
     */
    public synchronized void refreshConfig() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshCancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Client client = core.persistence.clients.getClient();
                    String installId = client != null ? client.getInstallId() : UUID.randomUUID().toString();
                    Response response = request(core, "GET", "/config?installId=" + installId, null);
                    if (response.code == 200 && !refreshCancelled) {
                        store(installId, new JSONObject(response.body));
                    }
                } catch (Exception e) {
                    core.logs.logger.error(e);
                } finally {
                    refreshing = false;
                }
            }
        }).start();
    }

    private void store(String installId, JSONObject answer) throws Exception {
        Client client = core.persistence.clients.createEntity();
        client.setInstallId(installId);
        client.setStatus(Client.RegistrationStatus.Registered);
        core.persistence.clients.save(client);
        core.persistence.clients.commit();

        Config config = core.persistence.configs.createEntity();
        config.setInstallId(installId);
        config.setQosStatus(answer.has("qosStatus") ? answer.getInt("qosStatus") : null);
        config.setQoeStatus(answer.has("qoeStatus") ? answer.getInt("qoeStatus") : null);
        core.persistence.configs.save(config);
        core.persistence.configs.commit();

        core.jobStore.jobRepository.replace(answer.optJSONArray("jobs"));
        core.logs.logger.log("Configuration refreshed");
    }

    public void cancelRefreshing() {
        refreshCancelled = true;
    }

    /** Builds the log file from the kept log lines and uploads it on a new thread. */
    public synchronized void sendLogFiles() {
        if (buildingLogFiles || sendingLogFiles) {
            return;
        }
        buildingLogFiles = true;
        sendCancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    String logFile = core.logs.logger.contents();
                    buildingLogFiles = false;
                    if (!sendCancelled) {
                        sendingLogFiles = true;
                        sent = request(core, "POST", "/logs", JSONObject.quote(logFile)).code == 200;
                    }
                } catch (IOException e) {
                    core.logs.logger.error(e);
                } finally {
                    buildingLogFiles = false;
                    sendingLogFiles = false;
                    core.eventBus.logSource.publish(sent);
                }
            }
        }).start();
    }

    public void stopSendingLogFiles() {
        sendCancelled = true;
    }
}
