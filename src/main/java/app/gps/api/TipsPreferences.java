/*
 * Persists tip-display state in the default SharedPreferences. It stores the time tips were last
 * shown as epoch milliseconds, and the set of tip line numbers already shown as a string set.
 * Writes commit synchronously.
 */
package app.gps.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TipsPreferences implements TipsStore {

  private final SharedPreferences preferences;

  public TipsPreferences(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public void setShownLineNumbers(Set<Integer> value) {
    Intrinsics.checkNotNullParameter(value, "value");
    // Each number is stored as its decimal text, e.g. {3, 12} becomes {"3", "12"}, because
    // SharedPreferences holds only sets of strings.
    Collection<String> strings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
    for (Integer v : value) {
      strings.add(String.valueOf(v.intValue()));
    }
    preferences.edit()
        .putStringSet(
            PurchasedGpsKey.LINE_NUMBER_OF_TIPS_ALREADY_SHOWN.name(),
            CollectionsKt.toSet(strings))
        .commit();
  }

  @Override
  public Date getLastShowTipsDate() {
    // -1 marks that no date was ever saved and maps to null.
    long nanos = preferences.getLong(PurchasedGpsKey.LAST_SHOW_TIPS_DATE.name(), -1L);
    return nanos == -1L ? null : new Date(nanos);
  }

  @Override
  public Set<Integer> getShownLineNumbers() {
    Set<String> tmp = preferences.getStringSet(PurchasedGpsKey.LINE_NUMBER_OF_TIPS_ALREADY_SHOWN.name(),
        null);
    // A missing key reads as an empty set.
    Set<String> values = tmp == null ? kotlin.collections.SetsKt.emptySet() : tmp;
    // Entries that are not numbers are skipped
    Collection<Integer> numbers = new ArrayList<>();
    for (String v : values) {
      Intrinsics.checkNotNullExpressionValue(v, "it");
      Integer number = StringsKt.toIntOrNull(v);
      if (number != null) {
        numbers.add(number);
      }
    }
    return CollectionsKt.toSet(numbers);
  }

  @Override
  public void setLastShowTipsDate(Date value) {
    // A null date leaves the stored one untouched instead of clearing it.
    if (value == null) {
      return;
    }
    preferences.edit()
        .putLong(PurchasedGpsKey.LAST_SHOW_TIPS_DATE.name(), value.getTime())
        .commit();
  }
}
