package ch.dorlevan.nxdroid.lib;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.dorlevan.nxdroid.core.CoreUtils;
import ch.dorlevan.nxdroid.core.NxConfig;

/**
 * A plain list of the library's debug settings: version, server, log level and IMSI.
 */
class SettingsDebugView extends LinearLayout {

    SettingsDebugView(Activity activity, String imsi) {
        super(activity);
        setOrientation(VERTICAL);
        addLine(activity, "NxDroid " + NxConfig.appVersion);
        addLine(activity, "Server: " + NxConfig.ServerEndPoint);
        addLine(activity, "Log level: " + NxConfig.debugLevelToString(CoreUtils.logLevel()));
        addLine(activity, "IMSI: " + (imsi != null ? imsi : "unknown"));
    }

    private void addLine(Activity activity, String text) {
        TextView line = new TextView(activity);
        line.setText(text);
        addView(line);
    }
}
