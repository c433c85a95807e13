package window

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Properties used to customize the behavior of a popup.
 *
 * @property focusable Indicates if the popup can grab the focus.
 *
 * @property dismissOnBackPress Whether the popup can be dismissed by pressing
 * the back button.
 *
 * @property dismissOnClickOutside Whether the popup is dismissed when a user
 * clicks outside the popup bounds.
 *
 * @property securePolicy Policy for the window's secure flag.
 *
 * @property clippingEnabled Indicates if the popup can be clipped to the screen
 * bounds.
 *
 * @property systemGestureExcluded Indicates if the popup should be opted out of
 * system gesture insets.
 *
 * @property usePlatformDefaultWidth Whether the width of the popup's content should be limited
 * to the platform default.
 */
class PopupProperties(
    val focusable: Boolean = false,
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val clippingEnabled: Boolean = true,
    val systemGestureExcluded: Boolean = true,
    val usePlatformDefaultWidth: Boolean = false,
) {

    /**
     * Keeps source compatibility for six-argument callers; usePlatformDefaultWidth is fixed to
     * false, the same as the primary default, unlike DialogProperties.
     */
    constructor(
        focusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        clippingEnabled: Boolean = true,
        systemGestureExcluded: Boolean = true,
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        clippingEnabled,
        systemGestureExcluded,
        false,
    )

    /**
     * All seven properties must match; a popup differing only in focusable or clippingEnabled is
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (systemGestureExcluded != other.systemGestureExcluded) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Each step multiplies by 31 before adding the next field, so the field order affects the
     * result. Every field that equals compares is included, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + systemGestureExcluded.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
