/*
 * A CreationExtras that starts with the entries of initialExtras, or with none by default.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
  init {
    a.putAll(initialExtras.a)
  }
}
