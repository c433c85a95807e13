/*
 * Shows the content of a push message: if the launching intent carries a URL it is loaded in a
 * WebView behind a progress spinner, otherwise the plain message text is shown. The campaign read
 * status is reported through PushEndpoint as soon as the screen is created, whichever branch
 * follows. The OK button, bound by ButterKnife, simply closes the screen.
 */
package me.com.mitario.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.R;
import me.com.mitario.endpoints.push.PushEndpoint;
import me.com.mitario.utils.string.StringUtils;

public class NotificationActivity extends Activity {
    public static final String EXTRA_PUSH_MESSAGE = "me.com.mitario.extra.PUSH_MESSAGE";
    public static final String EXTRA_PUSH_URL = "me.com.mitario.extra.PUSH_URL";
    public static final String EXTRA_PUSH_CAMPAIGN_ID = "me.com.mitario.extra.PUSH_CAMPAIGN_ID";

    @BindView(R.id.notification_webview) WebView mWebView;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.txtMessage) TextView mTxtMessage;

    private PushEndpoint pushEndpoint;

    @OnClick(R.id.btOK)
    void onOKButtonClick() {
        finish();
    }

    /**
     * Swaps the spinner for the page with a fade; showProgress below does the opposite.
     */
    private void showWebView() {
        Animation animation = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
        mProgressBar.startAnimation(animation);
        mProgressBar.setVisibility(View.GONE);

        animation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        mWebView.startAnimation(animation);
        mWebView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        Animation animation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        mProgressBar.startAnimation(animation);
        mProgressBar.setVisibility(View.VISIBLE);

        animation = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
        mWebView.startAnimation(animation);
        mWebView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        ButterKnife.bind(this);

        pushEndpoint = new PushEndpoint();
        // Any of these extras may be absent and come back null; the campaign id is passed on as
        // read either way.
        final String message = getIntent().getStringExtra(EXTRA_PUSH_MESSAGE);
        final String url = getIntent().getStringExtra(EXTRA_PUSH_URL);
        final String campaignId = getIntent().getStringExtra(EXTRA_PUSH_CAMPAIGN_ID);
        pushEndpoint.sendPushReadStatus(campaignId);

        // A URL wins over the message: when both are present the message text is hidden and only
        // the page is shown.
        if (StringUtils.isNotEmpty(url)) {
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript is turned on so scripted pages render, and zoom buttons are kept off.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            // Setting a WebViewClient keeps link loads inside this view rather than handing them
            // to a browser, and lets the page be revealed once loading ends.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The page is revealed on the first finished load, or whenever progress
                    // reports 100.
                    if (view.getProgress() == 100 || mWebView.getVisibility() != View.VISIBLE) {
                        showWebView();
                    }
                }
            });

            // The spinner is shown and the web view hidden before loading, so onPageFinished sees
            // it not visible and reveals it on the first finished load.
            showProgress();
            mWebView.loadUrl(url);

            mTxtMessage.setVisibility(View.GONE);

        } else {
            mTxtMessage.setText(message);
            mTxtMessage.setVisibility(View.VISIBLE);
        }

    }
}
