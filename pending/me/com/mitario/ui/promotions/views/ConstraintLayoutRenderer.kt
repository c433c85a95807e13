/*
 * Draws one promotion row as two side-by-side constraint sections inside the caller's
 * ConstraintLayoutScope: an icon section with fraction 0.25f and a details section with 0.75f,
 * each constrained through the reference of the other from scope.f(). ConstraintLayoutRenderer is
 * the two-argument content function (composer, flags), and invoke passes both to renderLayout.
 * Each section builds its own Measurer, ConstraintLayoutScope and Boolean state.
 * ConstraintLayoutKt.f turns these into a measure policy and a helper callback, and LayoutKt.a
 * then lays out PromotionIconContent or PromotionDetailsContent. The scope's b() value is read
 * before and after both sections, and onHelpersChanged runs when the two reads differ.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer

import app.function.a_2
import app.function.l_2
import app.function.p_2

import e0.e0_2
import e0.f_2

import g1.s_2

import k1.e_2

import kotlin.jvm.internal.Lambda

import l0.b_2

import me.com.mitario.R
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionType
import me.com.mitario.utils.TranslationHelper

import p0.d_2

import qi.k_2

/**
 * Only the bits of changed above bit 6 are ever read, through the shift in renderLayout; onClick
 * and dirty go unchanged to PromotionDetailsContent, and translationManager and promotion go to
 * both sections.
 */
