// Stand-in for Firebase Analytics (see ktx/Analytics.kt).
package com.google.firebase.analytics

class FirebaseAnalytics
