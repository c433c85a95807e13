package window

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Properties used to customize the behavior of a dialog.
 *
 * @property dismissOnBackPress Whether the dialog can be dismissed by pressing
 * the back button.
 *
 * @property dismissOnClickOutside Whether the dialog is dismissed when a user
 * clicks outside the dialog bounds.
 *
 * @property securePolicy Policy for the window's secure flag.
 *
 * @property usePlatformDefaultWidth Whether the width of the dialog's content should be limited
 * to the platform default.
 */
class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val usePlatformDefaultWidth: Boolean = true,
) {

    /**
     * Keeps source compatibility for three-argument callers; usePlatformDefaultWidth is fixed to
     * true, matching the primary default.
     */
    constructor(
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    ) : this(dismissOnBackPress, dismissOnClickOutside, securePolicy, true)

    /**
     * Compares all four properties, so two instances built with the same values are equal even
     * when they are distinct objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogProperties) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Combines the same four fields that equals compares, so equal instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
