/*
 * Runs the onboarding screen, where the user picks for sale or for rent, photo or map view, and a
 * location from autocomplete suggestions. Input goes one way into OnboardingViewModel: text edits,
 * chip clicks, suggestion taps, skip and next. State comes back as one ViewState stream that
 * render applies to the views. The text watcher and the state subscription are attached in
 * onResume and removed in onPause, so nothing is sent or rendered while paused. When a state
 * reports skip or next, render logs an analytics event, opens HomeActivity and finishes.
 */
package com.selvevan.homesdotcom.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.selvevan.homesdotcom.R
import com.selvevan.homesdotcom.data.model.enumeration.EventLogName
import com.selvevan.homesdotcom.data.model.enumeration.ListingStatus
import com.selvevan.homesdotcom.databinding.ActivityOnboardingBinding
import com.selvevan.homesdotcom.features.home.srp.HomeActivity
import com.selvevan.homesdotcom.features.policies.PoliciesActivity
import com.selvevan.homesdotcom.util.HClickableSpan
import com.selvevan.homesdotcom.util.schedulers.BaseSchedulerProvider
import com.selvevan.homesdotcom.util.visible
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class OnboardingActivity : AppCompatActivity() {
  companion object {
    /**
     * Text for the privacy-policy view; the whole string is covered by one clickable span.
     */
    private const val PRIVACY_POLICY = "Privacy Policy"
  }

  @Inject
  lateinit var viewModel: OnboardingViewModel

  @Inject
  lateinit var schedulerProvider: BaseSchedulerProvider

  private lateinit var viewBinding: ActivityOnboardingBinding

  private var firebaseAnalytics: FirebaseAnalytics? = null

  private val disposable = CompositeDisposable()
  /**
   * The adapter is built with the activity, but the lambda reads viewModel only when a suggestion
   * is tapped, which is after injection.
   */
  private val adapter = SuggestionAdapter { viewModel.didSelectLocation(it) }
  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Only this callback reports, sending the full text on every edit; render detaches the watcher
    // while it writes a selected label, so that write is not sent back as typing.
    override fun afterTextChanged(s: Editable) {
      viewModel.updateText(s.toString())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, as dagger-android expects, so the injected fields are
    // set before anything uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    firebaseAnalytics = Firebase.analytics

    viewBinding = ActivityOnboardingBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)

    viewBinding.apply {
      rvAutoSuggest.apply {
        // reverseLayout is true, so item 0 is drawn at the bottom and later items stack above it.
        layoutManager = LinearLayoutManager(this@OnboardingActivity, RecyclerView.VERTICAL, true)
        addItemDecoration(DividerItemDecoration(this@OnboardingActivity, RecyclerView.VERTICAL))
        adapter = this@OnboardingActivity.adapter
      }

      // The span's own click lambda does nothing; taps are handled by the view's click listener
      // set below.
      tvPrivacyPolicy.text = SpannableString(PRIVACY_POLICY)
          .apply {
            setSpan(
                HClickableSpan { },
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
      tvPrivacyPolicy.setOnClickListener {
        val intent = Intent(this@OnboardingActivity, PoliciesActivity::class.java).apply {
          // The key is a literal string, so PoliciesActivity must read it under exactly this name.
          putExtra("EXTRA_IS_T&C", false)
        }
        startActivity(intent)
      }

      btnSkip.setOnClickListener { viewModel.onSkipClicked() }
      btnNext.setOnClickListener { viewModel.onNextClicked() }

      // Chip clicks only inform the view model; render then overwrites every chip's checked state
      // from ViewState, so the view model decides which chips end up checked.
      cForSale.setOnClickListener { viewModel.selectListingStatus(isForSale = true) }
      cForRent.setOnClickListener { viewModel.selectListingStatus(isForSale = false) }
      cPhotoView.setOnClickListener { viewModel.selectViewType(isPhoto = true) }
      cMapView.setOnClickListener { viewModel.selectViewType(isPhoto = false) }
    }

    // Logged on every onCreate, so also when the activity is recreated.
    firebaseAnalytics?.logEvent(EventLogName.Loaded.name) {
      param("View", "Onboarding")
    }
  }

  override fun onPause() {
    super.onPause()
    viewBinding.etLocation.removeTextChangedListener(textWatcher)
    // clear rather than dispose keeps the container usable, so onResume can add a new
    // subscription.
    disposable.clear()
  }

  override fun onResume() {
    super.onResume()
    viewBinding.etLocation.addTextChangedListener(textWatcher)
    // Work is subscribed on io and observed on ui; an error is only logged and ends the stream
    // until the next onResume.
    disposable.add(
        viewModel.viewState
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ render(it) }, { Timber.d(it) })
    )
  }

  private fun render(viewState: ViewState) {
    with(viewState) {
      // The rest of render still runs after finish is called.
      if (didSkip || didGoNext) {
        firebaseAnalytics?.logEvent(if (viewState.didSkip) EventLogName.Intro_Skip.name else EventLogName.Intro_Next.name) {
          if (didGoNext) {
            // These parameters come from the chips' current checked states, not from viewState;
            // with no selected item the location falls back to "Norfolk, VA".
            param("ViewType", if (viewBinding.cMapView.isChecked) "Map" else "Photo")
            param("ListingStatus", if (viewBinding.cForRent.isChecked) ListingStatus.ForRent.name else ListingStatus.ForSale.name)
            param("Location", viewState.selectedItem?.label ?: "Norfolk, VA")
          }
        }
        startActivity(Intent(this@OnboardingActivity, HomeActivity::class.java))
        finish()
      }
      viewBinding.apply {
        cForSale.isChecked = isForSale
        cForRent.isChecked = isForRent
        cPhotoView.isChecked = isPhoto
        cMapView.isChecked = isMap

        // This runs for every state that carries a selectedItem, not only the first time one is
        // chosen.
        if (viewState.selectedItem != null) {
          etLocation.clearFocus()
          (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
              etLocation.windowToken,
              InputMethodManager.HIDE_NOT_ALWAYS
          )
          // The watcher is detached around setText so the label does not reach updateText.
          etLocation.removeTextChangedListener(textWatcher)
          etLocation.setText(viewState.selectedItem.label)
          etLocation.addTextChangedListener(textWatcher)
        }

        when (locationState) {
          OnboardingViewModel.LocationState.NotSet -> {
            progress.visible(false)
            rvAutoSuggest.visible(false)
            adapter.submitList(emptyList())
          }
          OnboardingViewModel.LocationState.Loading -> {
            progress.visible(true)
            rvAutoSuggest.visible(false)
            adapter.submitList(emptyList())
          }
          is OnboardingViewModel.LocationState.LoadingWithPreviousResults -> {
            progress.visible(true)
            rvAutoSuggest.visible(true)
            adapter.submitList(locationState.items)
          }
          is OnboardingViewModel.LocationState.Success -> {
            progress.visible(false)
            rvAutoSuggest.visible(true)
            adapter.submitList(locationState.items)
          }
          is OnboardingViewModel.LocationState.Error -> {
            // The error is sent to Crashlytics and also shown on the location field.
            with(FirebaseCrashlytics.getInstance()) {
              setCustomKey("Error", "OnboardingActivity ::render LocationState Error ${locationState.error.message}")
              recordException(locationState.error)
            }

            progress.visible(false)
            rvAutoSuggest.visible(false)
            adapter.submitList(emptyList())
            viewBinding.etLocation.error = locationState.error.message
          }
        }

        btnSkip.apply {
          // Skip and Next are opposites: once canGoToNext is true, Skip is disabled and gray;
          // before that it is enabled and deep blue.
          isEnabled = !(viewState.canGoToNext())
          setTextColor(
              ResourcesCompat.getColor(
                  resources,
                  if (viewState.canGoToNext()) R.color.medium_gray else R.color.deep_blue,
                  null
              )
          )
        }
        btnNext.isEnabled = viewState.canGoToNext()
      }
    }
  }
}
