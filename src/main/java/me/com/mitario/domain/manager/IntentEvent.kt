/*
 * Single-case sealed event wrapping a possibly null, mutable Intent.
 */
package me.com.mitario.domain.manager

import android.content.Intent

sealed class IntentEvent {
    data class OnNewIntent(var intent: Intent?) : IntentEvent()
}
