/*
 * Shows the driver's incentives page in a WebView. onCreate builds the URL from the base URL and
 * the current driver's id, then loads it with the driver token and locale as request headers. A
 * progress bar stays visible until the page reports full progress. Back presses step through the
 * WebView's history before leaving the screen.
 */
package me.com.mitario.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.UrlConfig;

public class IncentivesActivity extends BaseActivity {
	/**
	 * The %s takes the driver id, so an id of 42 gives "/driver/42/incentives" appended to the
	 * base URL.
	 */
	private static final String INCENTIVES_PATH_FORMAT = "/driver/%s/incentives";

	private WebView webView;
	private ProgressBar progressBar;

	private void showWebView() {
		progressBar.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		webView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		progressBar.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	private void setupActionBar() {
		androidx.appcompat.app.ActionBar ab =getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowHomeEnabled(true);
			ab.setTitle(getResources().getString(R.string.driver_incentives));
		}
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// While the WebView has history, back returns to the previous page; only with no history
		// left does the activity handle back itself.
		if(webView.canGoBack()){
			webView.goBack();
		}else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_details);
		setupActionBar();

		java.lang.String driverId = DriverManager.getInstance().getDriver().id;

		java.lang.String url = String.format(UrlConfig.getBaseUrl() + INCENTIVES_PATH_FORMAT, driverId);
		String et = DriverManager.getInstance().getToken();
		Map<java.lang.String, java.lang.String> headers = new HashMap<>();
		headers.put("x-User-Agent", "EDAM-20.0.6");
		headers.put("X-ET", et);
		// Locale.toString gives forms such as "en_US", not a language tag such as "en-US".
		headers.put("X-LANG", Locale.getDefault().toString());

		if (StringUtils.isEmpty(url)) {
			finish();
			return;
		}

		progressBar = (ProgressBar) findViewById(R.id.progress);

		webView = (WebView) findViewById(R.id.notification_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url, headers);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final java.lang.String url) {
				super.onPageFinished(view, url);
				// The page is revealed only when progress is 100; otherwise the progress bar stays
				// up.
				if (view.getProgress() == 100) {
					showWebView();
				}
			}


			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, java.lang.String url) {
				view.loadUrl(url);
				// Every followed link switches back to the progress bar until the next page
				// finishes loading.
				showProgress();
				return false; // then it is not handled by default action
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up button acts like back, so it also steps through page history first.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
