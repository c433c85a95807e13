/*
 * Scores upload progress out of 100: 80 points are shared across log uploads and 20 across log
 * processing, split evenly per log. onUploadStarted must come first to set the steps; each
 * finished upload and each finished processing then adds its share to progress. onServerBytesSent
 * holds the partial points of the upload in flight in uploadPercent, apart from progress.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import android.os.Handler;

/**
 * Computes log upload progress from {@link UploadLogsSubscriber.Listener} messages.
 *
 */
public class UploadLogsListener extends Handler implements UploadLogsSubscriber.Listener {

    protected float logStep;
    protected float uploadStep;
	protected float uploadPercent;
	protected int uploadedCount;
    protected float progress;
    protected long totalBytes;

    @Override
    public final void onUploadStarted(int logCount) {
        // Example: 4 logs give uploadStep 20 and logStep 5, so four uploads plus four processings
        // reach 100. A logCount of 0 divides by zero in float and yields Infinity, not an
        // exception.
        uploadStep = 80.0F / (float)logCount;
        logStep = 20.0F / (float)logCount;
        progress = 0;
        uploadedCount = 0;
    }

    @Override
    public final void onServerUploadStarted(int totalBytesSize) {
        totalBytes = totalBytesSize;
    }

    @Override
    public final void onUploadEnded() {

    }

    @Override
    public final void onServerBytesSent(int nbrBytesSent) {
        // Example: totalBytes 1000 and 250 sent give 0.25, times uploadStep 20 gives 5.0 points.
        // If totalBytes is still 0 the float division yields Infinity or NaN.
        uploadPercent = ((float)nbrBytesSent/(float)totalBytes);
        uploadPercent = (uploadPercent*uploadStep);
    }

    @Override
    public final void onServerProcessLogEnded() {
        progress += logStep;
    }

    @Override
    public final void onServerUploadEnded() {
        uploadedCount++;
        progress += uploadStep;
    }
}
