package app.gps.store;

import java.util.Date;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;

/** The tips text, when a tip was last shown, and which tip lines have been shown. */
public interface TipsRepository {
    Single<List<String>> getTips();

    Date getLastTipsDate();

    void setLastTipsDate(Date date);

    Set<Integer> getDismissedTips();

    void setDismissedTips(Set<Integer> lines);
}
