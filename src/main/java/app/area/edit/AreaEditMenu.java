/*
 * Describes the rows of the area-edit list as a closed set of five AreaEditMenu subtypes; the
 * private base constructor keeps subclasses to those nested here. The two section headers and the
 * add-area row are singletons. EditAreaMenu and AddAreaFrequenceMenu wrap an Area or AreaFrequence
 * and compare by it. getViewType gives each subtype the fixed number the list adapter uses to
 * choose and recycle row layouts.
 */
package app.area.edit;

import app.gps.Area;
import app.gps.AreaFrequence;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class AreaEditMenu {

  public static final Companion Companion = new Companion();

  public static final class AreaSectionMenu extends AreaEditMenu {
    /**
     * This is the only instance, so the default identity equality is enough for a row that holds
     * no data.
     */
    public static final AreaSectionMenu instance = new AreaSectionMenu();
    private AreaSectionMenu() {
    }
  }

  public static final class FrequenceSectionMenu extends AreaEditMenu {
    public static final FrequenceSectionMenu instance = new FrequenceSectionMenu();
    private FrequenceSectionMenu() {
    }
  }

  public static final class EditAreaMenu extends AreaEditMenu {
    private final Area area;

    public EditAreaMenu(Area area) {
      super();
      this.area = area;
    }

    public final Area getArea() {
      return this.area;
    }

    /**
     * Two menus are equal when their wrapped Areas are equal, compared null-safely. hashCode
     * delegates to the same Area, so equal menus hash alike.
     */
    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (!(other instanceof EditAreaMenu)) {
          return false;
        } else {
          EditAreaMenu otherMenu = (EditAreaMenu)other;
          return Intrinsics.areEqual(this.area, otherMenu.area);
        }
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      return this.area.hashCode();
    }

    @Override
    public String toString() {
      return "EditArea(area=" + this.area + ")";
    }
  }

  public static final class AddAreaMenu extends AreaEditMenu {
    public static final AddAreaMenu instance = new AddAreaMenu();
    private AddAreaMenu() {
    }
  }

  public static final class AddAreaFrequenceMenu extends AreaEditMenu {
    private final AreaFrequence areaFrequence;

    public AddAreaFrequenceMenu(AreaFrequence areaFrequence) {
      super();
      this.areaFrequence = areaFrequence;
    }

    public final AreaFrequence getAreaFrequence() {
      return this.areaFrequence;
    }

    /**
     * Equality and hashing follow the wrapped AreaFrequence, in the same way as EditAreaMenu.
     */
    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (!(other instanceof AddAreaFrequenceMenu)) {
          return false;
        } else {
          AddAreaFrequenceMenu otherMenu = (AddAreaFrequenceMenu)other;
          return Intrinsics.areEqual(this.areaFrequence, otherMenu.areaFrequence);
        }
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      return this.areaFrequence.hashCode();
    }

    @Override
    public String toString() {
      return "AddAreaFrequence(areaFrequence=" + this.areaFrequence + ")";
    }
  }

  /**
   * Maps the subtypes in order: 0 AreaSectionMenu, 1 FrequenceSectionMenu, 2 EditAreaMenu, 3
   * AddAreaMenu, 4 AddAreaFrequenceMenu. These values must stay below the count returned by the
   * adapter's getViewTypeCount.
   */
  public final int getViewType() {
    int viewType;
    if (this instanceof AreaSectionMenu) {
      viewType = 0;
    } else if (this instanceof FrequenceSectionMenu) {
      viewType = 1;
    } else if (this instanceof EditAreaMenu) {
      viewType = 2;
    } else if (this instanceof AddAreaMenu) {
      viewType = 3;
    } else {
      if (!(this instanceof AddAreaFrequenceMenu)) {
        // The five nested subtypes never reach this throw, because no other class can call the
        // private constructor.
        throw new NoWhenBranchMatchedException();
      }

      viewType = 4;
    }

    return viewType;
  }

  private AreaEditMenu() {
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
