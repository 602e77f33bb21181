/*
 * Holds typed references to the onboarding screen's views, each looked up once by id under an
 * inflated root. requireViewById throws when an id is missing, so a layout that lacks one of these
 * views fails as soon as the binding is built.
 */
package com.selvevan.homesdotcom.databinding

import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.selvevan.homesdotcom.R

class ActivityOnboardingBinding(val root: View) {
  val etLocation = root.requireViewById<EditText>(R.id.etLocation)
  val progress = root.requireViewById<ProgressBar>(R.id.progress)
  val rvAutoSuggest = root.requireViewById<RecyclerView>(R.id.rvAutoSuggest)
  val cForSale = root.requireViewById<RadioButton>(R.id.cForSale)
  val cForRent = root.requireViewById<RadioButton>(R.id.cForRent)
  val cPhotoView = root.requireViewById<RadioButton>(R.id.cPhotoView)
  val cMapView = root.requireViewById<RadioButton>(R.id.cMapView)
  val btnSkip = root.requireViewById<Button>(R.id.btnSkip)
  val btnNext = root.requireViewById<Button>(R.id.btnNext)
  val tvPrivacyPolicy = root.requireViewById<TextView>(R.id.tvPrivacyPolicy)

  companion object {
    // With a null parent, the layout attributes on the XML root are not applied when it is
    // inflated.
    fun inflate(inflater: LayoutInflater) = ActivityOnboardingBinding(inflater.inflate(R.layout.activity_onboarding, null))
  }
}
