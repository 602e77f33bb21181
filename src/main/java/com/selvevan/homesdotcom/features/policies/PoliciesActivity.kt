/*
 * Titles the screen with the terms string when the EXTRA_IS_T&C extra is true, and otherwise,
 * including when the extra is absent, with the privacy-policy string.
 */
package com.selvevan.homesdotcom.features.policies

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvevan.homesdotcom.R

class PoliciesActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(if (intent.getBooleanExtra("EXTRA_IS_T&C", false)) R.string.terms else R.string.privacy_policy)
  }
}
