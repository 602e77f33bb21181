// Stand-in for the Kotlin extensions of Firebase Analytics: each event goes to android.util.Log.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics get() = FirebaseAnalytics()

class ParametersBuilder(val bundle: Bundle = Bundle()) {
  fun param(key: String, value: String) = bundle.putString(key, value)
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    Log.i("FirebaseAnalytics", "$name ${ParametersBuilder().apply(block).bundle}")
