/*
 * Same pattern for AppCompatTextView: no added behaviour, with overloaded constructors so XML
 * inflation can pass attributes.
 */
package me.com.mitario.core.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class JeenyTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr)
