/*
 * Holds an immutable hour and minute pair, compared by value, and produces changed copies instead
 * of mutating.
 */
package app.gps;

public final class TimeOfDay {
   private final int hour;
   private final int minute;
   /**
    * No range is enforced, so values such as hour 25 or minute -1 are stored as given.
    */
   public TimeOfDay(int hour, int minute) {
      this.hour = hour;
      this.minute = minute;
   }

   // Copies the time; every field whose bit is set in mask is taken from the given instance.
   public static TimeOfDay copy$default(TimeOfDay time, int hour, int minute, int mask, Object unused) {
      // Example: mask 2 with hour 7 returns a time at hour 7 that carries over the original
      // minute.
      if ((mask & 1) != 0) {
         hour = time.hour;
      }

      if ((mask & 2) != 0) {
         minute = time.minute;
      }

      return time.copy(hour, minute);
   }

   public final TimeOfDay copy(int hour, int minute) {
      return new TimeOfDay(hour, minute);
   }

   public final int getHour() {
      return this.hour;
   }

   public final int getMinute() {
      return this.minute;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TimeOfDay)) {
         return false;
      } else {
         TimeOfDay other = (TimeOfDay)o;
         if (this.hour != other.hour) {
            return false;
         } else {
            return this.minute == other.minute;
         }
      }
   }

   @Override
   public int hashCode() {
      // For 8:30 this gives 8 × 31 + 30 = 278; distinct pairs can share a hash, such as hour 0
      // with minute 278.
      return Integer.hashCode(this.hour) * 31 + Integer.hashCode(this.minute);
   }

   @Override
   public String toString() {
      int hour = this.hour;
      int minute = this.minute;
      StringBuilder builder = new StringBuilder();
      builder.append("TimesOfDay(hour=");
      builder.append(hour);
      builder.append(", minute=");
      builder.append(minute);
      builder.append(")");
      return builder.toString();
   }
}
