/*
 * Runs a ThreeDS web step for a transaction. A zero-size WebView loads the URL from getUrl in the
 * background, while a full-size one below the header loads transaction.m() for the user. The
 * fragment is retained, so both views are built once in onCreate and re-attached to each new
 * layout, then detached in onDestroyView and destroyed in onDestroy. The flow ends in one of two
 * ways. If the visible page navigates to a non-http URL, the transaction result is sent and that
 * URL opens on the next resume. If a main page fails, an error is sent. The close button stops
 * both loads and hands off to the activity's back handling.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.provider.Transaction;

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

import resources.LayoutRes;
import resources.ResourceIds;
import resources.StringRes;

public class ThreeDsWebFragment extends BaseCheckoutFragment {

    public Transaction transaction;

    public WebView hiddenWebView;
    public WebView webView;

    public String redirectUrl;

    /**
     * The transaction travels in the bundle under "TRANSACTION", the same key onCreate reads back.
     */
    public static ThreeDsWebFragment newInstance(Transaction transaction) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("TRANSACTION", transaction);

        ThreeDsWebFragment fragment = new ThreeDsWebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the fields alive across configuration changes, and both WebViews and
        // their loads with them, so onCreate does not run again on a rotation.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            transaction = bundle.getParcelable("TRANSACTION");
        }

        // Both views are built and start loading before any layout exists. onCreateView only
        // attaches them, so each load runs once per onCreate call.
        hiddenWebView = createHiddenWebView();
        webView = createWebView();

        loadHiddenUrl(transaction);
        loadWebUrl(transaction);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(LayoutRes.fragment_three_ds_web, container, false);

        attachHiddenWebView(view);
        attachWebView(view);

        return view;
    }

    public String getUrl(Transaction transaction) {
        return transaction.o();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createHiddenWebView() {
        // The wrapper starts with the context available at creation; the attach methods later swap
        // in the current one.
        WebView webView = new WebView(new MutableContextWrapper(getContext()));
        webView.getSettings().setJavaScriptEnabled(true);
        // Zero width and height keep this view out of sight while it still loads its page.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView() {
        WebView webView = new WebView(new MutableContextWrapper(getContext()));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // A non-web scheme ends the flow; the URL is opened externally on resume.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A custom-scheme URL is taken over here, while http and https URLs load in the
                // view as usual.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    sendTransactionResult(transaction);

                    // onResume opens this URL with ACTION_VIEW.
                    redirectUrl = url;
                    // Returning true cancels the navigation in this WebView; false lets the
                    // WebView load the URL itself.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(
                    WebView view, WebResourceRequest request, WebResourceError error
            ) {
                super.onReceivedError(view, request, error);
                // The request-based overload exists from API 23. Its super can also call the older
                // overload, so each overload reports only on its own API range to avoid a double
                // report. It also runs for sub-resources, so only a failed page itself is reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    reportLoadError();
                }
            }

            @Override
            public void onReceivedError(
                    WebView view, int errorCode, String description, String failingUrl
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    reportLoadError();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Passes the page start to the imported WebViewClientSwazzledHooks before the
                // default handling.
                WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the page below the header_layout view so it fills the rest of the RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, ResourceIds.header_layout);
        webView.setLayoutParams(layoutParams);

        return webView;
    }

    /**
     * This runs for every failed page load, so several failures send several results.
     */
    public final void reportLoadError() {
        // The transaction is sent with the error, so the listener receives both result keys.
        sendErrorResult(transaction, PaymentError.j0("ThreeDS2 web flow page loading failed"));
    }

    public final void attachHiddenWebView(View view) {
        // The inflated root must be a RelativeLayout, both for this cast and for the layout params
        // already set on the views.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // The retained view outlives its activity, so it takes the current one on each attach.
        ((MutableContextWrapper) hiddenWebView.getContext()).setBaseContext(getContext());
        relativeLayout.addView(hiddenWebView);
    }

    public final void attachWebView(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        ((MutableContextWrapper) webView.getContext()).setBaseContext(getContext());
        relativeLayout.addView(webView);
    }

    public final void loadHiddenUrl(Transaction transaction) {
        hiddenWebView.loadUrl(getUrl(transaction));
    }

    public final void loadWebUrl(Transaction transaction) {
        webView.loadUrl(transaction.m());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The URL was saved when the page left the web scheme, and it is opened here from the
        // resumed fragment rather than inside the WebView callback.
        if (redirectUrl != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The super call just above binds titleView, so this line must come after it.
        titleView.setText(StringRes.three_ds_title);

        setupCancelButton();
    }

    public void setupCancelButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(view -> {
            // Both loads are stopped before leaving; the views themselves are destroyed only in
            // onDestroy.
            hiddenWebView.stopLoading();
            webView.stopLoading();

            getActivity().onBackPressed();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View that still has a parent cannot be added to another one, so the retained views
        // must leave the old layout before the next onCreateView adds them.
        detachHiddenWebView();
        detachWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Retained, this runs only when the screen is left for good, not on a rotation.
        hiddenWebView.destroy();
        webView.destroy();
    }

    public final void detachHiddenWebView() {
        // getParent is null before any attach or after a previous detach, and null fails
        // instanceof, so a second detach does nothing.
        if (hiddenWebView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) hiddenWebView.getParent();
            parent.removeView(hiddenWebView);
        }
    }

    public final void detachWebView() {
        if (webView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
        }
    }
}
