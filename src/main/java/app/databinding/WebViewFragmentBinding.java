/*
 * Holds typed references to a layout with a ConstraintLayout root, a WebView, a ProgressBar and a
 * ToolBarView. inflate creates the root detached, attaches it when asked, and passes it to bind,
 * which looks up the three children by ID. Field names do not always match the IDs: webView comes
 * from R.id.notification_webView and progressBar from R.id.progress.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view Binding object based off of the layout
 * <code>layout/web_view_fragment.xml</code>
 */
public final class WebViewFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ToolBarView toolbar;

    private WebViewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
            @NonNull ProgressBar progressBar, @NonNull ToolBarView toolbar) {
        this.rootView = rootView;
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params while
        // returning the layout root itself for bind.
        View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id keeps the ID being tried when a break happens. For example, if R.id.progress is
        // absent, the toolbar is never looked up and the message names progress.
        missingId: {
            id = R.id.notification_webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; any other root type throws
            // ClassCastException.
            return new WebViewFragmentBinding((ConstraintLayout) rootView, webView, progressBar,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
