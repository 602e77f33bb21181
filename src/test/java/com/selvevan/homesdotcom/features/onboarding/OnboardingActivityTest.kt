package com.selvevan.homesdotcom.features.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.selvevan.homesdotcom.R
import com.selvevan.homesdotcom.stubs.LocationServer
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** Launches the launcher activity through the app's Application and lets its first state render. */
fun launchApp(): OnboardingActivity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    .also { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }

/** The start, left out of the test run: the stand-in server, the app, and its screen in target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    LocationServer.start()
    val screen = launchApp().window.decorView
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
  @Test
  fun opensInjectedAndLogsLoaded() {
    assertEquals(View.GONE, launchApp().requireViewById<View>(R.id.progress).visibility)
    assertEquals(listOf("Loaded Bundle[{View=Onboarding}]"), ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg })
  }
}
