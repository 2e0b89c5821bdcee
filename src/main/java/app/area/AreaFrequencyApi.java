/*
 * Declares reactive calls that return an area's integer count and report whether setting it
 * succeeded.
 */
package app.area;

import io.reactivex.Single;

public interface AreaFrequencyApi {
    Single<Integer> countAreaFrequence(long areaId);

    Single<Boolean> updateAreaFrequence(long areaId, int frequency);
}
