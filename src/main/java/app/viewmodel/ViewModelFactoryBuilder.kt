/*
 * Collects ViewModel initializers keyed by class and turns them into a ViewModelProvider.Factory.
 * Every addInitializer call must come before build, because build copies the list as it stands at
 * that moment.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    @PublishedApi
    internal val initializers: MutableList<ViewModelInitializer<*>> = mutableListOf()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
