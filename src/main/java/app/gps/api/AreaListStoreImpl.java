/*
 * Keeps the area list in memory only; it starts as an empty list and setAreas stores the given
 * reference without copying it.
 */
package app.gps.api;

import app.gps.Area;

import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class AreaListStoreImpl implements AreaListStore {
    @Override
    public List<Area> getAreas() {
        return areas;
    }

    @Override
    public void setAreas(@NotNull List<Area> value) {
        areas = value;
    }

    private List<Area> areas = CollectionsKt.emptyList();
}
