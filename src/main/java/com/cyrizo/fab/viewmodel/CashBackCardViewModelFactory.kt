/*
 * Builds CashBackCardViewModel from the card and id it was given, for a ViewModelProvider.
 */
package com.cyrizo.fab.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.fab.models.CashBackCard

class CashBackCardViewModelFactory(
  private val request: CashBackCard?,
  private val id: String?
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Passes for any requested class that CashBackCardViewModel can be assigned to; any other
    // class throws.
    if (modelClass.isAssignableFrom(CashBackCardViewModel::class.java))
      return CashBackCardViewModel(request, id) as T
    throw IllegalArgumentException("CashBackCardViewModel Not Found")
  }
}
