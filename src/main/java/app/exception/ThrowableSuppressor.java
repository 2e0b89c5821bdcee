/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The nested holder looks the methods up once, when addSuppressed first touches it.
 * Each method stays null if Throwable has no matching public method, and a null addSuppressed
 * makes the call do nothing. Any failure of the reflective call is rethrown as is, unchecked.
 */
package app.exception;

import app.support.DefaultSuppressor;
import app.support.Suppressor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                // A failure inside addSuppressed, such as suppressing a throwable into itself,
                // arrives wrapped in an InvocationTargetException and is rethrown still in that
                // wrapper. A null cause raises a NullPointerException directly.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Suppressor newSuppressor() {
        return new DefaultSuppressor();
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so even a checked exception passes through. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Looks up the suppression methods of Throwable reflectively; each is null when not present.
    private static final class ThrowableMethods {

        public static final ThrowableMethods instance = new ThrowableMethods();

        public static final Method addSuppressedMethod;

        public static final Method getSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();

            Method foundAddSuppressed = null;
            Iterator<Method> iterator = Arrays.asList(throwableMethods).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Method it = iterator.next();
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    // singleOrNull gives null unless there is exactly one parameter, so only the
                    // one-argument overload taking Throwable matches.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        foundAddSuppressed = it;
                        break;
                    }
                }
            }

            addSuppressedMethod = foundAddSuppressed;

            Method foundGetSuppressed = null;
            for (Method method : throwableMethods) {
                // Unlike the addSuppressed search, this takes the first method with the name,
                // whatever its parameters.
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    foundGetSuppressed = method;
                    break;
                }
            }

            getSuppressedMethod = foundGetSuppressed;
        }
    }
}
