/*
 * Logs debug and error messages under one shared tag, optionally with a throwable.
 */
package br.com.norrorex.makaduevento.utils

import android.util.Log

private const val LOG_TAG = "Makaduevento"

fun logD(message: String) {
    Log.d(LOG_TAG, message)
}

fun logE(message: String) {
    Log.e(LOG_TAG, message)
}

fun logE(message: String, throwable: Throwable) {
    Log.e(LOG_TAG, message, throwable)
}
