/*
 * Models a result as one of two subclasses: Tip, an immutable value holding a line number and a
 * non-null message, compared by value, and Idle, a stateless singleton that overrides nothing and
 * so is compared by identity. The private no-argument constructor does the work, and both
 * subclasses reach it through the public marker constructor by passing null.
 */
package app.gps;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The outcomes shown are a Tip carrying a line number and message, or the single Idle
 * instance.
 */
public abstract class Outcome {
   private Outcome() {
   }

   // Used by the subclasses; the marker is always null.
   public Outcome(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Immutable; a null message is rejected by Intrinsics.checkNotNullParameter before either field
    * is set.
    */
   public static final class Tip extends Outcome {
      private final int lineNumber;
      private final String message;
      public Tip(int lineNumber, String message) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(message, "message");
         this.lineNumber = lineNumber;
         this.message = message;
      }

      public final int getLineNumber() {
         return this.lineNumber;
      }

      public final String getMessage() {
         return this.message;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof Tip)) {
            return false;
         } else {
            Tip other = (Tip)o;
            // Two tips are equal only if both lineNumber and message match.
            if (this.lineNumber != other.lineNumber) {
               return false;
            } else {
               return Intrinsics.areEqual(this.message, other.message);
            }
         }
      }

      @Override
      public int hashCode() {
         // Equal tips always hash alike; for example lineNumber 3 with message "a" (hash 97) gives
         // 3 × 31 + 97 = 190.
         return Integer.hashCode(this.lineNumber) * 31 + this.message.hashCode();
      }

      @Override
      public String toString() {
         int lineNumber = this.lineNumber;
         String message = this.message;
         StringBuilder builder = new StringBuilder();
         // The text starts with "Message(" rather than the class name, e.g. Message(lineNumber=3,
         // message=a).
         builder.append("Message(lineNumber=");
         builder.append(lineNumber);
         builder.append(", message=");
         builder.append(message);
         builder.append(")");
         return builder.toString();
      }
   }

   public static final class Idle extends Outcome {
      /**
       * The constructor is private, so this field holds the only Idle instance and references to
       * it can be compared with ==.
       */
      public static final Idle INSTANCE = new Idle();

      private Idle() {
         super((DefaultConstructorMarker)null);
      }
   }
}
