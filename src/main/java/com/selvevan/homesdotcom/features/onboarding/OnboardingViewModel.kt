/*
 * Keeps the onboarding screen's state as a stream of ViewState copies and changes it only through
 * update. updateText sets a loading state at once, then queries the API on the io scheduler.
 * answer applies a reply only if the text still matches and nothing has been selected, so late
 * replies for older text are dropped.
 */
package com.selvevan.homesdotcom.features.onboarding

import com.selvevan.homesdotcom.data.api.LocationApi
import com.selvevan.homesdotcom.data.model.response.userinput.Item
import com.selvevan.homesdotcom.util.schedulers.BaseSchedulerProvider
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
  private val api: LocationApi,
  private val schedulerProvider: BaseSchedulerProvider
) {
  sealed class LocationState {
    object NotSet : LocationState()
    object Loading : LocationState()
    data class LoadingWithPreviousResults(val items: List<Item>) : LocationState()
    data class Success(val items: List<Item>) : LocationState()
    data class Error(val error: Throwable) : LocationState()
  }

  val viewState = BehaviorSubject.createDefault(ViewState())

  /**
   * Synchronized because answer runs on an io thread while the other calls come from the UI;
   * without it, two updates could read the same old state and one change would be lost.
   */
  @Synchronized
  private fun update(change: (ViewState) -> ViewState) = viewState.onNext(change(viewState.value!!))

  fun updateText(text: String) {
    update {
      val previous = it.locationState
      it.copy(locationText = text, selectedItem = null, locationState = when {
        text.isEmpty() -> LocationState.NotSet
        // A success list is kept while the next query loads, so the old suggestions can stay
        // visible meanwhile.
        previous is LocationState.Success -> LocationState.LoadingWithPreviousResults(previous.items)
        previous is LocationState.LoadingWithPreviousResults -> previous
        else -> LocationState.Loading
      })
    }
    if (text.isNotEmpty()) api.suggest(text).subscribeOn(schedulerProvider.io())
        .subscribe({ answer(text, LocationState.Success(it)) }, { answer(text, LocationState.Error(it)) })
  }

  private fun answer(text: String, result: LocationState) =
      update { if (it.locationText == text && it.selectedItem == null) it.copy(locationState = result) else it }

  fun didSelectLocation(item: Item) = update { it.copy(selectedItem = item, locationState = LocationState.NotSet) }

  fun selectListingStatus(isForSale: Boolean) = update { it.copy(isForSale = isForSale, isForRent = !isForSale) }

  fun selectViewType(isPhoto: Boolean) = update { it.copy(isPhoto = isPhoto, isMap = !isPhoto) }

  fun onSkipClicked() = update { it.copy(didSkip = true) }

  fun onNextClicked() = update { if (it.canGoToNext()) it.copy(didGoNext = true) else it }
}
