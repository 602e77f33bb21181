/*
 * An empty activity that the onboarding screen starts on Skip; it sets no content.
 */
package com.selvevan.homesdotcom.features.home.srp

import androidx.appcompat.app.AppCompatActivity

class HomeActivity : AppCompatActivity()
