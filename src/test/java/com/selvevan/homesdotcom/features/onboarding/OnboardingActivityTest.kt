/*
 * Runs the onboarding screen under Robolectric and drives it through its views. settle alternates
 * real sleeps, which let io threads and the stub server progress, with advancing the main looper.
 * The tests read results from the Android log, where the Firebase stubs write events and errors,
 * and from the activities the shadow records as started.
 */
package com.selvevan.homesdotcom.features.onboarding

import android.graphics.*
import android.os.Looper
import android.view.*
import android.widget.TextView
import com.selvevan.homesdotcom.R
import com.selvevan.homesdotcom.features.home.srp.HomeActivity
import com.selvevan.homesdotcom.features.policies.PoliciesActivity
import com.selvevan.homesdotcom.stubs.LocationServer
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

fun settle(done: () -> Boolean = { true }) {
  // Makes up to 100 rounds of a 20 ms sleep plus 50 ms of looper time, so it waits at least two
  // seconds of real time before failing. The default condition returns after the first round.
  repeat(100) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    if (done()) return
  }
  error("timed out")
}

fun launchApp() = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().also { settle() }

/** The start, not a test: stand-in server, app, screenshot in target/screen.png. */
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
  /**
   * JUnit creates a new instance for each test, so every test gets a freshly launched activity.
   */
  private val activity = launchApp()

  private fun click(vararg ids: Int) = ids.forEach { activity.requireViewById<View>(it).performClick() }.also { settle() }

  private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

  @Test
  fun opensThenPrivacyLinkShowsThePolicyAndSkipGoesHome() {
    click(R.id.tvPrivacyPolicy)
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(PoliciesActivity::class.java.name, intent.component!!.className)
    assertEquals("Privacy Policy", Robolectric.buildActivity(PoliciesActivity::class.java, intent).setup().get().title)
    click(R.id.btnSkip)
    assertEquals(listOf(HomeActivity::class.java.name, "Loaded {View=Onboarding}", "Intro_Skip {}"),
        listOf(shadowOf(activity).nextStartedActivity.component!!.className) + events())
  }

  @Test
  fun failedThenFoundSearchPickChoicesAndNext() {
    val location = activity.requireViewById<TextView>(R.id.etLocation)
    val suggestions = activity.requireViewById<ViewGroup>(R.id.rvAutoSuggest)
    location.text = "norf"
    // With no stub server started yet in this test, the lookup is expected to fail and put an
    // error on the field. The second Crashlytics log entry should carry the same message.
    settle { location.error != null }
    assertEquals(location.error, ShadowLog.getLogsForTag("FirebaseCrashlytics")[1].throwable.message)
    val server = LocationServer.start()
    location.text = "nor"
    // "nor" matches two of the stub's three places.
    settle { suggestions.childCount == 2 }
    location.text = ""
    settle { !suggestions.isShown }
    location.text = "norf"
    settle { suggestions.childCount == 1 }
    server.stop(0)
    suggestions.getChildAt(0).performClick()
    // With a location and a listing status chosen but no view type clicked, Next is expected to
    // stay disabled and send no Intro_Next event.
    click(R.id.btnNext, R.id.cForSale, R.id.cForRent)
    val next = activity.requireViewById<View>(R.id.btnNext).isEnabled
    assertEquals(listOf(false, false, "Norfolk, VA"), listOf(next, suggestions.isShown, location.text.toString()))
    click(R.id.cMapView, R.id.btnNext)
    // ForRent is reported because cForRent was clicked after cForSale.
    assertEquals(listOf("Loaded {View=Onboarding}", "Intro_Next {ViewType=Map, ListingStatus=ForRent, Location=Norfolk, VA}"), events())
  }
}
