/*
 * File-private constants for location requests: an action name, a log tag, a request code and two
 * millisecond timings.
 */
package me.com.mitario.service

private const val actionRequestLocation = "ACTION_REQUEST_LOCATION"
private const val logTag = "LTS"
private const val requestCode = 4818
private const val locationTimeoutMillis = 3000L
private const val locationIntervalMillis = 5000L
