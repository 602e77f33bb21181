// Stand-in for Firebase Analytics: its events go to android.util.Log.
package com.google.firebase.analytics

class FirebaseAnalytics
