/*
 * Describes the state of an operation as one of four subclasses, each fixing the loading flag in
 * its constructor. Success carries optional data and Failure a non-null Throwable. Callers build
 * states through the Companion factory methods, and MainActivity2 branches on the concrete
 * subclass with instanceof.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Four states: Success, Failure, InProgress and OnReady. Only InProgress reports isLoading() as true, and
 * only Success and Failure count as finished.
 */
public abstract class Result<T> {
    /**
     * Static holder for the factory methods; every call returns a new instance.
     */
    public static final Companion Companion = new Companion(null);
    private final boolean loading;

    private Result(boolean result) {
        this.loading = result;
    }

    /**
     * Only forwards to the private constructor; the marker is ignored.
     */
    public Result(boolean result, DefaultConstructorMarker marker) {
        this(result);
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * InProgress and OnReady both return false here, so OnReady counts as unfinished.
     */
    public final boolean isFinished() {
        return this instanceof Result.Failure || this instanceof Result.Success;
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            super(false, null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                Success that = (Success) other;
                // Null-safe comparison: two Success(null) values are equal. The type argument
                // plays no part, so Success("a") equals Success("a") for any T.
                return Intrinsics.areEqual(this.data, that.data);
            }
        }

        public int hashCode() {
            // Returns 0 for null data, which keeps it consistent with equals.
            return this.data == null ? 0 : this.data.hashCode();
        }

        @NotNull
        public String toString() {
            return "Success(data=" + this.data + ')';
        }
    }

    public static final class Failure<T> extends Result<T> {

        private final Throwable error;

        public Failure(@NotNull Throwable error) {
            super(false, null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @NotNull
        public final Throwable getError() {
            return this.error;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Failure)) {
                return false;
            } else {
                Failure that = (Failure) other;
                // Throwable keeps identity equality unless a subclass overrides equals, so two
                // failures are usually equal only when they wrap the same instance.
                return Intrinsics.areEqual(this.error, that.error);
            }
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        @NotNull
        public String toString() {
            return "Failure(error=" + this.error + ')';
        }
    }

    /**
     * InProgress and OnReady do not override equals or hashCode, so two separate instances are never
     * equal.
     */
    public static final class InProgress<T> extends Result<T> {
        public InProgress() {
            super(true, null);
        }
    }

    public static final class OnReady<T> extends Result<T> {
        public OnReady() {
            super(false, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T> Result<T> success(T data) {
            return new Success(data);
        }

        public final <T> Result<T> failure(@NotNull Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new Failure<>(error);
        }

        public final <T> Result<T> loading() {
            return new InProgress();
        }

        /**
         * Idle state: both isLoading() and isFinished() return false.
         */
        public final <T> Result<T> empty() {
            return new OnReady();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
