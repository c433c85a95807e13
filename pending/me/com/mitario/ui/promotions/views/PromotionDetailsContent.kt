/*
 * Composes the details section of one promotion row inside a ConstraintLayout scope, splitting it
 * into five refs: an optional completed background, a header box with the description, at most one
 * middle box, and a footer row with the subscribe button and status. The middle box is picked from
 * promotionListType, status and currentStatus. The middle and footer constraint lambdas are kept
 * in stored slots keyed on headerRef, so those blocks are placed relative to the header. All
 * composing runs between two scope.b() reads, and onHelpersChanged fires only if they differ. Each
 * e(...) group and each node started by r() is closed in reverse order by J() or K(), so every
 * branch must keep those pairs balanced.
 */
package me.com.mitario.ui.promotions.views

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.function.a_2
import app.function.l_2
import app.function.p_2

import e0.f_2
import e0.q0_2

import g1.b_2

import kotlin.jvm.internal.Lambda

import me.com.mitario.R
import me.com.mitario.domain.model.promotion.PromotionCurrentStatusType
import me.com.mitario.domain.model.promotion.PromotionListType
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionStatusType
import me.com.mitario.utils.TranslationHelper

import mj.o_2

import p0.d_2

import qi.k_2

import u0.a0_2

import w1.g_2

/**
 * Details column: an optional completed background, a header with the description, then either
 * missed rides, progress or nothing, and a footer row with the subscribe button and an optional
 * status.
 */
class PromotionDetailsContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: a_2<k_2>,
    private val promotion: PromotionModel,
    private val translationManager: TranslationHelper?,
    private val onClick: l_2<in PromotionModel, k_2>?,
    private val dirty: Int
) : Lambda<k_2>(2), p_2<f_2, Int, k_2> {

    /**
     * Only delegates to renderDetails and returns k_2.a, so this result is the same whichever path
     * renderDetails takes.
     */
    override fun invoke(composer: f_2, flags: Int): k_2 {
        renderDetails(composer, flags)
        return k_2.a
    }

    /**
     * The unchecked casts turn values read back from stored slots into l_2<Any?, k_2> before they
     * are passed to layoutScope.d.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderDetails(composer: f_2, flags: Int) {
        // Worked values: flags 2 gives 2 and 0xb = 2, then 2 xor 2 = 0, so skipping can happen if
        // s() agrees; flags 0 gives 0 xor 2 = 2 and flags 0xa gives 0xa xor 2 = 8, so both always
        // compose.
        if (((flags and 0xb) xor 2) == 0 && composer.s()) {
            composer.z()
        } else {
            // The hash must be read before c() and before any ref or constraint below is made, or
            // the check at the end would not see the changes made in this pass.
            val helpersHashCode = scope.b()
            scope.c()
            val layoutScope = scope
            // With changed 0, scopeFlags is 0 or 8 = 8; 8 and 0xe is 8, so N is not called, and 8
            // and 0x5b is 8, not 18, so the inner body composes.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            if (((if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.N(layoutScope)) 4 else 2) else scopeFlags) and 0x5b) == 18 && composer.s()) {
                composer.z()
            } else {
                // The five refs are taken in order a() to e(), and each local name follows that
                // order.
                val refs = layoutScope.f()
                val headerRef = refs.a()
                val progressRef = refs.b()
                val missedRef = refs.c()
                val footerRef = refs.d()
                // headerRef and footerRef are used on every pass, while backgroundRef, missedRef
                // and progressRef are used only when their block is drawn.
                val backgroundRef = refs.e()

                // The group is opened and closed whether or not the completed background is drawn.
                composer.e(-374544428)
                // ConstrainFrame is passed as a value, not built from a ref, so unlike the lambdas
                // below it needs no stored slot.
                if (promotion.isCompleted) {
                    val backgroundModifier = layoutScope.d(d_2.m, backgroundRef, ConstrainFrame)
                    ImageKt.a(
                        e_2Painter(composer),
                        "",
                        backgroundModifier,
                        null,
                        b_2.a.a(),
                        0.0f,
                        null,
                        composer,
                        24632,
                        104)
                }
                composer.J()

                val modifierCompanion = d_2.m
                // ConstrainTimeLabel is also passed as a value; the constraint is applied
                // innermost, then the SizeKt.h call with g_2.h(58), then SizeKt.n on the outside.
                val headerModifier = SizeKt.n(
                    SizeKt.h(layoutScope.d(modifierCompanion, headerRef, ConstrainTimeLabel), 0.0f, g_2.h(58), 1, null),
                    0.0f,
                    1,
                    null)

                // Header box: the measure policy comes from BoxKt.i with alignmentCompanion.j(),
                // and the key pair -1990474327 and 1376089394 opens here.
                composer.e(-1990474327)
                val alignmentCompanion = p0.a_2.a
                val headerMeasurePolicy = BoxKt.i(alignmentCompanion.j(), false, composer, 0)
                composer.e(1376089394)
                // Density, layout direction and view configuration are read here, before r(), and
                // written into the node by the Updater calls, so the node gets the values current
                // in this pass.
                val headerDensity = composer.L(CompositionLocalsKt.e())
                val headerLayoutDirection = composer.L(CompositionLocalsKt.j())
                val headerViewConfiguration = composer.L(CompositionLocalsKt.m())
                val nodeCompanion = ComposeUiNode.b
                val headerFactory = nodeCompanion.a()
                // headerContent is built from headerModifier but only invoked after h(), so the
                // modifier and its constraint reach the layout through that call.
                val headerContent = LayoutKt.b(headerModifier)
                // Runs before the node is started. Every Box and Row block below repeats the same
                // sequence.
                if (composer.v() !is e0.d_2<*>) {
                    e0.e_2.c()
                }
                composer.r()
                // When n() is true the node is created from headerFactory through E; otherwise D()
                // is called and headerFactory goes unused.
                if (composer.n()) {
                    composer.E(headerFactory)
                } else {
                    composer.D()
                }
                // The four Updater calls must come after t() and before h().
                composer.t()
                val headerUpdater = Updater.a(composer)
                // Each Updater.c pairs one value with its nodeCompanion setter: the measure policy
                // with d(), density with b(), layout direction with c(), view configuration with
                // f().
                Updater.c(headerUpdater, headerMeasurePolicy, nodeCompanion.d())
                Updater.c(headerUpdater, headerDensity, nodeCompanion.b())
                Updater.c(headerUpdater, headerLayoutDirection, nodeCompanion.c())
                Updater.c(headerUpdater, headerViewConfiguration, nodeCompanion.f())
                composer.h()
                headerContent.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                // Two content keys, 2058660585 and then -1253629305, wrap each Box body; the
                // footer Row uses 2058660585 with -326682362 instead.
                composer.e(2058660585)
                // The closing calls mirror the opens: J twice for the two inner keys, K for the
                // node started at r(), then J twice for 1376089394 and -1990474327.
                composer.e(-1253629305)
                val boxScope = BoxScopeInstance.a
                // The description gets only the promotion and flags 8; translationManager is not
                // passed to it.
                PromotionDescription(promotion, composer, 8)
                composer.J()
                composer.J()
                composer.K()
                composer.J()
                composer.J()

                // Only one middle block is drawn. MISSED needs status ACTIVE. TODAY needs
                // currentStatus ACTIVE and status ACTIVE or COMPLETED. Any other case still opens
                // and closes an empty group under its own key.
                if (promotion.promotionListType == PromotionListType.MISSED
                    && promotion.status == PromotionStatusType.ACTIVE) {
                    // Each middle branch opens its group under a different key (-374542915,
                    // -374541809, -374541043), so the slot each branch reads stays under that
                    // branch's key.
                    composer.e(-374542915)

                    // The missed block uses ConstrainDescription and the progress block uses
                    // ConstrainDescriptionIndented, each held in its own stored slot and refreshed
                    // only when headerRef changes.
                    composer.e(-3686930)
                    val headerRefChanged = composer.N(headerRef)
                    var constrainDescription = composer.f()
                    if (headerRefChanged || constrainDescription === f_2.a.a()) {
                        constrainDescription = ConstrainDescription(headerRef)
                        composer.F(constrainDescription)
                    }
                    composer.J()

                    // Here SizeKt.n wraps the modifier after it is constrained; the footer applies
                    // SizeKt.n before constraining, and the progress block uses no SizeKt call.
                    val missedModifier = SizeKt.n(
                        layoutScope.d(modifierCompanion, missedRef, constrainDescription as l_2<Any?, k_2>),
                        0.0f,
                        1,
                        null)

                    // The same Box sequence as the header, with its own measure policy, locals and
                    // factory.
                    composer.e(-1990474327)
                    val missedMeasurePolicy = BoxKt.i(alignmentCompanion.j(), false, composer, 0)
                    composer.e(1376089394)
                    val missedDensity = composer.L(CompositionLocalsKt.e())
                    val missedLayoutDirection = composer.L(CompositionLocalsKt.j())
                    val missedViewConfiguration = composer.L(CompositionLocalsKt.m())
                    val missedFactory = nodeCompanion.a()
                    val missedContent = LayoutKt.b(missedModifier)
                    if (composer.v() !is e0.d_2<*>) {
                        e0.e_2.c()
                    }
                    composer.r()
                    if (composer.n()) {
                        composer.E(missedFactory)
                    } else {
                        composer.D()
                    }
                    composer.t()
                    val missedUpdater = Updater.a(composer)
                    Updater.c(missedUpdater, missedMeasurePolicy, nodeCompanion.d())
                    Updater.c(missedUpdater, missedDensity, nodeCompanion.b())
                    Updater.c(missedUpdater, missedLayoutDirection, nodeCompanion.c())
                    Updater.c(missedUpdater, missedViewConfiguration, nodeCompanion.f())
                    composer.h()
                    missedContent.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                    composer.e(2058660585)
                    composer.e(-1253629305)

                    // No clamping is applied: target 10 and completed 7 gives 3, and completed
                    // above target gives a negative count.
                    val missedRides = promotion.targetRides - promotion.completedRides
                    // Without a translationManager the label falls back to an empty string, and
                    // the count is still shown.
                    val missedRidesLabel = translationManager?.translate("DRM_missedRides") ?: ""
                    // The count and the label are passed separately, so a missing translation
                    // still leaves the number.
                    PromotionMissedRidesText(missedRides, missedRidesLabel, composer, 0)

                    composer.J()
                    composer.J()
                    composer.K()
                    composer.J()
                    composer.J()

                    // Closes -374542915 after the five closes that end the missed box.
                    composer.J()
                } else if (promotion.promotionListType == PromotionListType.TODAY
                    && promotion.currentStatus == PromotionCurrentStatusType.ACTIVE
                    && (promotion.status == PromotionStatusType.ACTIVE
                    || promotion.status == PromotionStatusType.COMPLETED)) {
                    // Reached only when the MISSED test fails; for example TODAY with
                    // currentStatus ACTIVE and status COMPLETED draws progress, while TODAY with
                    // currentStatus null goes to the empty group.
                    composer.e(-374541809)

                    composer.e(-3686930)
                    val headerRefChanged = composer.N(headerRef)
                    var constrainDescriptionIndented = composer.f()
                    if (headerRefChanged || constrainDescriptionIndented === f_2.a.a()) {
                        constrainDescriptionIndented = ConstrainDescriptionIndented(headerRef)
                        composer.F(constrainDescriptionIndented)
                    }
                    composer.J()

                    // Only the constraint is applied to the progress modifier, with no width call.
                    val progressModifier = layoutScope.d(modifierCompanion, progressRef,
                        constrainDescriptionIndented as l_2<Any?, k_2>)

                    composer.e(-1990474327)
                    val progressMeasurePolicy = BoxKt.i(alignmentCompanion.j(), false, composer, 0)
                    composer.e(1376089394)
                    val progressDensity = composer.L(CompositionLocalsKt.e())
                    val progressLayoutDirection = composer.L(CompositionLocalsKt.j())
                    val progressViewConfiguration = composer.L(CompositionLocalsKt.m())
                    val progressFactory = nodeCompanion.a()
                    val progressContent = LayoutKt.b(progressModifier)
                    if (composer.v() !is e0.d_2<*>) {
                        e0.e_2.c()
                    }
                    composer.r()
                    if (composer.n()) {
                        composer.E(progressFactory)
                    } else {
                        composer.D()
                    }
                    composer.t()
                    val progressUpdater = Updater.a(composer)
                    Updater.c(progressUpdater, progressMeasurePolicy, nodeCompanion.d())
                    Updater.c(progressUpdater, progressDensity, nodeCompanion.b())
                    Updater.c(progressUpdater, progressLayoutDirection, nodeCompanion.c())
                    Updater.c(progressUpdater, progressViewConfiguration, nodeCompanion.f())
                    composer.h()
                    progressContent.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                    composer.e(2058660585)
                    composer.e(-1253629305)

                    // Both counts are passed raw, with no clamping or ordering check, together
                    // with the label; this call takes an extra trailing 0 that the missed text
                    // call does not.
                    val completedRides = promotion.completedRides
                    val targetRides = promotion.targetRides
                    val completedRidesLabel = translationManager?.translate("DRM_completedRides") ?: ""
                    PromotionCompletedRidesText(completedRides, targetRides, completedRidesLabel, composer, 0, 0)

                    composer.J()
                    composer.J()
                    composer.K()
                    composer.J()
                    composer.J()

                    composer.J()
                } else {
                    // For example MISSED with status COMPLETED, or any list type other than MISSED
                    // and TODAY, lands here and draws nothing between the header and the footer.
                    composer.e(-374541043)
                    composer.J()
                }

                // SizeKt.n is applied to the bare companion first, and the constraint is added on
                // top of it afterwards.
                val footerBaseModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null)

                // The footer is constrained below the header through ConstrainDescriptionBottom,
                // whichever middle block was drawn.
                composer.e(-3686930)
                // This group sits outside the branch groups, so it is opened on every pass
                // whichever middle block ran, and its slot is separate from theirs.
                val headerRefChanged = composer.N(headerRef)
                var constrainDescriptionBottom = composer.f()
                if (headerRefChanged || constrainDescriptionBottom === f_2.a.a()) {
                    constrainDescriptionBottom = ConstrainDescriptionBottom(headerRef)
                    composer.F(constrainDescriptionBottom)
                }
                composer.J()

                val footerModifier = layoutScope.d(footerBaseModifier, footerRef,
                    constrainDescriptionBottom as l_2<Any?, k_2>)
                val verticalAlignment = alignmentCompanion.e()
                val horizontalArrangement = v.b_2.a.c()

                composer.e(-1989997165)
                // The Row opens -1989997165 where the boxes open -1990474327, and its policy is
                // built from horizontalArrangement and verticalAlignment with flags 54.
                val footerMeasurePolicy = RowKt.b(horizontalArrangement, verticalAlignment, composer, 54)
                composer.e(1376089394)
                val footerDensity = composer.L(CompositionLocalsKt.e())
                val footerLayoutDirection = composer.L(CompositionLocalsKt.j())
                val footerViewConfiguration = composer.L(CompositionLocalsKt.m())
                val footerFactory = nodeCompanion.a()
                val footerContent = LayoutKt.b(footerModifier)
                if (composer.v() !is e0.d_2<*>) {
                    e0.e_2.c()
                }
                composer.r()
                if (composer.n()) {
                    composer.E(footerFactory)
                } else {
                    composer.D()
                }
                composer.t()
                val footerUpdater = Updater.a(composer)
                Updater.c(footerUpdater, footerMeasurePolicy, nodeCompanion.d())
                Updater.c(footerUpdater, footerDensity, nodeCompanion.b())
                Updater.c(footerUpdater, footerLayoutDirection, nodeCompanion.c())
                Updater.c(footerUpdater, footerViewConfiguration, nodeCompanion.f())
                composer.h()
                footerContent.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                composer.e(2058660585)
                composer.e(-326682362)
                // rowScope is taken here, and the button and the status that follow are composed
                // inside this Row's content keys.
                val rowScope = RowScopeInstance.a

                // Only bits 0x70 of dirty pass through, with 0x208 always set: dirty 0x3F0 gives
                // 0x70 or 0x208 = 0x278.
                PromotionSubscribeButtonView(promotion, onClick, translationManager, composer,
                    (dirty and 0x70) or 0x208, 0)

                // Read once into a local so the null test below and the statusColor value come
                // from the same read.
                val currentStatus = promotion.currentStatus
                // statusColor is null exactly when currentStatus is null, so the status label is
                // built only for a non-null status.
                val statusColor: a0_2? = if (currentStatus == null) {
                    null
                } else {
                    // The color from getStatusColor is wrapped with a0_2.i here and unwrapped with
                    // w() when it is passed to PromotionStatus.
                    a0_2.i(getStatusColor(currentStatus))
                }
                // The translation key is "DRM_" followed by o_2.z applied to the status value with
                // the "_soon" and "Soon" arguments; promotion.currentStatus is read again with !!
                // after the statusColor test has passed.
                if (statusColor != null) {
                    // Without a translationManager the status is still drawn in its color, but
                    // with an empty label.
                    val statusLabel = translationManager?.translate("DRM_"
                        + o_2.z(promotion.currentStatus!!.value, "_soon", "Soon", false, 4, null)) ?: ""
                    // The status sits after the subscribe button inside the same Row, so when
                    // currentStatus is null the Row holds only the button.
                    PromotionStatus(statusLabel, statusColor.w(), composer, 0)
                }

                // These five closes match -326682362, 2058660585, the node from r(), 1376089394
                // and -1989997165, in reverse order of opening.
                composer.J()
                composer.J()
                composer.K()
                composer.J()
                composer.J()
            }

            // Helpers changed during this composition, so the layout has to be measured again.
            if (scope.b() != helpersHashCode) {
                // Called after all the groups above are closed, so it sees the helper state left
                // by the whole pass.
                onHelpersChanged.invoke()
            }
        }
    }

    /**
     * Painter for the background that is drawn only for completed promotions.
     */
    private fun e_2Painter(composer: f_2) =
        k1.e_2.c(R.drawable.background_promotion_completed, composer, 0)
}
