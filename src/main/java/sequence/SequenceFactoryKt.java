package sequence;

import java.util.Iterator;

import y7.j_2;

class SequenceFactoryKt extends SequenceFactoryBase {
    /**
     * Creates a sequence that returns the values of this iterator; it can be iterated only once.
     */
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        j_2.f(iterator, "<this>");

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
        j_2.f(sequence, "<this>");
        return sequence instanceof ConsumeOnceSequence ? (Sequence<T>) sequence : new ConsumeOnceSequence<>(sequence);
    }
}
