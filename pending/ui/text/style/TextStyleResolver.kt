/*
 * Turns a style value of type x_2 into a fully specified one for a given layout direction, and
 * blends two such values in lerp. resolve reads each property through its accessor and keeps it
 * when set, or substitutes a fallback when the value is null, equals the u0.a0_2.b.g() marker, or
 * is reported by w1.r_2.e. Text alignment goes through resolveTextAlign first, so the result
 * depends on direction. The merged values are then passed positionally into a new x_2.
 */
package ui.text.style

import androidx.compose.ui.unit.LayoutDirection
import ui.text.style.m_2
import ui.text.style.q_2
import ui.text.style.x_2
import u0.b1_2

object TextStyleResolver {

    /**
     * The Default constants are read only inside resolve, each as the fallback for one unset
     * property.
     */
    val DefaultFontSize: Long = w1.r_2.d(14)

    val DefaultLetterSpacing: Long = w1.r_2.d(0)

    /**
     * Despite its name, resolve uses this as the fallback for the value read through style.d().
     */
    val DefaultLineHeight: Long = u0.a0_2.b.f()

    /**
     * resolve uses this as the fallback for the value read through style.n().
     */
    val DefaultTextIndent: Long = w1.q_2.b.a()

    val DefaultColor = u0.a0_2.b.a()

    /**
     * Builds a two-argument x_2 from only the y() and x() parts of start and stop, each passed
     * with the same fraction to q_2.a and m_2.a.
     */
    fun lerp(start: x_2, stop: x_2, fraction: Float): x_2 {
        return x_2(
            q_2.a(start.y(), stop.y(), fraction),
            m_2.a(start.x(), stop.x(), fraction)
        )
    }

    fun resolve(style: x_2, direction: LayoutDirection): x_2 {
        // A color equal to the u0.a0_2.b.g() marker counts as unset and is replaced by
        // DefaultColor.
        val mergedColor = if (style.f() == u0.a0_2.b.g())
            DefaultColor
        else
            style.f()
        val mergedFontSize = if (w1.r_2.e(style.i()))
            DefaultFontSize
        else
            style.i()
        val mergedFontWeight = style.l() ?: q1.l_2.A.d()
        val mergedFontStyle = q1.j_2.c(style.j()?.i() ?: q1.j_2.b.b())
        val mergedFontSynthesis = q1.k_2.e(style.k()?.m() ?: q1.k_2.b.a())
        val mergedFontFamily = style.g() ?: q1.e_2.z.a()
        val mergedFontFeatureSettings = style.h() ?: ""
        val mergedLetterSpacing = if (w1.r_2.e(style.m()))
            DefaultLetterSpacing
        else
            style.m()
        val mergedBaselineShift = v1.a_2.b(style.e()?.h() ?: v1.a_2.b.a())
        val mergedTextGeometricTransform = style.t() ?: v1.f_2.c.a()
        val mergedLocaleList = style.o() ?: s1.f_2.B.a()
        val mergedBackground = if (style.d() == u0.a0_2.b.g())
            DefaultLineHeight
        else
            style.d()
        val mergedTextDecoration = style.r() ?: v1.d_2.b.c()
        val mergedShadow = style.p() ?: b1_2.d.a()
        val mergedDrawStyle = v1.c_2.g(style.q()?.m() ?: v1.c_2.b.f())
        // Alignment is resolved to a raw Int before being wrapped by v1.e_2.f, so a null alignment
        // still yields a direction-specific value.
        val resolvedTextAlign = resolveTextAlign(direction, style.s())
        val mergedTextAlign = v1.e_2.f(resolvedTextAlign)
        val mergedLineHeight = if (w1.r_2.e(style.n()))
            DefaultTextIndent
        else
            style.n()
        val mergedTextIndent = style.u() ?: v1.h_2.c.a()
        // Arguments are positional, so this order must match the x_2 constructor exactly.
        return x_2(
            mergedColor,
            mergedFontSize,
            mergedFontWeight,
            mergedFontStyle,
            mergedFontSynthesis,
            mergedFontFamily,
            mergedFontFeatureSettings,
            mergedLetterSpacing,
            mergedBaselineShift,
            mergedTextGeometricTransform,
            mergedLocaleList,
            mergedBackground,
            mergedTextDecoration,
            mergedShadow,
            mergedDrawStyle,
            mergedTextAlign,
            mergedLineHeight,
            mergedTextIndent
        )
    }

    fun resolveTextAlign(layoutDirection: LayoutDirection, textAlign: v1.e_2?): Int {
        val companion = v1.e_2.b
        val start = companion.a()
        // A set value other than the direction-dependent one is returned unchanged
        return if (textAlign != null && v1.e_2.i(textAlign.l(), start)) {
            // The when covers both LayoutDirection values, so no else branch is needed; for
            // example, Rtl with the start value returns companion.c().
            when (layoutDirection) {
                LayoutDirection.Ltr -> companion.b()
                LayoutDirection.Rtl -> companion.c()
            }
        } else if (textAlign == null) {
            // An unset alignment resolves from direction alone: companion.d() for Ltr,
            // companion.e() for Rtl.
            when (layoutDirection) {
                LayoutDirection.Ltr -> companion.d()
                LayoutDirection.Rtl -> companion.e()
            }
        } else {
            textAlign.l()
        }
    }
}
