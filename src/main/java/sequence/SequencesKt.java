/*
 * Exposes the sequence helpers as static methods with raw types, each forwarding unchanged to
 * SequenceFactoryKt or SequenceCollectionsKt.
 */
package sequence;

import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceCollectionsKt {
    /**
     * Produces a sequence over the iterator that can be iterated only once.
     */
    public static Sequence asSequence(Iterator iterator) {
        return SequenceFactoryKt.asSequence(iterator);
    }

    public static Sequence constrainOnce(Sequence sequence) {
        return SequenceFactoryKt.constrainOnce(sequence);
    }

    public static Iterable asIterable(Sequence sequence) {
        return SequenceCollectionsKt.asIterable(sequence);
    }

    public static List toList(Sequence sequence) {
        return SequenceCollectionsKt.toList(sequence);
    }
}
