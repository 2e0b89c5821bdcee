package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

class SequenceFactoryKt extends SequenceFactoryBase {
    /**
     * Creates a sequence that returns the values of this iterator; it can be iterated only once.
     */
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");

        // The anonymous sequence returns the same iterator on every call. Wrapping it makes a
        // second iteration throw instead of silently seeing an exhausted iterator.
        return SequencesKt.constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        });
    }

    /**
     * Returns the sequence wrapped so that it can be iterated only once, unless it is already wrapped.
     */
    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return sequence instanceof ConsumeOnceSequence ? (Sequence<T>) sequence : new ConsumeOnceSequence<>(sequence);
    }
}
