/*
 * Builds ready-made content lambdas for three screens, grouped in the nested objects LoginKt,
 * OnboardKt and AwaitingVerificationKt. Each field passes its own integer key and false to b_2.c,
 * and the lambda it wraps takes a composer of type f_2 and an Int. The two button lambdas also
 * take a leading r_2. Every body first tests the Int against a mask and composer.s(), then either
 * emits its content or calls composer.z() alone. The three loading layouts open eight composer.e
 * and two composer.r calls and close them with eight composer.J and two composer.K calls in
 * exactly reverse order, so their call sequence must stay in step.
 */
package me.com.mitario.ui.login.views

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import e0.e_2
import e0.f_2
import e0.q0_2

import l0.b_2

import ui.text.style.x_2

import me.com.mitario.R
import me.com.mitario.ui.theme.ColorsKt
import me.com.mitario.ui.theme.FontsKt

import p0.a_2
import p0.d_2

import q1.l_2

import u0.a0_2

import v.r_2

import v1.c_2

import w1.g_2

// Composable lambdas that capture nothing, created once per key and shared
internal object ComposableSingletons {

    /**
     * Holds four lambdas: the ic_back icon, the mobile-number placeholder text, the loading layout
     * and the button_next label.
     */
    internal object LoginKt {

        /**
         * Guard example: with it = 2, 2 and 0x0b is 2, so the icon is emitted only if composer.s()
         * returns false. With it = 3 the masked value is 3, which is not 2, so the icon is emitted
         * without consulting s() at all.
         */
        val backIconLambda: (f_2, Int) -> Unit =
                b_2.c(906685042, false) { composer: f_2, it: Int ->
                    if ((it and 0x0b) != 2 || !composer.s()) {
                        // Passes the ic_back drawable and the lightGrey colour, both resolved
                        // through k1 helpers with the composer. It also passes an empty string as
                        // the second argument and null as the third; 56 and 4 trail the composer.
                        IconKt.a(k1.e_2.c(R.drawable.ic_back, composer, 0), "", null,
                                k1.b_2.a(R.color.lightGrey, composer, 0), composer, 56, 4)
                    } else {
                        // Reached only when the masked Int equals 2 and composer.s() is true;
                        // nothing else is emitted on this path.
                        composer.z()
                    }
                }

        /**
         * Emits the enter_mobile_num_placeholder string as text, styled by an x_2 built from
         * a0_2.b.d(), w1.r_2.d(12), l_2.A.d() and FontsKt.fontFamily().
         */
        val phoneFieldLambda: (f_2, Int) -> Unit =
                b_2.c(423073685, false) { composer: f_2, it: Int ->
                    if ((it and 0x0b) != 2 || !composer.s()) {
                        // TextKt.c takes its arguments purely by position. Here only the first
                        // (the string) and the sixteenth (the x_2) carry values; every slot
                        // between them holds null, 0, 0L or false. Inserting or dropping an
                        // argument shifts every later slot, so count positions when editing.
                        TextKt.c(
                                k1.f_2.b(R.string.enter_mobile_num_placeholder, composer, 0),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                null,
                                x_2(
                                    a0_2.b.d(),
                                    w1.r_2.d(12),
                                    l_2.A.d(),
                                    null,
                                    null,
                                    FontsKt.fontFamily(),
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L, null, null, c_2.g(c_2.b.c()), null, 0L,
                                    null, 245720, null
                                ),
                                composer, 0, 0, 32766)
                    } else {
                        // Same skip path as the icon: only composer.z() runs and no text is
                        // emitted.
                        composer.z()
                    }
                }

