package ripple

import android.content.Context
import android.view.ViewGroup
import androidx.compose.material.ripple.AndroidRippleIndicationInstance

@SuppressWarnings("VisibleForTests")
class RippleHostContainer(
    context: Context
) : ViewGroup(context) {
    /**
     * The released host goes back to availableHosts but stays in hostViews. If no host is mapped,
     * nothing is pooled.
     */
    fun AndroidRippleIndicationInstance.disposeInstance() {
        n()
        val host = hostMap.getHost(this)
        if (host != null) {
            host.release()
            hostMap.removeInstance(this)
            availableHosts += host
        }
    }

    /**
     * Lookup order: the host already bound to this instance, then a pooled host, then a new view,
     * then a host taken from another instance at nextHostIndex.
     */
    fun AndroidRippleIndicationInstance.obtainHost(): RippleHostView {
        // If this is already associated with a host, return that
        val existingHost = hostMap.getHost(this)
        if (existingHost != null) {
            return existingHost
        }
        // If there is an available host from a previously released instance, use that
        var host = availableHosts.removeFirstOrNull()
        if (host == null) {
            // A new view is created only when the index is past the end of hostViews. Because the
            // index wraps at maxHosts, hostViews never grows beyond 5.
            if (nextHostIndex > hostViews.lastIndex) {
                // No host at this index yet, allocate a new one
                host = RippleHostView(context = context)
                addView(host)
                hostViews += host
            } else {
                // Reuse an existing host
                host = hostViews[nextHostIndex]
                // Un-associate previous instance
                val previousInstance = hostMap.getInstance(host)
                // The previous instance is disposed and unmapped before reuse, so one host never
                // serves two instances.
                if (previousInstance != null) {
                    previousInstance.n()
                    hostMap.removeInstance(previousInstance)
                    host.release()
                }
            }
            // The index runs 1, 2, 3, 4, 0, 1… with maxHosts 5, and it advances only when no
            // pooled host was used.
            nextHostIndex = if (nextHostIndex < maxHosts - 1) nextHostIndex + 1 else 0
        }
        // Associate new instance
        hostMap.putInstance(this, host)
        return host
    }

    /**
     * The maximum number of [RippleHostView]s that can be allocated at any moment. If a new
     * [AndroidRippleIndicationInstance] starts being used after this number, earlier
     * [AndroidRippleIndicationInstance]s must have [AndroidRippleIndicationInstance.n] called.
     */
    private val maxHosts = 5
    private val hostViews = mutableListOf<RippleHostView>()
    private val availableHosts = mutableListOf<RippleHostView>()
    private val hostMap = RippleHostMap()

    /**
     * The next index inside [hostViews] that we can steal ripples from for another
     * [AndroidRippleIndicationInstance]. This index will be incremented as new
     * [AndroidRippleIndicationInstance]s are used, and will wrap around [maxHosts].
     * @see [AndroidRippleIndicationInstance.n]
     */
    private var nextHostIndex = 0

    init {
        // This view measures 0×0, so with clipping on, the hosted ripples would be cut away
        // entirely.
        clipChildren = false
        // Add the first ripple host eagerly - if we only have one active ripple it will always use
        // this host
        val initialHost = RippleHostView(context = context)
        addView(initialHost)
        hostViews += initialHost
        availableHosts += initialHost
        // The first host is already pooled and is taken from availableHosts, so the index starts
        // past it.
        nextHostIndex = 1
        setTag(p0.e_2.I, true)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // This view only hosts the ripple views and takes no space
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // no-op
    }
}
