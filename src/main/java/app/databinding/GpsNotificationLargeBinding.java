/*
 * Binds the gps_notification_large layout with plain view binding, without data binding components
 * or rebinding. Both inflate overloads end in bind. bind looks up each required child by id in a
 * fixed order and builds the instance only when all six are present. Otherwise it throws, naming
 * the missing id. getRoot returns the RelativeLayout that bind was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GpsNotificationLargeBinding implements ViewBinding {

    public final Button btnGoToSettings;

    public final Button btnOpenApp;

    public final ImageView iconGps;

    public final RelativeLayout containerBody;

    public final TextView headText;

    private final RelativeLayout rootView;

    public final TextView titleText;

    /**
     * The constructor is private, so bind is the only way to create an instance, and it runs only
     * after every lookup has succeeded.
     */
    private GpsNotificationLargeBinding(RelativeLayout rootView, Button btnGoToSettings, Button btnOpenApp, ImageView iconGps, RelativeLayout containerBody, TextView headText, TextView titleText) {
        this.rootView = rootView;
        this.btnGoToSettings = btnGoToSettings;
        this.btnOpenApp = btnOpenApp;
        this.iconGps = iconGps;
        this.containerBody = containerBody;
        this.headText = headText;
        this.titleText = titleText;
    }

    /**
     * i always holds the id currently being looked up, so a null lookup falls through to the throw
     * with exactly that id. For example, if both buttons are found but the icon is not, the
     * message names icon_gps_notification. rootView must be a RelativeLayout, or the cast in the
     * return throws ClassCastException.
     */
    public static GpsNotificationLargeBinding bind(View rootView) {
        int i = R.id.btn_go_to_settings_gps_big_notification;
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            i = R.id.btn_open_app_gps_big_notification;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, i);
            if (button2 != null) {
                i = R.id.icon_gps_notification;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.rv_container_body_gps_notification;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (relativeLayout != null) {
                        i = R.id.txt_head_gps_big_notification;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            i = R.id.txt_title_gps_big_notification;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView2 != null) {
                                return new GpsNotificationLargeBinding((RelativeLayout) rootView, button, button2, imageView, relativeLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static GpsNotificationLargeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so attachToParent stays false and parent is never touched.
        return inflate(inflater, null, false);
    }

    public static GpsNotificationLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params, and the
        // manual addView makes attaching optional. If attachToParent is true while parent is null,
        // addView throws NullPointerException.
        View inflate = inflater.inflate(R.layout.gps_notification_large, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
