/*
 * Abstract CoroutineSupport base whose only callable constructor takes a DefaultConstructorMarker,
 * which it ignores.
 */
package app.core;

import coroutines.CoroutineSupport;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseSupport extends CoroutineSupport {
    private BaseSupport() {
        super();
    }

    public /* synthetic */ BaseSupport(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
