/*
 * Shows an in-app notification message. Tapping either the info button or the whole container
 * reports the campaign as read through a push endpoint and opens the details URL in a web view
 * screen. The message, URL and campaign id travel only through the fragment's argument bundle:
 * newInstance writes them under the three key constants and onCreateView reads them back before
 * wiring the listeners. View fields are bound in onCreateView and released in onDestroyView, so
 * the click handlers live only as long as the view.
 */
package me.com.mitario.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoints.push.PushEndpoint;
import me.com.mitario.models.InAppNotification;
import me.com.mitario.ui.activities.WebViewActivity;
import me.com.mitario.utils.DeviceIdProvider;

public class InAppNotificationFragment extends Fragment {


    /**
     * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them;
     * renaming one side alone makes Bundle.getString return null for that value.
     */
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NOTIFICATION_DETAILS_URL = "notification_details_url";
    public static final String NOTIFICATION_CAMPAIGN_ID = "notification_campaign_id";

    @BindView(R.id.notification_text) TextView mTvMessageView;
    @BindView(R.id.notification_info) Button mBtNotificationInfo;
    @BindView(R.id.notification_container) View mNotificationContainer;

    @Inject DeviceIdProvider tracker;

    private PushEndpoint pushEndpoint;
    private Unbinder unbinder;
    private String detailsUrl;
    private String campaignId;

    /**
     * Values go in through arguments rather than a constructor so the framework can recreate the
     * fragment with the same data after a configuration change or process restart.
     */
    public static InAppNotificationFragment newInstance(InAppNotification inAppNotification) {
        Bundle arguments = new Bundle();
        arguments.putString(NOTIFICATION_MESSAGE, inAppNotification.message);
        arguments.putString(NOTIFICATION_DETAILS_URL, inAppNotification.detailsUrl);
        arguments.putString(NOTIFICATION_CAMPAIGN_ID, inAppNotification.campaignId);
        InAppNotificationFragment fragment = new InAppNotificationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_in_app_notification, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Kept in fields because openDetails runs later from a click and needs the URL and
        // campaign id after this method has returned.
        detailsUrl = getArguments().getString(NOTIFICATION_DETAILS_URL);
        campaignId = getArguments().getString(NOTIFICATION_CAMPAIGN_ID);
        final String message = getArguments().getString(NOTIFICATION_MESSAGE);
        mTvMessageView.setText(message);

        mBtNotificationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails();
            }
        });

        mNotificationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails();
            }
        });

        // Injection and endpoint creation happen before the view is returned, so both are ready by
        // the time the first click can arrive.
        EasyApp.getInstance().getAppComponent().inject(this);
        pushEndpoint = new PushEndpoint();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a repeated onDestroyView from calling unbind twice, which the
        // binding class rejects with an IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each tap on either view sends a read status for the campaign and then starts a new
     * WebViewActivity titled with the message string.
     */
    private void openDetails() {
        pushEndpoint.sendPushReadStatus(campaignId);
        final Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("me.com.mitario.extra.WEBVIEW_URL", detailsUrl);
        intent.putExtra("me.com.mitario.extra.WEBVIEW_TITLE", getResources().getString(R.string.message));
        startActivity(intent);
    }
}
