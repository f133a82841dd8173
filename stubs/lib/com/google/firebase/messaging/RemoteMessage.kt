// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a Google service not served here: a received push message.
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification? = null) {
    class Notification(val body: String?)
}
