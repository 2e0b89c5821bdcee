/*
 * Groups an owner Watcher with a list of guest Watchers as an immutable pair of references;
 * neither is null-checked, so either may be null.
 */
package app.gps;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WatcherGroup {
   private final List<Watcher> guests;
   private final Watcher owner;
   /**
    * The constructor keeps the list reference it is given without copying it, so later changes to
    * that list show up here and affect equality.
    */
   public WatcherGroup(Watcher owner, List<Watcher> guests) {
      this.owner = owner;
      this.guests = guests;
   }

   public final List<Watcher> getGuests() {
      return this.guests;
   }

   public final Watcher getOwner() {
      return this.owner;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof WatcherGroup)) {
         return false;
      } else {
         WatcherGroup other = (WatcherGroup)o;
         if (!Intrinsics.areEqual(this.owner, other.owner)) {
            return false;
         } else {
            // Intrinsics.areEqual treats two nulls as equal; non-null lists compare by
            // List.equals, element by element in order.
            return Intrinsics.areEqual(this.guests, other.guests);
         }
      }
   }

   @Override
   public int hashCode() {
      // A null owner or null guests list contributes 0, in line with equals, which also accepts
      // nulls.
      return (this.owner == null ? 0 : this.owner.hashCode()) * 31 + (this.guests == null ? 0 : this.guests.hashCode());
   }

   @Override
   public String toString() {
      Watcher owner = this.owner;
      List guests = this.guests;
      StringBuilder builder = new StringBuilder();
      builder.append("GPSWatchers(owner=");
      builder.append(owner);
      builder.append(", guests=");
      builder.append(guests);
      builder.append(")");
      return builder.toString();
   }
}
