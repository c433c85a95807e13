/*
 * Resolves a policy to a flag: SecureOff gives false, SecureOn gives true, and Inherit returns the
 * passed value.
 */
package window

import androidx.compose.ui.window.SecureFlagPolicy

fun SecureFlagPolicy.resolveSecureFlag(inherited: Boolean) =
    when (this) {
        SecureFlagPolicy.SecureOff -> false
        SecureFlagPolicy.SecureOn -> true
        SecureFlagPolicy.Inherit -> inherited
    }
