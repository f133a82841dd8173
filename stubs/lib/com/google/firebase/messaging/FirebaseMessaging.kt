// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a Google service not served here: keeps the subscribed topics.
package com.google.firebase.messaging

import android.util.Log

class FirebaseMessaging private constructor() {
    private val subscribed = LinkedHashSet<String>()

    /** The topics subscribed to now (a copy). */
    val topics: Set<String> get() = synchronized(subscribed) { subscribed.toSet() }

    /**
     * Any name is taken here, while real Firebase rejects invalid topic names.
     */
    fun subscribeToTopic(topic: String) {
        synchronized(subscribed) { subscribed.add(topic) }
        Log.i(TAG, "subscribed to $topic")
    }

    fun unsubscribeFromTopic(topic: String) {
        synchronized(subscribed) { subscribed.remove(topic) }
        Log.i(TAG, "unsubscribed from $topic")
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
