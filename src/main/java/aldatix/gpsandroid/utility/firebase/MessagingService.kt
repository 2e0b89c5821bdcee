/*
 * Receives push messages and new registration tokens from Firebase Cloud Messaging. When a message
 * carries a notification payload, onMessageReceived passes it to showNotification, which makes
 * sure the default channel exists, builds an intent to LaunchActivity that carries the message's
 * data pairs as extras, and posts the notification. A new token is pushed into PushTokenRegistry's
 * tokenSubject for other code to consume. The notification id lives in the companion object, so
 * every instance of the service shares it and it advances after each post.
 */
package aldatix.gpsandroid.utility.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.aldatix.gpsandroid.production.R

import java.util.Random

import app.push.PushTokenRegistry

import aldatix.gpsandroid.presesntation.LaunchActivity

import app.log.Logger

class MessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Starts at a random value in 0 until Int.MAX_VALUE and goes up by one per notification,
         * so successive notifications get different ids and do not replace one another. The same
         * value also serves as the PendingIntent request code.
         */
        private var notificationId = Random().nextInt(Integer.MAX_VALUE)
    }

    /**
     * Creates the channel only when the manager has none under that id, so repeated calls leave an
     * existing channel and the user's settings for it untouched.
     */
    private fun ensureDefaultChannel(manager: NotificationManager) {
        val channelId = getString(R.string.default_notification_channel_id)
        manager.getNotificationChannel(getString(R.string.default_notification_channel_id)) ?: run {
            val channelName = getString(R.string.default_notification_channel_name)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(context: Context, notificationData: RemoteMessage.Notification, data: Map<String, String>?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureDefaultChannel(manager)

        val intent = Intent(applicationContext, LaunchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        data?.entries?.forEach { intent.putExtra(it.key, it.value) }

        // Using the notification id as the request code keeps each notification's PendingIntent
        // distinct, so one message's extras are not swapped for another's.
        val pendingIntent = PendingIntent.getActivity(applicationContext, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        // 2131230903 is the small icon drawable resource
        val notification = NotificationCompat.Builder(
                context,
                context.getString(R.string.default_notification_channel_id))
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.body)
                .setSmallIcon(2131230903)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

        Logger.log("notification id:$notificationId")
        manager.notify(notificationId++, notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("onMessageReceived. data:${remoteMessage.data}")
        // Data-only messages have no notification part and are only logged.
        remoteMessage.notification?.let { showNotification(this, it, remoteMessage.data) }
    }

    override fun onNewToken(token: String) {
        Logger.log("onNewToken: $token")
        PushTokenRegistry.tokenSubject.onNext(token)
    }
}
