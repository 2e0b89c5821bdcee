/*
 * Holds the device push token in a BehaviorSubject and hands it to one observer. Loading the class
 * requests the token from Firebase Messaging; a successful task emits the token, and a failed one
 * emits nothing. Because the subject replays its latest value, an observer gets the token whether
 * it subscribed before or after the token arrived, plus any later value emitted on the subject.
 */
package app.push;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushTokenRegistry {

    public static final PushTokenRegistry INSTANCE = new PushTokenRegistry();

    public static final BehaviorSubject<String> tokenSubject = BehaviorSubject.create();

    private static Disposable subscription;

    // Requests the device token once and publishes it to the token subject.
    static {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            handleTokenTask(task);
        });
    }

    private PushTokenRegistry() {
    }

    private static final void handleTokenTask(Task<String> task) {
        if (task.isSuccessful()) {
            tokenSubject.onNext(task.getResult());
        }
    }

    private static final void notifyObserver(TokenObserver tokenObserver, String token) {
        tokenObserver.onToken(token);
    }

    public final BehaviorSubject<String> getTokenSubject() {
        return tokenSubject;
    }

    public final synchronized void subscribe(TokenObserver tokenObserver) {
        // Only one observer is held at a time. A second subscribe is ignored, even with a
        // different observer, until unsubscribe clears the subscription.
        if (subscription != null) {
            return;
        }
        subscription = tokenSubject.subscribe(token -> {
            notifyObserver(tokenObserver, token);
        });
    }

    public final synchronized void unsubscribe() {
        Disposable current = subscription;
        if (current != null) {
            current.dispose();
            // Clearing the field is what lets the next subscribe register again.
            subscription = null;
        }
    }

    public interface TokenObserver {

        void onToken(String token);
    }
}
