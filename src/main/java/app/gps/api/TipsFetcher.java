/*
 * Contract for loading tips as a list of strings, delivered through a Single.
 */
package app.gps.api;

import java.util.List;

import io.reactivex.Single;

public interface TipsFetcher {

  Single<List<String>> fetchTips();
}
