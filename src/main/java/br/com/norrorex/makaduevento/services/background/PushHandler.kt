/*
 * Turns each incoming Firebase message into a local notification. The notification shows the
 * message's notification body, uses the app name as its title, and opens the splash screen when
 * tapped. The message-sent, deleted-messages and send-error callbacks only pass through to the
 * superclass.
 */
package br.com.norrorex.makaduevento.services.background

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.logD

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PushHandler : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        logD("Message Received")

        // Only the notification body is used. A data-only message therefore produces a
        // notification with empty text, and a null message is passed to the superclass.
        remoteMessage?.run {
            sendNotification(this.notification?.body)
        } ?: kotlin.run {
            super.onMessageReceived(remoteMessage)
        }
    }

    fun sendNotification(messageBody: String?) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT means the intent can be sent only once. Request code 0 is the same for
        // every message.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val notificationBuilder = NotificationCompat.Builder(this)
            .setContentText(messageBody?: "")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setVibrate(longArrayOf(500, 1500, 750, 1500, 500))
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The notification id is fixed, so each new message replaces the notification currently
        // shown instead of adding another one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * This and the next two overrides only call super, so they behave as if they were not
     * overridden.
     */
    override fun onMessageSent(msgId: String?) {
        super.onMessageSent(msgId)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        super.onSendError(msgId, exception)
    }
}
