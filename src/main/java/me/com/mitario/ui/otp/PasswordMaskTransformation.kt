/*
 * Masks displayed text by wrapping it in PasswordCharSequence; a null source throws
 * NullPointerException.
 */
package me.com.mitario.ui.otp

import android.text.method.PasswordTransformationMethod
import android.view.View

internal class PasswordMaskTransformation : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return PasswordCharSequence(source!!)
    }
}
