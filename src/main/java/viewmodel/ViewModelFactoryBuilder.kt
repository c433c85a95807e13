/*
 * Collects class-to-function pairs in order and builds a factory from a copied array, so later
 * additions leave earlier factories unchanged.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Adding the same class twice keeps both entries, and the built factory uses the later one.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
