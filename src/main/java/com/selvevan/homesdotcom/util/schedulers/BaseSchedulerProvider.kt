/*
 * Supplies the io and main-thread schedulers behind an interface, so any code that asks for
 * BaseSchedulerProvider can be given another implementation.
 */
package com.selvevan.homesdotcom.util.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface BaseSchedulerProvider {
  fun io(): Scheduler
  fun ui(): Scheduler
}

class SchedulerProvider : BaseSchedulerProvider {
  override fun io() = Schedulers.io()
  override fun ui() = AndroidSchedulers.mainThread()
}
