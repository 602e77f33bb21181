// Stand-in for Firebase Crashlytics: it logs keys and exceptions.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics {
  fun setCustomKey(key: String, value: String) = Log.e("FirebaseCrashlytics", "$key=$value")

  fun recordException(throwable: Throwable) = Log.e("FirebaseCrashlytics", "recorded", throwable)

  companion object {
    fun getInstance() = FirebaseCrashlytics()
  }
}
