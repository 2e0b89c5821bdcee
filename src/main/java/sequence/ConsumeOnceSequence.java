package sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a [sequence] so that it can be iterated only once; a second call to [iterator] throws an [IllegalStateException].
 */
public final class ConsumeOnceSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> source;

    public ConsumeOnceSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so even when two threads race only one of them gets
        // the source. Every later call finds null and throws.
        Sequence<T> andSet = this.source.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
