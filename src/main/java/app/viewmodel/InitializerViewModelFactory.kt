/*
 * Builds ViewModels from a fixed set of ViewModelInitializer entries, matched by exact class
 * equality. The one-argument create always throws, so callers must use the overload that receives
 * CreationExtras. The first argument, modelClass, selects the entry, and the chosen entry's lambda
 * runs on the extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires " +
        "`CreationExtras` to be passed into `create` method.")
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    // the last initializer registered for the class wins
    var viewModel: T? = null
    // Every entry is checked without stopping early, which is why a later match replaces an
    // earlier one.
    for (initializer in initializers) {
      if (initializer.viewModelClass == modelClass) {
        viewModel = initializer.initializer.invoke(extras) as? T
      }
    }
    // If no entry's class equals modelClass, this throws IllegalArgumentException naming that
    // class.
    return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
  }
}
