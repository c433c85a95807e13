/*
 * Keeps a one-to-one pairing between ripple indication instances and the host views drawing them,
 * as two maps that mirror each other so either side is found by a direct lookup; putInstance
 * writes both directions and removeInstance clears both.
 */
package ripple

import androidx.compose.material.ripple.AndroidRippleIndicationInstance

class RippleHostMap {
    private val hostByInstance = mutableMapOf<AndroidRippleIndicationInstance, RippleHostView>()
    private val instanceByHost = mutableMapOf<RippleHostView, AndroidRippleIndicationInstance>()

    fun getInstance(rippleHostView: RippleHostView): AndroidRippleIndicationInstance? {
        return instanceByHost[rippleHostView]
    }

    fun getHost(indicationInstance: AndroidRippleIndicationInstance): RippleHostView? {
        return hostByInstance[indicationInstance]
    }

    fun removeInstance(indicationInstance: AndroidRippleIndicationInstance) {
        // The host is read before the forward entry is dropped so its reverse entry can be removed
        // too; an unknown instance leaves both maps unchanged.
        hostByInstance[indicationInstance]?.let { host ->
            instanceByHost.remove(host)
        }
        hostByInstance.remove(indicationInstance)
    }

    /**
     * Overwrites both directions but leaves any earlier pair that involved either argument in the
     * other map, so an old pairing is removed first.
     */
    fun putInstance(
        indicationInstance: AndroidRippleIndicationInstance,
        rippleHostView: RippleHostView
    ) {
        hostByInstance[indicationInstance] = rippleHostView
        instanceByHost[rippleHostView] = indicationInstance
    }
}
