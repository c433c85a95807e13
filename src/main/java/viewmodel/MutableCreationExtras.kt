package viewmodel

/**
 * With no argument it starts empty, because EmptyCreationExtras stores nothing.
 */
class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) :
    CreationExtras() {

    init {
        // Entries are copied once here; later changes to initialExtras are not seen.
        extras.putAll(initialExtras.extras)
    }

    /** Returns a value for this [key] or null if a value isn't present. */
    override fun <T> get(key: Key<T>): T? {
        // The cast holds for values stored through set, since the key's type parameter ties each
        // value to its key.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    /** Sets a [value] associated with a [key]. */
    fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
