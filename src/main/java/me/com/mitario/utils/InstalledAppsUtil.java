package me.com.mitario.utils;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.EasyApp;
import me.com.mitario.remoteconfig.RemoteConfigProvider;

/**
 * Which of the apps the server asks about are installed. The package names are a setting: the
 * remote-config value "competitor_packages", separated by commas.
 */
public final class InstalledAppsUtil {

    static final String KEY_PACKAGES = "competitor_packages";

    private InstalledAppsUtil() {
    }

    public static List<String> getInstalledCompetitors() {
        PackageManager packageManager = EasyApp.getInstance().getPackageManager();
        List<String> installed = new ArrayList<>();
        for (String name : RemoteConfigProvider.INSTANCE.getString(KEY_PACKAGES).split(",")) {
            String packageName = name.trim();
            if (packageName.isEmpty()) {
                continue;
            }
            try {
                packageManager.getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not installed
            }
        }
        return installed;
    }
}
