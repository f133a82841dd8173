// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a Google service not served here: the base of the app's push service; nothing delivers messages to it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The real base methods are empty; these only log.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Log.d(TAG, "message received: ${remoteMessage?.notification?.body}")
    }

    open fun onMessageSent(msgId: String?) {
        Log.d(TAG, "message sent: $msgId")
    }

    open fun onDeletedMessages() {
        Log.d(TAG, "messages deleted")
    }

    open fun onSendError(msgId: String?, exception: Exception?) {
        Log.w(TAG, "send error: $msgId", exception)
    }

    private companion object {
        const val TAG = "FirebaseMessaging"
    }
}
