/*
 * Loads a page whose address comes from the intent into a WebView, with an optional title and with
 * session headers when a token is passed. An empty address closes the screen at once. A progress
 * bar covers the page until loading completes, and each link the page follows brings the bar back.
 * A link to the result address is handed to other apps as a view intent, and the screen then
 * closes.
 */
package me.com.mitario.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.utils.string.StringUtils;

public class WebViewActivity extends BaseActivity {
	public static final String EXTRA_URL = "me.com.mitario.extra.WEBVIEW_URL";
	public static final String EXTRA_TITLE = "me.com.mitario.extra.WEBVIEW_TITLE";
	public static final String EXTRA_SESSION_TOKEN = "me.com.mitario.extra.WEBVIEW_SESSION_TOKEN";
	private ProgressBar progressBar;
	private WebView webView;
	/**
	 * Set on the first link to the result address, so a repeated redirect to it neither launches a
	 * second intent nor finishes again.
	 */
	private boolean resultHandled = false;

	private void showWebView() {
		progressBar.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		webView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		progressBar.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	private void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first, so the activity only closes from the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_details);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// A missing extra becomes an empty string, which the empty check below turns into finish.
		String url = getIntent().hasExtra(EXTRA_URL) ? getIntent().getStringExtra(EXTRA_URL) : "";
		if (getIntent().hasExtra(EXTRA_TITLE)) {
			String title = getIntent().getStringExtra(EXTRA_TITLE);
			setTitle(title);
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(title);
			}
		}

		Map<String, String> headers = new HashMap<String, String>();
		// Both headers go only with the first load, and only when a session token was passed.
		if (getIntent().hasExtra(EXTRA_SESSION_TOKEN)) {
			headers.put("x-User-Agent", "EDAM-20.0.6");
			headers.put("X-ET", getIntent().getStringExtra(EXTRA_SESSION_TOKEN));
		}

		if (StringUtils.isEmpty(url)) {
			finish();
			// finish does not stop onCreate, so this return keeps the views from being looked up
			// and the page from loading.
			return;
		}

		progressBar = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.notification_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url, headers);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// onPageFinished can fire for intermediate loads such as redirects; the page is
				// revealed only when progress reads 100.
				if (view.getProgress() == 100) {
					showWebView();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("rideapp.driver://result") && !resultHandled) {
					resultHandled = true;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No installed app takes this address; the screen closes all the same.
					}
					finish();
				} else {
					view.loadUrl(url);
					showProgressBar();
				}
				return false;
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back, so it also steps through page history first.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
