package app.gps.api;

import java.util.List;

import h6.t_2;

/**
 * Supplies the list of tip lines to show.
 */
public interface TipsFetcher {

  t_2<List<String>> fetchTips();
}
