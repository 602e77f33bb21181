/*
 * Holds the onboarding screen state that OnboardingActivity renders, with every field defaulting
 * to false, empty or NotSet.
 */
package com.selvevan.homesdotcom.features.onboarding

import com.selvevan.homesdotcom.data.model.response.userinput.Item

data class ViewState(
  val isForSale: Boolean = false,
  val isForRent: Boolean = false,
  val locationState: OnboardingViewModel.LocationState = OnboardingViewModel.LocationState.NotSet,
  val selectedItem: Item? = null,
  val locationText: String = "",
  val dismissKeyboard: Boolean = false,
  val isMap: Boolean = false,
  val isPhoto: Boolean = false,
  val didSkip: Boolean = false,
  val didGoNext: Boolean = false
) {
  /**
   * Needs a listing status, a location and a view type; for example, isForRent and isMap with no
   * selectedItem gives false.
   */
  fun canGoToNext(): Boolean {
    return (isForSale || isForRent) && selectedItem != null && (isMap || isPhoto)
  }

}
