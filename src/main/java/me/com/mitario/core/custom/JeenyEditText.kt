/*
 * Subclasses AppCompatEditText unchanged; @JvmOverloads generates the one-, two- and
 * three-argument constructors that layout inflation needs.
 */
package me.com.mitario.core.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class JeenyEditText
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr)
