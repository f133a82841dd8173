package br.com.norrorex.makaduevento.services.providers

import android.content.Context

import br.com.norrorex.makaduevento.utils.NORROREX_SP_EVENT_SELECTED_ID
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.updateSharedPreferences
import br.com.norrorex.makaduevento.utils.updateSyncSharedPreferences

/**
 * The selected event. The event screens scope their stored and API queries by it. It is empty
 * after removeSelectedEvent.
 */
fun getSelectedEventId(context: Context): String = getStringSharedPreferences(context, NORROREX_SP_EVENT_SELECTED_ID)

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level function of the same
 * name and parameters.
 */
@JvmName("getSelectedEventIdExtension") fun Context.getSelectedEventId() = getSelectedEventId(this)

/**
 * With sync the id is written before this returns, for a screen that is started right after.
 */
fun updateSelectedEvent(context: Context, eventId: String, sync: Boolean = false) {
    if (sync) {
        updateSyncSharedPreferences(context, NORROREX_SP_EVENT_SELECTED_ID, eventId)
    } else {
        updateSharedPreferences(context, NORROREX_SP_EVENT_SELECTED_ID, eventId)
    }
}

@JvmName("updateSelectedEventExtension") fun Context.updateSelectedEvent(eventId: String, sync: Boolean = false) = updateSelectedEvent(this, eventId, sync)

/**
 * Clears the selection by writing an empty id without sync, so the write may land after this
 * returns.
 */
fun removeSelectedEvent(context: Context) = updateSelectedEvent(context, "")

/**
 * The logged user's id, which the API takes as its token; empty when nobody is logged in.
 */
fun getUserToken(context: Context): String = getStringSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN)
