/*
 * Describes one watcher as an immutable value: a non-null name and image, a numeric user id and a
 * flag for whether it can be removed. All four fields take part in equality, hashing and the text
 * form, and WatcherGroup combines these values into an owner and guests.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

public final class Watcher {
   private final boolean canRemove;
   private final String image;
   private final String name;
   private final long userId;

   /**
    * Only name and image are null-checked; userId and canRemove are primitives and accept any
    * value, including zero or negative ids.
    */
   public Watcher(String name, long userId, String image, boolean canRemove) {
      super();
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(image, "image");
      this.name = name;
      this.userId = userId;
      this.image = image;
      this.canRemove = canRemove;
   }

   public final boolean getCanRemove() {
      return this.canRemove;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }

   public final long getUserId() {
      return this.userId;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Watcher)) {
         return false;
      } else {
         Watcher other = (Watcher)o;
         // Compares name, then userId, then image, then canRemove, returning false at the first
         // difference.
         if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if (this.userId != other.userId) {
            return false;
         } else if (!Intrinsics.areEqual(this.image, other.image)) {
            return false;
         } else {
            return this.canRemove == other.canRemove;
         }
      }
   }

   @Override
   public int hashCode() {
      int nameHash = this.name.hashCode();
      // Long.hashCode XORs the upper 32 bits into the lower, so small non-negative ids hash to
      // themselves, e.g. 5 gives 5.
      int userIdHash = Long.hashCode(this.userId);
      int imageHash = this.image.hashCode();
      byte canRemoveHash;
      if (this.canRemove) {
         canRemoveHash = 1;
      } else {
         canRemoveHash = 0;
      }

      // Example: name hash 10, id 5, image hash 20 and canRemove true give ((10 × 31 + 5) × 31 +
      // 20) × 31 + 1 = 303336.
      return ((nameHash * 31 + userIdHash) * 31 + imageHash) * 31 + canRemoveHash;
   }

   @Override
   public String toString() {
      String name = this.name;
      long userId = this.userId;
      String image = this.image;
      boolean canRemove = this.canRemove;
      StringBuilder builder = new StringBuilder();
      builder.append("GPSWatcher(name=");
      builder.append(name);
      builder.append(", userId=");
      builder.append(userId);
      builder.append(", image=");
      builder.append(image);
      builder.append(", canRemove=");
      builder.append(canRemove);
      builder.append(")");
      return builder.toString();
   }
}
