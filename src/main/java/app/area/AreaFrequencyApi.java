package app.area;

import h6.t_2;

/**
 * Both operations address one area by its id. Frequency is an int here, while editAreaNotification
 * takes a long.
 */
public interface AreaFrequencyApi {
    t_2<Integer> countAreaFrequence(long areaId);

    t_2<Boolean> updateAreaFrequence(long areaId, int frequency);
}
