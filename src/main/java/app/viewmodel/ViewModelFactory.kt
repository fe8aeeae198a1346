package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** How one ViewModel class is made from the creation extras. */
class ViewModelInitializer<T : ViewModel>(val clazz: Class<T>, val initializer: CreationExtras.() -> T)

/** Makes each ViewModel with the initializer given for its class; other classes are refused. */
class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val found = initializers.firstOrNull { it.clazz == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return found.initializer(extras) as T
    }
}
