/*
 * Wraps AlertDialogHelper for activities and fragments. Each function builds a helper from the
 * given texts, applies the caller's configuration block to it, and returns the built dialog
 * without showing it.
 */
package me.com.mitario.utils.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

inline fun Activity.showActivityDialog(
        title: CharSequence? = null,
        message: CharSequence? = null,
        isCancelable: Boolean,
        isAlert: Boolean = false,
        func: AlertDialogHelper.() -> Unit
) = AlertDialogHelper(context = this, title = title, message = message, isCancelable = isCancelable, isAlert = isAlert)
    .also(func)
    .build()

inline fun Fragment.showFragmentDialog(
        title: CharSequence? = null,
        message: CharSequence? = null,
        isCancelable: Boolean,
        isAlert: Boolean = false,
        func: AlertDialogHelper.() -> Unit
): AlertDialog = AlertDialogHelper(context = requireContext(), title = title, message = message, isCancelable = isCancelable, isAlert = isAlert)
    .also(func)
    .build()
