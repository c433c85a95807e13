package me.com.mitario.connectivity

/**
 * ConnectivityView returns a View here, which ConnectivityViewFactory relies on.
 */
abstract class BaseConnectivityView {

    /**
     * Builds the connectivity view.
     * Each view should be immutable
     *
     * @return A Valid Android Object
     */
    abstract fun createView(): Any?
}
