package ch.dorlevan.nxdroid.core.agent;

import android.content.Context;

import ch.dorlevan.nxdroid.core.NxCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an SDK update to the "updates" folder. One download at a time; cancelRequested
 * stops it between reads and removes the partial file.
 */
public class UpdateDownloader {

    public final NxCore core;
    public volatile boolean downloading;
    public volatile boolean cancelRequested;
    public Thread downloadThread;

    public UpdateDownloader(NxCore core) {
        this.core = core;
    }

    public static final class UpdateDownloadTask implements Runnable {
        private final UpdateDownloader downloader;
        private final String url;
        private final String version;

        public UpdateDownloadTask(UpdateDownloader downloader, String url, String version) {
            this.downloader = downloader;
            this.url = url;
            this.version = version;
        }

        @Override
        public void run() {
            File file = new File(downloader.core.context.getDir("updates", Context.MODE_PRIVATE), version + ".apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; !downloader.cancelRequested && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                if (downloader.cancelRequested) {
                    file.delete();
                    downloader.core.logs.logger.log("Update download cancelled");
                } else {
                    downloader.core.logs.logger.log("Update " + version + " downloaded");
                }
            } catch (Exception e) {
                file.delete();
                downloader.core.logs.logger.error(e);
            } finally {
                downloader.downloading = false;
            }
        }
    }
}
