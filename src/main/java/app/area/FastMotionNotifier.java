/*
 * Fetches and updates a fast-motion notification flag keyed by notifyAt.
 */
package app.area;

import io.reactivex.Single;

public interface FastMotionNotifier {
    Single<Boolean> fetchFastMotionNotification(long notifyAt);

    Single<Boolean> updateFastMotionNotification(long notifyAt, boolean isEnable);
}
