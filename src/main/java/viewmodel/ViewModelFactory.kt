/*
 * Implements ViewModelProvider.Factory over a fixed set of class-to-function pairs, scanning every
 * pair on each create call.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        var instance: T? = null
        for (initializer in initializers) {
            // Class equality means a subclass or superclass of modelClass does not match.
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                instance = initializer.initializer.invoke(extras) as? T
            }
        }

        // When no class matches, requireNotNull throws IllegalArgumentException with the class
        // name in the message.
        return requireNotNull(instance) {
            "No initializer set for given class ${modelClass.name}"
        }
    }
}
