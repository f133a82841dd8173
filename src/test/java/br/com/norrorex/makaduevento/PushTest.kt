/*
 * Feeds Firebase messages to the push service and reads back notification id 0. A message with a
 * notification body becomes a notification under a fixed title whose tap opens the splash screen.
 * A message without one gives an empty text after the title. Both messages use the same id, so
 * only one notification is left.
 */
package br.com.norrorex.makaduevento

import android.app.Notification
import android.app.NotificationManager
import br.com.norrorex.makaduevento.services.background.PushHandler
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    @Test
    fun pushBecomesNotificationOpeningSplash() {
        val push = Robolectric.setupService(PushHandler::class.java)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Joins title and text as "title: text" so a single comparison checks both.
        fun shown() = manager.getNotification(0).extras.let { "${it.getCharSequence(Notification.EXTRA_TITLE)}: ${it.getCharSequence(Notification.EXTRA_TEXT)}" }
        push.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Talk starts")))
        assertEquals("Evento: Talk starts", shown())
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(manager.getNotification(0).contentIntent).savedIntent.component!!.className)
        push.onMessageReceived(RemoteMessage())
        assertEquals("Evento: ", shown())
        // The second message replaced the first under id 0 instead of adding a new one.
        assertEquals(1, manager.size())
    }
}
