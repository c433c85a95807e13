/*
 * Lists received push messages newest first, loaded from the push content provider through a
 * CursorLoader into a CursorAdapter; with no rows an empty view replaces the list. Opening the
 * screen resets the unread count to zero and tracks the visit, and destroying it posts
 * PushHistoryClosedEvent. Rows with a URL show a more-info view that opens WebViewActivity.
 */
package me.com.mitario.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.events.push.PushHistoryClosedEvent;
import me.com.mitario.models.InAppNotification;
import me.com.mitario.provider.push.PushContract;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.string.StringUtils;

public class PushHistoryActivity extends BaseActivity implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.push_history_list) ListView mPushHistoryList;
    @BindView(R.id.push_history_empty_view) TextView mPushHistoryEmptyView;
    private HistoryAdapter historyAdapter;

    @Inject
    DeviceIdProvider sessionManager;

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri contentUri = PushContract.PushEntry.CONTENT_URI;

        // No selection, so every row is loaded, sorted by timestamp with the newest first.
        return new CursorLoader(this, contentUri, PushHistoryColumns.PROJECTION, null, null, "push_timestamp DESC");
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops reading it once the loader resets.
        this.historyAdapter.swapCursor(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_history);

        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackPushHistoryOpened();

        // Injection has to run before sessionManager is used below.
        EasyApp.getInstance().getAppComponent().inject(this);

        historyAdapter = new HistoryAdapter(this);
        mPushHistoryList.setAdapter(historyAdapter);

        // Opening the history counts all messages as read.
        sessionManager.setUnreadPushCount(0);

        // initLoader reuses a loader already running under LOADER_ID, for example after a
        // rotation.
        getSupportLoaderManager().initLoader(PushHistoryColumns.LOADER_ID, null, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including one caused by a configuration change.
        de.greenrobot.event.EventBus.getDefault().post(new PushHistoryClosedEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { finish(); }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
        this.historyAdapter.swapCursor(data);

        // The empty view shows only when the cursor has zero rows.
        if (data.getCount() > 0) {
            mPushHistoryEmptyView.setVisibility(View.GONE);
            mPushHistoryList.setVisibility(View.VISIBLE);
        } else {
            mPushHistoryEmptyView.setVisibility(View.VISIBLE);
            mPushHistoryList.setVisibility(View.GONE);
        }
    }

    /**
     * Starts without a cursor and with flag 0, so it does not requery on its own; rows keep a
     * ViewHolder built in newView.
     */
    public static class HistoryAdapter extends androidx.cursoradapter.widget.CursorAdapter {

        private final LayoutInflater inflater;

        public HistoryAdapter(Context context) {
            super(context, null ,0);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public InAppNotification getItem(int position) {
            Cursor cursor = getCursor();

            if (cursor != null) {
                cursor.moveToPosition(position);

                String message = cursor.getString(PushHistoryColumns.TEXT_INDEX);
                String url = cursor.getString(PushHistoryColumns.URL_INDEX);
                String date = cursor.getString(PushHistoryColumns.TIMESTAMP_INDEX);
                String campaign = cursor.getString(PushHistoryColumns.CAMPAIGN_ID_INDEX);


                return new InAppNotification(message, url, date, campaign);
            }

            return null;
        }

        private void openWebView(Context context, String url) {
            // The URL and a fixed message title reach WebViewActivity as extras.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("me.com.mitario.extra.WEBVIEW_URL", url);
            intent.putExtra("me.com.mitario.extra.WEBVIEW_TITLE", context.getString(R.string.message));
            context.startActivity(intent);
        }

        @Override
        public void bindView(View view, final Context context, Cursor cursor) {
            final String url = cursor.getString(PushHistoryColumns.URL_INDEX);
            String message = cursor.getString(PushHistoryColumns.TEXT_INDEX);
            String receivedDate = cursor.getString(PushHistoryColumns.TIMESTAMP_INDEX);

            ViewHolder holder = (ViewHolder) view.getTag();

            holder.messageView.setText(message);
            Calendar cal = Calendar.getInstance();
            // The timestamp column holds epoch milliseconds as text; a non-numeric value throws
            // NumberFormatException. It is shown as a medium date and short time in the default
            // locale.
            cal.setTimeInMillis(Long.parseLong(receivedDate));
            DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

            holder.receivedDateView.setText(dateFormat.format(cal.getTime()));

            // Clearing the listener matters because a recycled row would otherwise keep the
            // previous row's link.
            if (StringUtils.isEmpty(url)) {
                holder.moreInfoView.setVisibility(View.GONE);
                holder.moreInfoView.setOnClickListener(null);
            } else {
                holder.moreInfoView.setVisibility(View.VISIBLE);

                holder.moreInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebView(context, url);
                    }
                });
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The holder is stored in the tag so bindView finds the views without searching again.
            View view = inflater.inflate(R.layout.row_list_history_message, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.messageView = (TextView) view.findViewById(R.id.txt_message);
            holder.receivedDateView = (TextView) view.findViewById(R.id.txt_received_date);
            holder.moreInfoView = view.findViewById(R.id.more_info);

            view.setTag(holder);
            return view;
        }

        private static class ViewHolder {

            public TextView messageView;
            public TextView receivedDateView;
            public View moreInfoView;

        }
    }

    // Loader id and the column indexes of the push history projection.
    private interface PushHistoryColumns {
        /**
         * Indexes follow the PROJECTION order; for example, URL_INDEX 2 is "push_url".
         */
        int LOADER_ID = 1;
        int ID_INDEX = 0;
        int TEXT_INDEX = 1;
        int URL_INDEX = 2;
        int TIMESTAMP_INDEX = 3;
        int CAMPAIGN_ID_INDEX = 4;

        String[] PROJECTION = new String[] {
                "_id",
                "push_text",
                "push_url",
                "push_timestamp",
                "push_campaign_id"
        };
    }
}
