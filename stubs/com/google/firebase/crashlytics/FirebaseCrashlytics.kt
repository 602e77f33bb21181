// Stand-in for Firebase Crashlytics: keys and exceptions go to android.util.Log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics {
  fun setCustomKey(key: String, value: String) = Log.e("FirebaseCrashlytics", "$key=$value")

  fun recordException(throwable: Throwable) = Log.e("FirebaseCrashlytics", "recorded", throwable)

  companion object {
    fun getInstance() = FirebaseCrashlytics()
  }
}
