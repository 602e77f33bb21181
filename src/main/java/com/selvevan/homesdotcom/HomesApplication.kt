/*
 * Builds the app's dependency graph at startup. A Retrofit client for LocationApi and a
 * SchedulerProvider are passed into the Dagger component factory. Through ActivityModule, the
 * component can inject OnboardingActivity. onCreate plants a Timber debug tree so log calls print.
 */
package com.selvevan.homesdotcom

import com.selvevan.homesdotcom.data.api.LocationApi
import com.selvevan.homesdotcom.features.onboarding.OnboardingActivity
import com.selvevan.homesdotcom.util.schedulers.*
import dagger.*
import dagger.android.*
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class HomesApplication : DaggerApplication() {
  override fun onCreate() {
    super.onCreate()
    Timber.plant(Timber.DebugTree())
  }

  /**
   * The base URL comes from a string resource, and Retrofit rejects a base URL that does not end
   * in a slash. Gson turns the JSON replies into objects, and the RxJava2 adapter lets the methods
   * return Single.
   */
  override fun applicationInjector() = DaggerAppComponent.factory().create(SchedulerProvider(), Retrofit.Builder()
      .baseUrl(getString(R.string.location_api_url))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())
      .build()
      .create(LocationApi::class.java))
}

@Component(modules = [AndroidInjectionModule::class, ActivityModule::class])
interface AppComponent : AndroidInjector<HomesApplication> {
  @Component.Factory
  interface Factory {
    fun create(@BindsInstance schedulerProvider: BaseSchedulerProvider, @BindsInstance api: LocationApi): AppComponent
  }
}

@Module
abstract class ActivityModule {
  @ContributesAndroidInjector
  abstract fun onboardingActivity(): OnboardingActivity
}
