/*
 * Pairs a ViewModel class with the lambda that builds it from CreationExtras, for lookup by
 * InitializerViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel> (
  val viewModelClass: Class<T>,
  val initializer: CreationExtras.() -> T
)
