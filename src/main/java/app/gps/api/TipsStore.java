/*
 * Contract for reading and saving when tips were last shown and which tip lines were shown.
 */
package app.gps.api;

import java.util.Date;
import java.util.Set;

public interface TipsStore {

  Date getLastShowTipsDate();

  void setLastShowTipsDate(Date value);

  Set<Integer> getShownLineNumbers();

  void setShownLineNumbers(Set<Integer> value);
}