        /**
         * Lays out an outer container from BoxKt.i with a row from RowKt.b inside it; the row
         * holds a ProgressIndicatorKt.a and the load_diagnose text. OnboardKt.loadingLambda and
         * AwaitingVerificationKt.content repeat this body argument for argument, differing only in
         * the key given to b_2.c. An edit here is not shared with them.
         */
        val loadingLambda: (f_2, Int) -> Unit =
                b_2.c(-376076743, false) { composer: f_2, it: Int ->
                    if ((it and 0x0b) != 2 || !composer.s()) {
                        // The chain is built inside out. SizeKt.n is applied to d_2.m first, then
                        // PaddingKt.m with g_2.h(12f) in its second and fourth slots. SizeKt.o
                        // with g_2.h(80f) comes next, and BackgroundKt.d with a0_2.b.h() is
                        // applied last.
                        val boxModifier = BackgroundKt.d(
                                SizeKt.o(
                                        PaddingKt.m(
                                                SizeKt.n(d_2.m, 0f, 1, null),
                                                g_2.h(12f), 0f, g_2.h(12f), 0f, 10, null),
                                        g_2.h(80f)
                                ),
                                a0_2.b.h(), null, 2, null
                        )
                        // First of eight composer.e calls in this body. 1376089394 and 2058660585
                        // appear again in the row section, and all eight keys recur unchanged in
                        // the other two loading bodies.
                        composer.e(-1990474327)
                        // The policy is computed from a_2.a.b() and false before the three
                        // composer.L reads below. It is then handed to the node through the first
                        // Updater.c call.
                        val boxPolicy = BoxKt.i(a_2.a.b(), false, composer, 6)
                        composer.e(1376089394)
                        // Each value comes from a different CompositionLocalsKt getter (e, j, m)
                        // via composer.L. They are read once here and only reach the node through
                        // Updater.c.
                        val density = composer.L(CompositionLocalsKt.e())
                        val layoutDirection = composer.L(CompositionLocalsKt.j())
                        val viewConfiguration = composer.L(CompositionLocalsKt.m())
                        // ComposeUiNode.b is fetched once and reused by the row section as well.
                        // It supplies both node factories and all eight Updater slot getters.
                        val nodeCompanion = ComposeUiNode.b
                        val nodeFactory = nodeCompanion.a()
                        // LayoutKt.b turns boxModifier into a function that is not invoked until
                        // after composer.h(), once the node's four slots have been set.
                        val materialized = LayoutKt.b(boxModifier)
                        // This check runs before composer.r(), so e_2.c() is reached only when
                        // composer.v() returns something other than an e0.d_2.
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        // First of two composer.r() calls. Its matching composer.K() is the eighth
                        // of the ten closing calls, and the row's r() matches the third.
                        composer.r()
                        // nodeFactory is passed to composer.E only on the n() branch. On the other
                        // branch composer.D() takes no factory, so the factory fetched above goes
                        // unused there.
                        if (composer.n()) {
                            composer.E(nodeFactory)
                        } else {
                            composer.D()
                        }
                        // The four Updater.c calls sit between composer.t() and composer.h().
                        composer.t()
                        val updater = Updater.a(composer)
                        // Each value goes to a different nodeCompanion getter: boxPolicy to d(),
                        // density to b(), layoutDirection to c() and viewConfiguration to f(). The
                        // row section reuses these four getters in the same order.
                        Updater.c(updater, boxPolicy, nodeCompanion.d())
                        Updater.c(updater, density, nodeCompanion.b())
                        Updater.c(updater, layoutDirection, nodeCompanion.c())
                        Updater.c(updater, viewConfiguration, nodeCompanion.f())
                        composer.h()
                        // The materialized modifier is applied only now, with q0_2.a wrapping
                        // q0_2.b(composer), and before any child content is emitted.
                        materialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-1253629305)
                        val boxScope = BoxScopeInstance.a
                        // SizeKt.n wraps d_2.m as in the outer chain, but PaddingKt.i takes a
                        // single g_2.h(24f) rather than the four-slot form.
                        val rowModifier = PaddingKt.i(SizeKt.n(d_2.m, 0f, 1, null), g_2.h(24f))
                        composer.e(-1989997165)
                        // RowKt.b receives v.b_2.a.d() and a_2.a.e(), where a_2.a is the same
                        // object whose b() fed BoxKt.i above.
                        val rowPolicy = RowKt.b(v.b_2.a.d(), a_2.a.e(), composer, 48)
                        composer.e(1376089394)
                        // The three locals are read again through composer.L rather than reusing
                        // the outer values, so the row gets its own reads.
                        val rowDensity = composer.L(CompositionLocalsKt.e())
                        val rowLayoutDirection = composer.L(CompositionLocalsKt.j())
                        val rowViewConfiguration = composer.L(CompositionLocalsKt.m())
                        val rowNodeFactory = nodeCompanion.a()
                        val rowMaterialized = LayoutKt.b(rowModifier)
                        // From here to the row's materialized invoke, the steps mirror the outer
                        // container one for one, using rowNodeFactory, rowPolicy and the row's
                        // three locals.
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        composer.r()
                        if (composer.n()) {
                            composer.E(rowNodeFactory)
                        } else {
                            composer.D()
                        }
                        composer.t()
                        val rowUpdater = Updater.a(composer)
                        Updater.c(rowUpdater, rowPolicy, nodeCompanion.d())
                        Updater.c(rowUpdater, rowDensity, nodeCompanion.b())
                        Updater.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
                        Updater.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
                        composer.h()
                        rowMaterialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-326682362)
                        val rowScope = RowScopeInstance.a
                        // The progress indicator gets g_2.h(6f) in the first PaddingKt.l slot with
                        // zeros elsewhere, plus ColorsKt.progressColor() and 0f.
                        ProgressIndicatorKt.a(
                                PaddingKt.l(d_2.m, g_2.h(6f), g_2.h(0f), g_2.h(0f), g_2.h(0f)),
                                ColorsKt.progressColor(), 0f, composer, 48, 4)
                        // The load_diagnose text gets g_2.h(24f) in the first PaddingKt.l slot and
                        // a0_2.b.c() as its third argument. Every slot from the fourth onward
                        // stays empty, so no x_2 is passed here.
                        TextKt.c(
                                k1.f_2.b(R.string.load_diagnose, composer, 0),
                                PaddingKt.l(d_2.m, g_2.h(24f), g_2.h(0f), g_2.h(0f), g_2.h(0f)),
                                a0_2.b.c(), 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, null, null, composer, 384, 0, 65528)
                        // Trace of the closing order: the openings ran e, e, r, e, e, e, e, r, e,
                        // e, and read backwards they give J, J, K, J, J, J, J, K, J, J. That is
                        // exactly the ten calls here, eight J and two K, so adding or removing an
                        // opening call needs a matching change at the mirrored place in this list.
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        // Matches the very first composer.e(-1990474327) call of this body.
                        composer.J()
                    } else {
                        // Skip path: nothing is emitted, not even the empty container or row.
                        composer.z()
                    }
                }

        /**
         * The guard uses mask 0x51 and compares with 16. With it = 16 the masked value is 16, so
         * composer.s() decides; with it = 17 or it = 0 the masked value differs from 16 and the
         * label is always emitted.
         */
        val buttonLambda: (r_2, f_2, Int) -> Unit =
                b_2.c(-1215139162, false) { scope: r_2, composer: f_2, it: Int ->
                    if ((it and 0x51) != 16 || !composer.s()) {
                        // Emits button_next with g_2.h(10f) in the second and fourth PaddingKt.m
                        // slots and a0_2.b.h() as the third argument. c_2.g(c_2.b.a()) goes in
                        // TextKt.c's tenth slot, and the x_2 carries w1.r_2.d(18), l_2.A.a() and
                        // FontsKt.fontFamily().
                        TextKt.c(
                                k1.f_2.b(R.string.button_next, composer, 0),
                                PaddingKt.m(d_2.m, 0f, g_2.h(10f), 0f, g_2.h(10f), 5, null),
                                a0_2.b.h(),
                                0L,
                                null,
                                null,
                                null,
                                0L, null,
                                c_2.g(c_2.b.a()),
                                0L,
                                0,
                                false,
                                0,
                                null,
                                x_2(
                                    0L,
                                    w1.r_2.d(18),
                                    l_2.A.a(),
                                    null,
                                    null,
                                    FontsKt.fontFamily(),
                                    null,
                                    0L, null, null, null,
                                    0L, null, null, null, null, 0L, null,
                                    262105, null
                                ),
                                composer,
                                432,
                                0, 32248)
                    } else {
                        // Skip path for the button label: only composer.z() runs.
                        composer.z()
                    }
                }
    }

    /**
     * Holds a copy of the loading layout and a second button label, each with its own key.
     */
    internal object OnboardKt {

        /**
         * Identical to LoginKt.loadingLambda except for the key 2061867058.
         */
        val loadingLambda: (f_2, Int) -> Unit =
                b_2.c(2061867058, false) { composer: f_2, it: Int ->
                    if ((it and 0x0b) != 2 || !composer.s()) {
                        val boxModifier = BackgroundKt.d(
                                SizeKt.o(
                                        PaddingKt.m(
                                                SizeKt.n(d_2.m, 0f, 1, null),
                                                g_2.h(12f), 0f, g_2.h(12f), 0f, 10, null),
                                        g_2.h(80f)
                                ),
                                a0_2.b.h(), null, 2, null
                        )
                        // Same eight composer.e keys in the same order as in LoginKt, closed by
                        // the mirrored sequence at the end of this body.
                        composer.e(-1990474327)
                        val boxPolicy = BoxKt.i(a_2.a.b(), false, composer, 6)
                        composer.e(1376089394)
                        val density = composer.L(CompositionLocalsKt.e())
                        val layoutDirection = composer.L(CompositionLocalsKt.j())
                        val viewConfiguration = composer.L(CompositionLocalsKt.m())
                        val nodeCompanion = ComposeUiNode.b
                        val nodeFactory = nodeCompanion.a()
                        val materialized = LayoutKt.b(boxModifier)
                        // As above, e_2.c() runs only when composer.v() is not an e0.d_2, and the
                        // check comes before composer.r().
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        composer.r()
                        if (composer.n()) {
                            composer.E(nodeFactory)
                        } else {
                            composer.D()
                        }
                        composer.t()
                        val updater = Updater.a(composer)
                        Updater.c(updater, boxPolicy, nodeCompanion.d())
                        Updater.c(updater, density, nodeCompanion.b())
                        Updater.c(updater, layoutDirection, nodeCompanion.c())
                        Updater.c(updater, viewConfiguration, nodeCompanion.f())
                        composer.h()
                        materialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-1253629305)
                        val boxScope = BoxScopeInstance.a
                        val rowModifier = PaddingKt.i(SizeKt.n(d_2.m, 0f, 1, null), g_2.h(24f))
                        composer.e(-1989997165)
                        val rowPolicy = RowKt.b(v.b_2.a.d(), a_2.a.e(), composer, 48)
                        composer.e(1376089394)
                        val rowDensity = composer.L(CompositionLocalsKt.e())
                        val rowLayoutDirection = composer.L(CompositionLocalsKt.j())
                        val rowViewConfiguration = composer.L(CompositionLocalsKt.m())
                        val rowNodeFactory = nodeCompanion.a()
                        val rowMaterialized = LayoutKt.b(rowModifier)
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        composer.r()
                        if (composer.n()) {
                            composer.E(rowNodeFactory)
                        } else {
                            composer.D()
                        }
                        composer.t()
                        val rowUpdater = Updater.a(composer)
                        Updater.c(rowUpdater, rowPolicy, nodeCompanion.d())
                        Updater.c(rowUpdater, rowDensity, nodeCompanion.b())
                        Updater.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
                        Updater.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
                        composer.h()
                        rowMaterialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-326682362)
                        val rowScope = RowScopeInstance.a
                        ProgressIndicatorKt.a(
                                PaddingKt.l(d_2.m, g_2.h(6f), g_2.h(0f), g_2.h(0f), g_2.h(0f)),
                                ColorsKt.progressColor(), 0f, composer, 48, 4)
                        TextKt.c(
                                k1.f_2.b(R.string.load_diagnose, composer, 0),
                                PaddingKt.l(d_2.m, g_2.h(24f), g_2.h(0f), g_2.h(0f), g_2.h(0f)),
                                a0_2.b.c(), 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, null, null, composer, 384, 0, 65528)
                        // Same ten closing calls as in LoginKt: eight J and two K, mirroring the
                        // openings.
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        composer.J()
                    } else {
                        composer.z()
                    }
                }

        /**
         * Emits log_in with the same r_2, f_2 and Int shape and the same 0x51 guard as
         * buttonLambda. It uses g_2.h(19f) instead of g_2.h(10f) in the padding slots, leaves
         * TextKt.c's tenth slot null, and ends with 32760 where buttonLambda has 32248.
         */
        val logInButtonLambda: (r_2, f_2, Int) -> Unit =
                b_2.c(-1447854177, false) { scope: r_2, composer: f_2, it: Int ->
                    if ((it and 0x51) != 16 || !composer.s()) {
                        TextKt.c(
                                k1.f_2.b(R.string.log_in, composer, 0),
                                PaddingKt.m(d_2.m, 0f, g_2.h(19f), 0f, g_2.h(19f), 5, null),
                                a0_2.b.h(),
                                0L, null, null, null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                null,
                                x_2(
                                    0L,
                                    w1.r_2.d(18),
                                    l_2.A.a(),
                                    null,
                                    null,
                                    FontsKt.fontFamily(),
                                    null,
                                    0L, null, null, null, 0L, null, null, null,
                                    null, 0L, null, 262105, null),
                                composer,
                                432,
                                0, 32760)
                    } else {
                        // Skip path: the label is not emitted.
                        composer.z()
                    }
                }
    }

    /**
     * Holds only the loading layout, under the name content.
     */
    internal object AwaitingVerificationKt {

        /**
         * Same body as the two loadingLambda fields, under key -1303884056; only the line breaks
         * in the argument lists differ.
         */
        val content: (f_2, Int) -> Unit =
                b_2.c(-1303884056, false) { composer: f_2, it: Int ->
                    if ((it and 0x0b) != 2 || !composer.s()) {
                        val boxModifier = BackgroundKt.d(
                                SizeKt.o(
                                        PaddingKt.m(
                                                SizeKt.n(d_2.m, 0f, 1, null),
                                                g_2.h(12f),
                                                0f,
                                                g_2.h(12f),
                                                0f,
                                                10,
                                                null
                                        ),
                                        g_2.h(80f)
                                ),
                                a0_2.b.h(), null, 2, null
                        )
                        // Opens the same nested sequence as the other loading bodies, so the
                        // closing list below must mirror it in the same way.
                        composer.e(-1990474327)
                        val boxPolicy = BoxKt.i(a_2.a.b(), false, composer, 6)
                        composer.e(1376089394)
                        val density = composer.L(CompositionLocalsKt.e())
                        val layoutDirection = composer.L(CompositionLocalsKt.j())
                        val viewConfiguration = composer.L(CompositionLocalsKt.m())
                        val nodeCompanion = ComposeUiNode.b
                        val nodeFactory = nodeCompanion.a()
                        val materialized = LayoutKt.b(boxModifier)
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        composer.r()
                        if (composer.n()) {
                            composer.E(nodeFactory)
                        } else {
                            composer.D()
                        }
                        composer.t()
                        val updater = Updater.a(composer)
                        Updater.c(updater, boxPolicy, nodeCompanion.d())
                        Updater.c(updater, density, nodeCompanion.b())
                        Updater.c(updater, layoutDirection, nodeCompanion.c())
                        Updater.c(updater, viewConfiguration, nodeCompanion.f())
                        composer.h()
                        materialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-1253629305)
                        val boxScope = BoxScopeInstance.a
                        val rowModifier = PaddingKt.i(SizeKt.n(d_2.m, 0f, 1, null), g_2.h(24f))
                        composer.e(-1989997165)
                        val rowPolicy = RowKt.b(v.b_2.a.d(), a_2.a.e(), composer, 48)
                        composer.e(1376089394)
                        val rowDensity = composer.L(CompositionLocalsKt.e())
                        val rowLayoutDirection = composer.L(CompositionLocalsKt.j())
                        val rowViewConfiguration = composer.L(CompositionLocalsKt.m())
                        val rowNodeFactory = nodeCompanion.a()
                        val rowMaterialized = LayoutKt.b(rowModifier)
                        if (composer.v() !is e0.d_2<*>) {
                            e_2.c()
                        }
                        composer.r()
                        // The row node is passed to composer.E only when composer.n() is true,
                        // exactly as for the outer container.
                        if (composer.n()) {
                            composer.E(rowNodeFactory)
                        } else {
                            composer.D()
                        }
                        composer.t()
                        val rowUpdater = Updater.a(composer)
                        Updater.c(rowUpdater, rowPolicy, nodeCompanion.d())
                        Updater.c(rowUpdater, rowDensity, nodeCompanion.b())
                        Updater.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
                        Updater.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
                        composer.h()
                        rowMaterialized.invoke(q0_2.a(q0_2.b(composer)), composer, 0)
                        composer.e(2058660585)
                        composer.e(-326682362)
                        val rowScope = RowScopeInstance.a
                        // Same progress indicator arguments as in the other two copies: g_2.h(6f)
                        // in the first padding slot and ColorsKt.progressColor().
                        ProgressIndicatorKt.a(
                                PaddingKt.l(
                                        d_2.m,
                                        g_2.h(6f),
                                        g_2.h(0f),
                                        g_2.h(0f),
                                        g_2.h(0f)
                                ),
                                ColorsKt.progressColor(),
                                0f,
                                composer,
                                48,
                                4
                        )
                        // Same load_diagnose text with g_2.h(24f) in the first padding slot and
                        // a0_2.b.c() as colour argument.
                        TextKt.c(
                                k1.f_2.b(R.string.load_diagnose, composer, 0),
                                PaddingKt.l(
                                        d_2.m,
                                        g_2.h(24f),
                                        g_2.h(0f),
                                        g_2.h(0f),
                                        g_2.h(0f)
                                ),
                                a0_2.b.c(), 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, null, null, composer, 384, 0, 65528
                        )
                        // Closes in reverse opening order: J, J, K, J, J, J, J, K, J, J.
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.J()
                        composer.K()
                        composer.J()
                        composer.J()
                    } else {
                        // Skip path: only composer.z() runs.
                        composer.z()
                    }
                }
    }
}
