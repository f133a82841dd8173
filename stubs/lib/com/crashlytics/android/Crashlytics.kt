// Stand-in for Crashlytics (com.crashlytics.android), a crash-report service not served here: reports go to the log.
package com.crashlytics.android

import android.util.Log

class Crashlytics private constructor() {
    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun log(msg: String) {
            Log.i(TAG, msg)
        }

        @JvmStatic
        fun logException(t: Throwable) {
            Log.e(TAG, "non-fatal: $t", t)
        }
    }
}
