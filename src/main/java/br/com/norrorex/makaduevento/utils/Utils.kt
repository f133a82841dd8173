/*
 * Collects shared helpers for value checks, number formatting, string storage in one private
 * SharedPreferences file, logout and SHA-256 hex hashing. Every preference helper opens the same
 * named file in private mode. The plain writer uses apply, and the sync writer uses commit, which
 * logout calls so the cleared values are written before the new task starts. Each extension
 * wrapper forwards to its top-level function, and JvmName keeps their JVM signatures from
 * clashing.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import androidx.fragment.app.Fragment

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity

import java.security.MessageDigest

/**
 * An Int counts only when positive, so 0 and -3 give false, and a blank string such as "  " gives
 * false; any other non-null value gives true.
 */
fun <T> hasValue(value: T): Boolean {
    return when (value) {
        is Int -> value > 0
        is String -> value.isNotBlank()
        null -> false
        else -> true
    }
}

fun Int.hasValue() = hasValue(this)

fun String?.hasValue() = hasValue(this)

fun <T> isNull(value: T): Boolean {
    return value == false
}

fun Fragment.defaultContext(): Context {
    // Falls back to the activity's base context when the fragment has no context, and throws if
    // the activity is also null.
    return this.context ?: activity!!.baseContext
}

/**
 * For example, 3.14159.format(2) gives "3.14", using the default locale's decimal separator.
 */
fun Double.format(digits: Int) = "%.${digits}f".format(this)

private fun initSharedPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences(NORROREX_SHARED_PREFERENCES, Context.MODE_PRIVATE)
}

fun getStringSharedPreferences(context: Context, tag: String): String {
    val sp = initSharedPreferences(context)
    // A missing key returns the empty default.
    return sp.getString(tag, "")!!
}

fun updateSharedPreferences(context: Context, tag: String, value: String) {
    val sp = initSharedPreferences(context)
    sp.edit().putString(tag, value).apply()
}

@JvmName("updateSharedPreferencesExtension") fun Context.updateSharedPreferences(tag: String, value: String) = updateSharedPreferences(this, tag, value)

fun updateSyncSharedPreferences(context: Context, tag: String, value: String): Boolean {
    val sp = initSharedPreferences(context)
    // Writes synchronously and returns whether the write succeeded.
    return sp.edit().putString(tag, value).commit()
}

/**
 * Clean logged user and event SharedPreferences and redirect user for SplashScreen
 */
fun logout(context: Context, showMessage: Boolean = false) {
    if (showMessage) {
        Toast.makeText(
            context,
            R.string.str_message_warning_please_log_in_again,
            Toast.LENGTH_SHORT
        ).show()
    }
    updateSyncSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN,"")
    updateSyncSharedPreferences(context, NORROREX_SP_EVENT_SELECTED_ID,"")
    // CLEAR_TASK with NEW_TASK drops the current back stack, so the splash screen becomes the
    // root, and it can start from a non-activity context.
    context.startActivity(Intent(context, SplashScreenActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        ))
}

@JvmName("logoutExtension") fun Context.logout(showMessage: Boolean = false) = logout(this, showMessage)

fun hashSHA256(input: String): String = hashString("SHA-256", input)

@JvmName("hashSHA256Extension") fun String.hashSHA256() = hashSHA256(this)

// Digests the UTF-8 bytes of the input and returns them as uppercase hex
private fun hashString(type: String, input: String): String {
    val bytes = MessageDigest
        .getInstance(type)
        .digest(input.toByteArray())
    val result = StringBuilder(bytes.size * 2)

    bytes.forEach {
        val i = it.toInt()
        // Masking after the shift handles negative bytes, so byte -1 gives 15 and 15, which
        // appends "FF".
        result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
        result.append("0123456789ABCDEF"[i and 0x0f])
    }
    return result.toString()
}
