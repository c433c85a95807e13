// Stand-in for com.adjust.sdk.oaid.AdjustOaid (the Adjust OAID plugin), which is not served here. The OAID exists
// only on devices with the MSA SDK, so reading it does nothing here.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @JvmStatic
    fun readOaid(context: Context) {}
}
