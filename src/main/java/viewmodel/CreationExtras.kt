package viewmodel

/**
 * The extras map is internal so that MutableCreationExtras can copy another instance's entries.
 */
abstract class CreationExtras {
    /** Key for a CreationExtra. */
    interface Key<T>

    /** Values stored by key. */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** Returns a value for this [key] or null if a value isn't present. */
    abstract fun <T> get(key: Key<T>): T?

    object EmptyCreationExtras : CreationExtras() {
        /** Returns a value for this [key] or null if a value isn't present. */
        override fun <T> get(key: Key<T>): T? = null
    }
}
