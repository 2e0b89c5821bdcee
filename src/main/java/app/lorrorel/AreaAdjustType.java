/*
 * Models the two modes of the area adjustment screen: Idle, a shared singleton for proposing a new
 * area, and Edit, which carries the Area being changed. The private constructor means these two
 * nested classes are the only subtypes, so the branches on them in this file and in
 * ProposalViewModel cover every case.
 */
package app.lorrorel;

import app.gps.Area;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Whether it is edit or unused.
 * */
public abstract class AreaAdjustType {
    /**
     * Private, so no subclasses can exist beyond the two declared here.
     */
    private AreaAdjustType() {
    }

    public static final class Idle extends AreaAdjustType {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }

    /**
     * Value-like holder whose equality and hash depend only on the wrapped area.
     */
    public static final class Edit extends AreaAdjustType {
        private final Area area;

        public Edit(Area area) {
            super();
            this.area = area;
        }

        public final Area getArea() {
            return area;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Edit)) return false;
            Edit that = (Edit) other;
            return Intrinsics.areEqual(this.area, that.area);
        }

        @Override
        public int hashCode() {
            return area.hashCode();
        }

        @Override
        public String toString() {
            return "Edit(area=" + area + ')';
        }
    }

    /**
     * Returns the area's name, not an id: empty for Idle, and Area.getName() for Edit.
     * ProposalViewModel compares this with the current name input to detect edits.
     */
    public final String getAreaId() {
        if (this instanceof Idle) {
            return "";
        } else if (this instanceof Edit) {
            return ((Edit) this).getArea().getName();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
