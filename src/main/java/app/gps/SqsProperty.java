/*
 * Holds four non-null strings as an immutable Serializable value: a wait handler and an SQS access
 * key, secret key and session token. Equality, hashing and the text form all cover the four fields
 * in the same order, with waitHandler first.
 */
package app.gps;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SqsProperty implements Serializable {
   private final String sqsAccessKey;
   private final String sqsSecretKey;
   private final String sqsSessionToken;
   private final String waitHandler;

   /**
    * Each argument is checked in parameter order, so when several are null the exception names
    * waitHandler first; no field is assigned until all four pass.
    */
   public SqsProperty(String waitHandler, String sqsAccessKey, String sqsSecretKey, String sqsSessionToken) {
      super();
      Intrinsics.checkNotNullParameter(waitHandler, "waitHandler");
      Intrinsics.checkNotNullParameter(sqsAccessKey, "sqsAccessKey");
      Intrinsics.checkNotNullParameter(sqsSecretKey, "sqsSecretKey");
      Intrinsics.checkNotNullParameter(sqsSessionToken, "sqsSessionToken");
      this.waitHandler = waitHandler;
      this.sqsAccessKey = sqsAccessKey;
      this.sqsSecretKey = sqsSecretKey;
      this.sqsSessionToken = sqsSessionToken;
   }

   public final String getSqsAccessKey() {
      return this.sqsAccessKey;
   }

   public final String getSqsSecretKey() {
      return this.sqsSecretKey;
   }

   public final String getSqsSessionToken() {
      return this.sqsSessionToken;
   }

   public final String getWaitHandler() {
      return this.waitHandler;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SqsProperty)) {
         return false;
      } else {
         SqsProperty other = (SqsProperty)o;
         // Compares field by field and returns false at the first mismatch, so later fields are
         // not read once one differs.
         if (!Intrinsics.areEqual(this.waitHandler, other.waitHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sqsAccessKey, other.sqsAccessKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sqsSecretKey, other.sqsSecretKey)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sqsSessionToken, other.sqsSessionToken);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the four hashes with factor 31; for strings "a", "b", "c" and "d" this is ((97 ×
      // 31 + 98) × 31 + 99) × 31 + 100 = 2987074.
      return ((this.waitHandler.hashCode() * 31 + this.sqsAccessKey.hashCode()) * 31 + this.sqsSecretKey.hashCode()) * 31 + this.sqsSessionToken.hashCode();
   }

   @Override
   public String toString() {
      String waitHandler = this.waitHandler;
      String sqsAccessKey = this.sqsAccessKey;
      String sqsSecretKey = this.sqsSecretKey;
      String sqsSessionToken = this.sqsSessionToken;
      StringBuilder builder = new StringBuilder();
      builder.append("SQSProperty(waitHandler=");
      builder.append(waitHandler);
      builder.append(", sqsAccessKey=");
      builder.append(sqsAccessKey);
      builder.append(", sqsSecretKey=");
      builder.append(sqsSecretKey);
      builder.append(", sqsSessionToken=");
      builder.append(sqsSessionToken);
      builder.append(")");
      return builder.toString();
   }
}
