/*
 * Logs screen-view events to Firebase Analytics through one held instance; trackScreenView calls
 * init itself whenever no instance is held yet, so an earlier init call is optional.
 */
package com.calmezo.dfw511.shared.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtil {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Logs a screen_view event with the screen's name and class.
     */
    fun trackScreenView(context: Context, screenName: String, screenClass: String) {
        if (firebaseAnalytics == null) init(context)
        // SCREEN_NAME and SCREEN_CLASS are the standard parameters of the SCREEN_VIEW event logged
        // below.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
