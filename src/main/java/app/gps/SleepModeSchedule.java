/*
 * Holds a mutable sleep-mode setting: an on/off status plus non-null start and end TimeOfDay
 * values, compared by value over all three. copy builds a fresh instance, copy$default fills in
 * the masked fields before delegating to copy, and the setters change this instance in place.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

public final class SleepModeSchedule {
   private TimeOfDay end;
   private boolean status;
   private TimeOfDay start;
   /**
    * Start and end are only null-checked and never compared with each other, so an end earlier
    * than the start is accepted.
    */
   public SleepModeSchedule(boolean status, TimeOfDay start, TimeOfDay end) {
      super();
      Intrinsics.checkNotNullParameter(start, "start");
      Intrinsics.checkNotNullParameter(end, "end");
      this.status = status;
      this.start = start;
      this.end = end;
   }

   // Copies the schedule; every field whose bit is set in mask is taken from the given instance.
   public static SleepModeSchedule copy$default(SleepModeSchedule schedule, boolean status, TimeOfDay start, TimeOfDay end, int mask, Object unused) {
      // Example: mask 5 (bits 1 and 4) keeps status and end from schedule and uses the given
      // start; mask 0 uses all three arguments.
      if ((mask & 1) != 0) {
         status = schedule.status;
      }

      if ((mask & 2) != 0) {
         start = schedule.start;
      }

      if ((mask & 4) != 0) {
         end = schedule.end;
      }

      return schedule.copy(status, start, end);
   }

   public final SleepModeSchedule copy(boolean status, TimeOfDay start, TimeOfDay end) {
      Intrinsics.checkNotNullParameter(start, "start");
      Intrinsics.checkNotNullParameter(end, "end");
      return new SleepModeSchedule(status, start, end);
   }

   public final TimeOfDay getEnd() {
      return this.end;
   }

   public final TimeOfDay getStart() {
      return this.start;
   }

   public final boolean getStatus() {
      return this.status;
   }

   /**
    * Because status, start and end all have setters, changing one after the instance is stored in
    * a hash-based set or used as a map key alters its hash and equality.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SleepModeSchedule)) {
         return false;
      } else {
         SleepModeSchedule other = (SleepModeSchedule)o;
         boolean sameStatus;
         if (this.status == other.status) {
            sameStatus = true;
         } else {
            sameStatus = false;
         }

         if (!sameStatus) {
            return false;
         } else if (!Intrinsics.areEqual(this.start, other.start)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.end, other.end);
         }
      }
   }

   public final void setEnd(TimeOfDay end) {
      // A null end throws, with "<set-?>" as the parameter name in the message.
      Intrinsics.checkNotNullParameter(end, "<set-?>");
      this.end = end;
   }

   public final void setStart(TimeOfDay start) {
      Intrinsics.checkNotNullParameter(start, "<set-?>");
      this.start = start;
   }

   public final void setStatus(boolean status) {
      this.status = status;
   }

   @Override
   public int hashCode() {
      // status adds 1 or 0 before the start and end hashes are folded in with factor 31.
      return ((this.status ? 1 : 0) * 31 + this.start.hashCode()) * 31 + this.end.hashCode();
   }

   @Override
   public String toString() {
      boolean status = this.status;
      TimeOfDay start = this.start;
      TimeOfDay end = this.end;
      StringBuilder builder = new StringBuilder();
      builder.append("GpsSleepModeOfDayOfWeek(status=");
      builder.append(status);
      builder.append(", start=");
      builder.append(start);
      builder.append(", end=");
      builder.append(end);
      builder.append(")");
      return builder.toString();
   }
}
