/*
 * Describes menu list entries as one of three kinds: IconMenu with an int icon and a MenuType,
 * TitleMenu with only a MenuType, and the single Border instance. getMenuType and getTypeIndex
 * branch on the kind; the first maps Border to MenuType.BORDER, and the second gives each kind a
 * fixed index.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MenuItem2 {
    public static final Companion Companion = new Companion(null);

    private MenuItem2() {
    }

    public MenuItem2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * IconMenu and TitleMenu return their stored type; Border stores none and yields BORDER.
     */
    public final MenuType getMenuType() {
        MenuType menuType;
        if (this instanceof IconMenu) {
            menuType = ((IconMenu) this).getType();
        } else if (this instanceof TitleMenu) {
            menuType = ((TitleMenu) this).getType();
        } else {
            if (!(this instanceof Border)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            menuType = MenuType.BORDER;
        }
        return menuType;
    }

    /**
     * Gives 0 for IconMenu, 1 for TitleMenu and 2 for Border; any other subclass throws
     * NoWhenBranchMatchedException.
     */
    public final int getTypeIndex() {
        int index;
        if (this instanceof IconMenu) {
            index = 0;
        } else if (this instanceof TitleMenu) {
            index = 1;
        } else {
            if (!(this instanceof Border)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            index = 2;
        }
        return index;
    }

    /**
     * Has no members beyond its constructors and is reached only through the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class Border extends MenuItem2 {
        public static final Border INSTANCE = new Border();

        private Border() {
            super(null);
        }
    }

    /**
     * Equality compares icon and type, and the hash combines them with factor 31.
     */
    public static final class IconMenu extends MenuItem2 {
        private final int icon;
        private final MenuType type;

        /**
         * type must be non-null; the icon int is stored as given.
         */
        public IconMenu(int i, MenuType type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.icon = i;
            this.type = type;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final MenuType getType() {
            return this.type;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IconMenu)) return false;
            IconMenu iconMenu = (IconMenu) other;
            if (this.icon != iconMenu.icon) return false;
            if (this.type != iconMenu.type) return false;
            return true;
        }

        public int hashCode() {
            return (Integer.hashCode(this.icon) * 31) + this.type.hashCode();
        }

        public String toString() {
            return "IconMenu(icon=" + this.icon + ", type=" + this.type + ")";
        }
    }

    /**
     * Equal when the types match, and hashes as its type.
     */
    public static final class TitleMenu extends MenuItem2 {
        private final MenuType type;

        public TitleMenu(MenuType type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public final MenuType getType() {
            return this.type;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TitleMenu)) return false;
            TitleMenu titleMenu = (TitleMenu) other;
            if (this.type != titleMenu.type) return false;
            return true;
        }

        public int hashCode() {
            return this.type.hashCode();
        }

        public String toString() {
            return "TitleMenu(type=" + this.type + ")";
        }
    }
}
