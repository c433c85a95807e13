/*
 * Builds activity, broadcast and service PendingIntents, choosing flags by the running API level.
 * From Android 12 (S) on, which demands an explicit mutability flag, activity intents add
 * FLAG_IMMUTABLE to FLAG_UPDATE_CURRENT. Broadcast and service intents from Android 11 (R) on
 * ignore the caller's flag and use FLAG_IMMUTABLE alone.
 */
package me.com.mitario.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory {
    /**
     * Silences lint's missing-mutability warning, which the older branches trigger by omitting
     * FLAG_IMMUTABLE.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun getActivityPendingIntent(
        context: Context, requestCode: Int, intent: Intent
    ): PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
            context, requestCode, intent,
            FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
        )
    } else {
        PendingIntent.getActivity(context, requestCode, intent, FLAG_UPDATE_CURRENT)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun getBroadcastPendingIntent(
        context: Context, requestCode: Int, intent: Intent, flag: Int
    ): PendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // Below R the caller's flag passes through unchanged, for example FLAG_UPDATE_CURRENT.
        PendingIntent.getBroadcast(context, requestCode, intent, flag)
    } else {
        PendingIntent.getBroadcast(
            context, requestCode, intent,
            FLAG_IMMUTABLE
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun getServicePendingIntent(
        context: Context, requestCode: Int, intent: Intent, flag: Int
    ): PendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        PendingIntent.getService(context, requestCode, intent, flag)
    } else {
        PendingIntent.getService(
            context, requestCode, intent,
            FLAG_IMMUTABLE
        )
    }
}
