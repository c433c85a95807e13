/*
 * Binds the gps_notification_small layout with plain view binding. It finds the icon, the body
 * container and the head and title texts by id, and throws if any of them is missing. Both inflate
 * overloads inflate the layout without attaching, optionally add it to the parent, and then go
 * through bind. getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GpsNotificationSmallBinding implements ViewBinding {

    public final RelativeLayout containerBody;

    public final TextView headText;

    public final ImageView iconGps;

    private final RelativeLayout rootView;

    public final TextView titleText;

    /**
     * The four lookups run in order and i tracks the current id, so the first null ends the chain
     * and the throw reports that id. For example, a layout without txt_head_gps_notification fails
     * with that name even if the title exists. rootView must be a RelativeLayout.
     */
    public static GpsNotificationSmallBinding bind(View rootView) {
        int i = R.id.icon_gps_notification;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.rv_container_body_gps_notification;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (relativeLayout != null) {
                i = R.id.txt_head_gps_notification;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.txt_title_gps_notification;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        return new GpsNotificationSmallBinding((RelativeLayout) rootView, imageView, relativeLayout, textView, textView2);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static GpsNotificationSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The constructor is private, so instances come only from bind once all four views have been
     * found.
     */
    private GpsNotificationSmallBinding(RelativeLayout rootView, ImageView iconGps, RelativeLayout containerBody, TextView headText, TextView titleText) {
        this.rootView = rootView;
        this.iconGps = iconGps;
        this.containerBody = containerBody;
        this.headText = headText;
        this.titleText = titleText;
    }

    /**
     * The view is added to parent only after inflation. If attachToParent is true, parent must not
     * be null, or addView throws NullPointerException.
     */
    public static GpsNotificationSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.gps_notification_small, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
