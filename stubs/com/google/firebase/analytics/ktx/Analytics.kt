// Stand-in for Firebase Analytics' Kotlin extensions: events are logged.
package com.google.firebase.analytics.ktx

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Each access builds a new instance in this stub, unlike Firebase, which returns a shared one.
 */
val Firebase.analytics get() = FirebaseAnalytics()

class ParametersBuilder : LinkedHashMap<String, String>() {
  fun param(key: String, value: String) = put(key, value)
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    Log.i("FirebaseAnalytics", "$name ${ParametersBuilder().apply(block)}")
