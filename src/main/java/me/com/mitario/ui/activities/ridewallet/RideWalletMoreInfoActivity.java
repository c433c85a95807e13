/*
 * Shows the selected area's ride wallet information page in a WebView with JavaScript enabled, and
 * decides how links on that page open. A link that parses as an intent URI naming a package is
 * launched as an outside app, or as that package's store page when the app is not installed. Other
 * links load in the WebView. The progress bar is hidden when a page finishes or after thirty
 * seconds, and the back key steps back through the page history before leaving.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import java.net.URISyntaxException;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.models.Area;
import me.com.mitario.utils.ErrorReporter;

public class RideWalletMoreInfoActivity extends FragmentActivity {
  private WebView webView;
  private ProgressBar progressBar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ride_wallet_more_info);

    progressBar = (ProgressBar) findViewById(R.id.progressBar);

    AnalyticsTracker.getInstance().trackMoreInfoScreen();

    WebViewClient client = new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
      }

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent();
        try {
          // Plain web links also parse, producing an intent with no package, which keeps them in
          // the WebView.
          intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

          if (intent.getPackage() == null) {
            webView.loadUrl(url);
            return false;

          } else {
            // Page content may not pick an explicit component or selector
            intent.setComponent(null);
            intent.setSelector(null);
            // Throws NameNotFoundException when the package is not installed, which sends the user
            // to the store page below instead.
            getPackageManager().getPackageInfo(intent.getPackage(), 0);
            startActivity(intent);
            return true;
          }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
          try {
            // intent holds the parsed link here, since parsing succeeded before either of these
            // exceptions could be thrown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
          } catch (ActivityNotFoundException ignored) {
            // No app can open the store link; the link is consumed without navigating.
          }
          return true;

        } catch (URISyntaxException e) {
          ErrorReporter.of(e).
              message("Couldn't do parse url in intent").
              extra("ORIGINAL_URL", url).
              report();
          // On a parse failure the error is reported, and returning false lets the WebView try the
          // link itself.
          return false;
        }
      }
    };

    webView = (WebView) findViewById(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);

    webView.setWebViewClient(client);

    Area selectedArea = AppConfig.getInstance().getSelectedArea();
    webView.loadUrl(selectedArea.rideWallet.moreInfoUrl);

    // Hides the progress bar after 30 seconds even if the page never finishes loading.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        progressBar.setVisibility(View.GONE);
      }
    }, 30000);

    LocationHelper.bind(this);
  }

  @Override public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
