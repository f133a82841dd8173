package br.com.norrorex.makaduevento.utils

import android.content.Context

import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Push topics are event ids: following an event subscribes to its pushes.
 */
fun subscribeToTopic(eventId: String) {
    FirebaseMessaging.getInstance().subscribeToTopic(eventId)
}

/**
 * Reads the selected event at call time, so it must run before the selection changes.
 */
fun Context.unsubscribeFromCurrentTopic() {
    val eventId = getSelectedEventId()
    // Skipped when no event is selected.
    if (eventId.hasValue()) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(eventId)
    }
}
