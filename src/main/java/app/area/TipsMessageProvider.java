/*
 * Picks the tip to show from text lines supplied by TipsRepository. The first line gives an
 * interval in hours, and the following lines are tips keyed by index. getSchedule maps the fetched
 * list through parseTipsMessage, which drops blank and dismissed tips and returns a Tip or Idle
 * based on the last tips date. scheduleAlarm adds an id to the dismissed set and records the date,
 * and the next parse reads both values.
 */
package app.area;

import kotlin.ranges.IntRange;

import app.gps.Outcome;

import kotlin.text.StringsKt;

import app.gps.store.TipsRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class TipsMessageProvider implements ScheduleStore {
    private final TipsRepository tipsRepository;

    public TipsMessageProvider(TipsRepository tipsRepository) {
        Intrinsics.checkNotNullParameter(tipsRepository, "tipsRepository");
        this.tipsRepository = tipsRepository;
    }

    /**
     * Returns Idle, after logging, when fewer than two lines arrive or when the first line does
     * not parse as an integer.
     */
    private final Outcome parseTipsMessage(List<String> data) {
        if (data.size() < 2) {
            Logger.log("1,2行目が空になっています");
        } else {
            // First line holds the display interval in hours
            Integer num = StringsKt.toIntOrNull(data.get(0));
            if (num != null) {
                int tipsInterval = num.intValue();
                // Remaining lines are tips, keyed by their position after the first line
                Iterable tipRows = CollectionsKt.slice(data, new IntRange(1, CollectionsKt.getLastIndex(data)));
                Collection indexedTips = new ArrayList(CollectionsKt.collectionSizeOrDefault(tipRows, 10));
                int nextIndex = 0;
                for (Object row : tipRows) {
                    int index = nextIndex;
                    nextIndex = index + 1;
                    // Guards against the running index wrapping past the int range.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String str = (String) row;
                    indexedTips.add(TuplesKt.to(index, str));
                }
                Map messages = MapsKt.toMap(indexedTips);
                Map available = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) messages.entrySet()) {
                    // A blank or whitespace-only tip is dropped, and its key is never offered.
                    if (!StringsKt.isBlank((CharSequence) entry.getValue())) {
                        available.put(entry.getKey(), entry.getValue());
                    }
                }
                Set<Integer> dismissedTips = this.tipsRepository.getDismissedTips();
                Map active = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) available.entrySet()) {
                    // These keys are compared with the ids that scheduleAlarm adds, so the ids
                    // must be tip indexes to take effect.
                    if (!dismissedTips.contains(entry.getKey())) {
                        active.put(entry.getKey(), entry.getValue());
                    }
                }
                // Once every tip has been shown, start over with all of them
                if (active.isEmpty()) {
                    // After the reset, available still holds every non-blank tip, dismissed ones
                    // included.
                    this.tipsRepository.setDismissedTips(SetsKt.emptySet());
                } else {
                    available = active;
                }
                Date lastUpdate = this.tipsRepository.getLastTipsDate();
                if (lastUpdate == null) {
                    // With no last date recorded, only key 0 is considered, and the result is Idle
                    // if key 0 was filtered out.
                    String str2 = (String) available.get(0);
                    return str2 != null ? new Outcome.Tip(0, str2) : Outcome.Idle.INSTANCE;
                } else if (new Date().getTime() - lastUpdate.getTime() <= TimeUnit.HOURS.toMillis(tipsInterval)) {
                    return Outcome.Idle.INSTANCE;
                } else {
                    // Pick one of the remaining tips at random
                    List keys = CollectionsKt.toList(available.keySet());
                    // This list is empty only when no tip line is non-blank.
                    if (keys.isEmpty()) {
                        return Outcome.Idle.INSTANCE;
                    }
                    // Draws a uniform index from 0 to size-1 of the key list and then looks up the
                    // key stored there.
                    int keyIndex = RangesKt.random(CollectionsKt.getIndices(keys), Random.Default);
                    int key = ((Number) keys.get(keyIndex)).intValue();
                    String str3 = (String) available.get(key);
                    return str3 != null ? new Outcome.Tip(key, str3) : Outcome.Idle.INSTANCE;
                }
            } else {
                Logger.log("int型に変換できません");
            }
        }
        return Outcome.Idle.INSTANCE;
    }

    private static final Outcome toTipsMessage(TipsMessageProvider self, List it) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return self.parseTipsMessage(it);
    }

    @Override
    public void scheduleAlarm(int timerId, Date showAt) {
        Intrinsics.checkNotNullParameter(showAt, "showAt");
        TipsRepository repository = this.tipsRepository;
        // Adding an id that is already dismissed leaves the set unchanged.
        repository.setDismissedTips(SetsKt.plus(repository.getDismissedTips(), timerId));
        // showAt is the start point for the next interval check in parseTipsMessage.
        this.tipsRepository.setLastTipsDate(showAt);
    }

    @Override
    public Single<Outcome> getSchedule() {
        // The repository reads inside parseTipsMessage happen when the list is emitted, not when
        // getSchedule is called.
        Single g = this.tipsRepository.getTips().map(list -> toTipsMessage(this, list));
        Intrinsics.checkNotNullExpressionValue(g, "tipsRepository\n         …tToTipsMessageModel(it) }");
        return g;
    }
}
