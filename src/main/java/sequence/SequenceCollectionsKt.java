/*
 * Turns a Sequence into an Iterable or drains it into collections. toList and toMutableList both
 * go through toCollection, which takes one iterator from the sequence, so a once-only sequence can
 * feed only one of them.
 */
package sequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

class SequenceCollectionsKt extends SequenceCollectionsBase {
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // Each iterator() call asks the sequence again, so looping twice over a
        // ConsumeOnceSequence fails on the second loop.
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) sequence.iterator();
            }
        };
    }

    /**
     * Adds items in iteration order to the given collection and returns that same collection;
     * whether duplicates are kept is up to the destination.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(
        Sequence<? extends T> sequence, C destination) {

        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            destination.add(item);
        }

        return destination;
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return CollectionsKt.j(toMutableList(sequence));
    }

    public static final <T> List<T> toMutableList(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return toCollection(sequence, new ArrayList<>());
    }
}
