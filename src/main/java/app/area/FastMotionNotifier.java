package app.area;

import h6.t_2;

/**
 * notifyAt is sent to the server as its decimal text.
 */
public interface FastMotionNotifier {
    t_2<Boolean> fetchFastMotionNotification(long notifyAt);

    t_2<Boolean> updateFastMotionNotification(long notifyAt, boolean isEnable);
}
