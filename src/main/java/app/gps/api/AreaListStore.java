/*
 * Holds the current list of areas so it can be read and replaced as a whole.
 */
package app.gps.api;

import app.gps.Area;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AreaListStore {
    public List<Area> getAreas();

    public void setAreas(@NotNull List<Area> value);
}
