/*
 * Schedules a one-off Firebase JobDispatcher job tagged with a ride id, to run between 60 and 120
 * seconds later. When it runs, the job looks up the stored taximeter for that tag on an AsyncTask
 * background thread. If one is found, it attaches it through TaximeterManager on the main thread.
 */
package me.com.mitario.services;

import android.content.Context;
import android.os.AsyncTask;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;

import me.com.mitario.EasyApp;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.Taximeter;
import me.com.mitario.utils.DeviceUtils;

public class TaximeterTaskService extends JobService {

    private static final int WINDOW_START_SECONDS = 60;
    private static final int WINDOW_END_SECONDS = 120;

    /**
     * The tag carries the ride id. onStartJob later reads it back as the only lookup key.
     */
    public static void scheduleTaximeterJob(Context context, String rideId) {
        FirebaseJobDispatcher dispatcher =
                new FirebaseJobDispatcher(new GooglePlayDriver(context));

        Job job = dispatcher.newJobBuilder()
                .setService(TaximeterTaskService.class)
                .setTag(rideId)
                .setTrigger(Trigger.executionWindow(WINDOW_START_SECONDS, WINDOW_END_SECONDS))
                .setRecurring(false)
                .build();

        dispatcher.schedule(job);
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        new AsyncTask<String, Void, Taximeter>() {

            @Override
            protected Taximeter doInBackground(String... strings) {
                return TaximeterManager.getInstance()
                        .findTaximeter(EasyApp.getInstance().getContentResolver(), strings[0]);
            }

            @Override
            protected void onPostExecute(Taximeter taximeter) {
                super.onPostExecute(taximeter);
                if (taximeter != null) {
                    TaximeterManager.getInstance()
                            .attachTo(DeviceUtils.getAppContext(TaximeterTaskService.this), taximeter);
                }
            }
        }.execute(jobParameters.getTag());
        // Returning false tells the dispatcher the job is already finished. The AsyncTask goes on
        // without holding the job open, and the dispatcher gets no completion call.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the dispatcher not to reschedule the job when it is stopped early.
        return false;
    }
}