class ConstraintLayoutRenderer(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: a_2<k_2>,
    private val promotion: PromotionModel,
    private val translationManager: TranslationHelper?,
    private val onClick: l_2<in PromotionModel, k_2>?,
    private val dirty: Int
) : Lambda<k_2>(2), p_2<f_2, Int, k_2> {

    /**
     * The flags argument reaches renderLayout unchanged, and the result is always k_2.a.
     */
    override fun invoke(composer: f_2, flags: Int): k_2 {
        renderLayout(composer, flags)
        return k_2.a
    }

    @Suppress("UNCHECKED_CAST")
    fun renderLayout(composer: f_2, flags: Int) {
        // composer.s() is only consulted when flags masked with 0xb is exactly 2; for example,
        // flags 2 gives 2 xor 2 = 0, while flags 3 gives 1 and goes straight to the else branch.
        if (((flags and 0xb) xor 2) == 0 && composer.s()) {
            composer.z()
        } else {
            // This value is read before scope.c() and before either section is built, so the
            // comparison at the end covers everything composed for both sections.
            val helpersHashCode = scope.b()
            scope.c()
            val layoutScope = scope
            // Bits 7 to 9 of changed move into bits 4 to 6, and 8 is always ORed in; for example,
            // changed 0x380 shifts to 0x70 and yields 0x78, while changed 0 yields 8.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            if (((if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.N(layoutScope)) 4 else 2) else scopeFlags) and 0x5b) == 18 && composer.s()) {
                composer.z()
            } else {
                // The two references are crossed: the icon section's constraint is built from
                // detailsRef, and the details section's constraint is built from iconRef.
                val refs = layoutScope.f()
                val iconRef = refs.a()
                val detailsRef = refs.b()

                val painter: Painter
                // Any promotionType other than BONUS or GUARANTEE gets the commission-discount
                // drawable. Each branch passes its own key to composer.e and ends with J.
                when (promotion.promotionType) {
                    PromotionType.BONUS -> {
                        composer.e(-1423527790)
                        painter = e_2.c(R.drawable.ic_promotion_bonus, composer, 0)
                        composer.J()
                    }
                    PromotionType.GUARANTEE -> {
                        composer.e(-1423527655)
                        painter = e_2.c(R.drawable.ic_promotion_guarantee, composer, 0)
                        composer.J()
                    }
                    else -> {
                        composer.e(-1423527535)
                        painter = e_2.c(R.drawable.ic_promotion_commission_discount, composer, 0)
                        composer.J()
                    }
                }

                val listColor = getListColor(promotion.promotionListType)
                val modifierCompanion = d_2.m
                // The 0.25f here and the 0.75f for details add up to 1, so keep them paired when
                // changing either.
                val iconSectionModifier = SizeKt.m(modifierCompanion, 0.25f)

                composer.e(-3686930)
                val detailsRefChanged = composer.N(detailsRef)
                var constrainIconSection = composer.f()
                // ConstrainRightSection is rebuilt when N(detailsRef) is true or when f() returns
                // the same instance as f_2.a.a(). Otherwise, the object returned by f() is cast to
                // l_2 and used.
                if (detailsRefChanged || constrainIconSection === f_2.a.a()) {
                    constrainIconSection = ConstrainRightSection(detailsRef)
                    composer.F(constrainIconSection)
                }
                composer.J()

                // Only the icon section is passed through BackgroundKt.d with listColor; the
                // details modifier does not get this call.
                val iconModifier = BackgroundKt.d(
                    layoutScope.d(iconSectionModifier, iconRef, constrainIconSection as l_2<Any?, k_2>),
                    listColor,
                    null,
                    2,
                    null)

                // This key is opened here and closed by the J after LayoutKt.a; the details block
                // repeats the same key and pairing.
                composer.e(-270267587)

                composer.e(-3687241)
                // The Measurer, the ConstraintLayoutScope and the state from
                // SnapshotStateKt.j(false, ...) are each created only when f() returns the
                // f_2.a.a() instance, and their creation depends on no argument such as promotion
                // or changed.
                var rememberedIconMeasurer = composer.f()
                val composerCompanion = f_2.a
                if (rememberedIconMeasurer === composerCompanion.a()) {
                    rememberedIconMeasurer = Measurer()
                    composer.F(rememberedIconMeasurer)
                }
                composer.J()
                val iconMeasurer = rememberedIconMeasurer as Measurer

                composer.e(-3687241)
                var rememberedIconScope = composer.f()
                if (rememberedIconScope === composerCompanion.a()) {
                    rememberedIconScope = ConstraintLayoutScope()
                    composer.F(rememberedIconScope)
                }
                composer.J()
                val iconScope = rememberedIconScope as ConstraintLayoutScope

                composer.e(-3687241)
                var rememberedIconState = composer.f()
                if (rememberedIconState === composerCompanion.a()) {
                    rememberedIconState = SnapshotStateKt.j(false, null, 2, null)
                    composer.F(rememberedIconState)
                }
                composer.J()

                // The Pair's first item becomes the measure policy and its second item becomes the
                // callback given to PromotionIconContent. iconMeasurer is also handed to
                // PromotionIconSemantics, so layout and semantics use the same Measurer.
                val iconLayout: Pair<s_2, a_2<k_2>> = ConstraintLayoutKt.f(
                    257,
                    iconScope,
                    rememberedIconState as e0_2<Boolean>,
                    iconMeasurer,
                    composer,
                    4544)

                val iconMeasurePolicy = iconLayout.a()
                val iconHelpersChanged = iconLayout.b()
                // The content lambda is wrapped by b_2.b with key -819894182 and receives the
                // painter chosen above, translationManager and promotion.
                LayoutKt.a(
                    SemanticsModifierKt.b(
                        iconModifier,
                        false,
                        PromotionIconSemantics(iconMeasurer),
                        1,
                        null),
                    b_2.b(composer, -819894182, true,
                        PromotionIconContent(iconScope, 0, iconHelpersChanged, painter, translationManager,
                            promotion)) as p_2<f_2, Int, k_2>,
                    iconMeasurePolicy,
                    composer,
                    48,
                    0)

                composer.J()

                val detailsSectionModifier = SizeKt.m(modifierCompanion, 0.75f)

                composer.e(-3686930)
                val iconRefChanged = composer.N(iconRef)
                var constrainDetailsSection = composer.f()
                // This mirrors the icon constraint: ConstrainLeftSection is built from iconRef and
                // is rebuilt under the same rule, keyed on N(iconRef).
                if (iconRefChanged || constrainDetailsSection === composerCompanion.a()) {
                    constrainDetailsSection = ConstrainLeftSection(iconRef)
                    composer.F(constrainDetailsSection)
                }
                composer.J()

                val detailsModifier = layoutScope.d(detailsSectionModifier, detailsRef,
                    constrainDetailsSection as l_2<Any?, k_2>)

                composer.e(-270267587)

                composer.e(-3687241)
                // The details section creates its own Measurer, scope and state rather than
                // reusing the icon's, so the two nested layouts share none of these objects.
                var rememberedDetailsMeasurer = composer.f()
                if (rememberedDetailsMeasurer === composerCompanion.a()) {
                    rememberedDetailsMeasurer = Measurer()
                    composer.F(rememberedDetailsMeasurer)
                }
                composer.J()
                val detailsMeasurer = rememberedDetailsMeasurer as Measurer

                composer.e(-3687241)
                var rememberedDetailsScope = composer.f()
                if (rememberedDetailsScope === composerCompanion.a()) {
                    rememberedDetailsScope = ConstraintLayoutScope()
                    composer.F(rememberedDetailsScope)
                }
                composer.J()
                val detailsScope = rememberedDetailsScope as ConstraintLayoutScope

                composer.e(-3687241)
                var rememberedDetailsState = composer.f()
                if (rememberedDetailsState === composerCompanion.a()) {
                    rememberedDetailsState = SnapshotStateKt.j(false, null, 2, null)
                    composer.F(rememberedDetailsState)
                }
                composer.J()

                val detailsLayout: Pair<s_2, a_2<k_2>> = ConstraintLayoutKt.f(
                    257,
                    detailsScope,
                    rememberedDetailsState as e0_2<Boolean>,
                    detailsMeasurer,
                    composer,
                    4544)

                val detailsMeasurePolicy = detailsLayout.a()
                val detailsHelpersChanged = detailsLayout.b()
                // Only this section receives onClick and dirty, through PromotionDetailsContent,
                // and PromotionItemSemantics gets detailsMeasurer.
                LayoutKt.a(
                    SemanticsModifierKt.b(
                        detailsModifier,
                        false,
                        PromotionItemSemantics(detailsMeasurer),
                        1,
                        null),
                    b_2.b(composer, -819894182, true,
                        PromotionDetailsContent(detailsScope, 0, detailsHelpersChanged, promotion,
                            translationManager, onClick, dirty)) as p_2<f_2, Int, k_2>,
                    detailsMeasurePolicy,
                    composer,
                    48,
                    0)

                composer.J()
            }

            // Helpers changed during this composition, so the layout has to be measured again.
            if (scope.b() != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
