/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package me.com.mitario.ui.home

internal object ConnectivityDialogNoOp2 : () -> Unit {

    override fun invoke() { }

}
