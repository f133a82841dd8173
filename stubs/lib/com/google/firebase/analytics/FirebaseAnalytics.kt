// Stand-in for Firebase Analytics (com.google.firebase.analytics), a Google service not served here: events go to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Logs the event name and the bundle's keys/values (tag "FirebaseAnalytics"). */
    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }
        Log.i(TAG, "$name {${values ?: ""}}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        /** Nullable context: Fragment.context is passed as is. */
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context?): FirebaseAnalytics = instance
    }
}
