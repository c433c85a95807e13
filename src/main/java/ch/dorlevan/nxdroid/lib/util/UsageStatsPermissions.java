/*
 * Checks the usage access permission from three sides: whether the system has a settings screen
 * for it, whether the app op is allowed for this app, and whether the running-process list returns
 * at most one entry. Each method is a static check that stands alone.
 */
package ch.dorlevan.nxdroid.lib.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class UsageStatsPermissions {
    @TargetApi(21)
    public static boolean isUsageStatsSettingAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);

        // check if activity is found
        return (intent.resolveActivity(packageManager) != null);
    }

    @TargetApi(21)
    public static boolean isUsageStatsSettingGranted(Context context) {
        int mode = AppOpsManager.MODE_DEFAULT;
        try {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            // get available op field
            Field field = appOps.getClass().getField("OP_GET_USAGE_STATS");
            Method method = appOps
                    .getClass()
                    .getMethod(
                            "noteOp",
                            new Class[]{int.class, int.class,
                                    String.class});
            Object ret = method.invoke(appOps, ((Integer) field.getInt(appOps)),
                    Process.myUid(), context.getPackageName());
            mode = (Integer) ret;
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            // no way to determine whether the setting was granted
            return false;
        }
    }

    public static boolean isUsageStatsSettingRequired(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procList = am
                .getRunningAppProcesses();
        // A null list, or a list with a single entry such as only this process, gives true; two or
        // more entries give false.
        if (procList == null || procList.size() <= 1) {
            return true;
        }
        return false;
    }

}
