/*
 * View helpers: a show/hide switch where hidden means GONE, so the view takes no space, and a
 * ClickableSpan that runs a lambda.
 */
package com.selvevan.homesdotcom.util

import android.text.style.ClickableSpan
import android.view.View

fun View.visible(isVisible: Boolean) {
  visibility = if (isVisible) View.VISIBLE else View.GONE
}

class HClickableSpan(private val onClick: () -> Unit) : ClickableSpan() {
  override fun onClick(widget: View) = onClick()
}
