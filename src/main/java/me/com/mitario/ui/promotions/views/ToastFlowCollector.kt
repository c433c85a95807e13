/*
 * Shows each string emitted to the flow as a short Android toast, using the context given at
 * construction.
 */
package me.com.mitario.ui.promotions.views

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * flow collector for toast messages
 */

class ToastFlowCollector(private val context: Context): FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
