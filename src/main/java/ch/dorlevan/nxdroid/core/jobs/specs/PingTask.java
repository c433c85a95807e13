package ch.dorlevan.nxdroid.core.jobs.specs;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.types.ReportTaskType;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Measures the round trip to a host: an HTTP GET of hsGetUrl within the timeout.
 */
public class PingTask extends RepetitionSpec {

    public final String hostName;
    public final Integer packetSize;
    public final String hsGetUrl;
    public final Integer timeout;

    public PingTask(String hostName, Integer packetSize, String hsGetUrl, Integer timeout) {
        this.hostName = hostName;
        this.packetSize = packetSize;
        this.hsGetUrl = hsGetUrl;
        this.timeout = timeout;
    }

    @Override
    public List<ReportTaskType> getTaskTypes() {
        return Collections.singletonList(ReportTaskType.Ping);
    }

    @Override
    public boolean execute(NxCore core) {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(hsGetUrl).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            connection.disconnect();
            core.logs.logger.log("Ping " + hostName + ": " + code + " in " + (System.currentTimeMillis() - start) + " ms");
            return code >= 200 && code < 300;
        } catch (Exception e) {
            if (connection != null) connection.disconnect();
            core.logs.logger.log("Ping " + hostName + " failed: " + e);
            return false;
        }
    }
}
