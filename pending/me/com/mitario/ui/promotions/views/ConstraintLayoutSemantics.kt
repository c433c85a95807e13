/*
 * Semantics callback that passes its receiver and the Measurer given at construction to a2.p_2.a,
 * and always returns k_2.a.
 */
package me.com.mitario.ui.promotions.views

import a2.p_2

import androidx.constraintlayout.compose.Measurer

import app.function.l_2

import kotlin.jvm.internal.Lambda

import l1.o_2

import qi.k_2

class ConstraintLayoutSemantics(private val measurer: Measurer) : Lambda<k_2>(1),
    l_2<o_2, k_2> {

    override fun invoke(semantics: o_2): k_2 {
        p_2.a(semantics, measurer)
        return k_2.a
    }
}
