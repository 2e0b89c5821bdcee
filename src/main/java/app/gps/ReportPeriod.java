/*
 * Two report periods holding their lengths as doubles, 12 × 3600 and 24 × 3600.
 */
package app.gps;

public enum ReportPeriod {
   Period12H(43200.0),
   Period24H(86400.0);

   private final double period;

   private ReportPeriod(double period) {
      this.period = period;
   }

   public final double getPeriod() {
      return this.period;
   }
}
