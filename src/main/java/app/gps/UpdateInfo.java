/*
 * Stores an update description as five immutable, non-null strings: url, version, description, sum
 * and serviceId. Only url, sum and serviceId have getters; version and description are reachable
 * only through equals, hashCode and toString, all of which use the five fields in constructor
 * order.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
   private final String description;
   private final String serviceId;
   private final String sum;
   private final String url;
   private final String version;
   /**
    * Each argument is checked before any assignment, and a null serviceId is reported under the
    * lower-case name "serviceid".
    */
   public UpdateInfo(String url, String version, String description, String sum, String serviceId) {
      super();
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(version, "version");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(sum, "sum");
      Intrinsics.checkNotNullParameter(serviceId, "serviceid");
      this.url = url;
      this.version = version;
      this.description = description;
      this.sum = sum;
      this.serviceId = serviceId;
   }

   public final String getServiceId() {
      return this.serviceId;
   }

   public final String getSum() {
      return this.sum;
   }

   public final String getUrl() {
      return this.url;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof UpdateInfo)) {
         return false;
      } else {
         UpdateInfo other = (UpdateInfo)o;
         // Stops at the first differing field, checking url first and serviceId last.
         if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
         } else if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sum, other.sum)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.serviceId, other.serviceId);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the five string hashes with factor 31 in the same order as equals, so equal
      // instances always hash alike.
      return (((this.url.hashCode() * 31 + this.version.hashCode()) * 31 + this.description.hashCode()) * 31 + this.sum.hashCode()) * 31 + this.serviceId.hashCode();
   }

   @Override
   public String toString() {
      String url = this.url;
      String version = this.version;
      String description = this.description;
      String sum = this.sum;
      String serviceId = this.serviceId;
      StringBuilder builder = new StringBuilder();
      // Produces text headed "GPSUpdate(" in which the last key is spelled "serviceid=".
      builder.append("GPSUpdate(url=");
      builder.append(url);
      builder.append(", version=");
      builder.append(version);
      builder.append(", description=");
      builder.append(description);
      builder.append(", sum=");
      builder.append(sum);
      builder.append(", serviceid=");
      builder.append(serviceId);
      builder.append(")");
      return builder.toString();
   }
}
