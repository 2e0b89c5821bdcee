/*
 * Presents a BufferedReader as a Kotlin Sequence of its lines. Each call to iterator returns a
 * fresh iterator over the one shared reader, so lines consumed by one iterator are gone for any
 * other. Each iterator holds at most one line read ahead; next relies on hasNext to fill that
 * slot, and the done flag latches once readLine returns null.
 */
package app.io;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

final class ReaderLineIterable implements Sequence<String> {

    private final BufferedReader reader;


    public ReaderLineIterable(BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            // The one line already read by hasNext but not yet returned by next; null means the
            // slot is empty.
            private String nextItem;
            private boolean done;

            @Override
            public String next() {
                if (hasNext()) {
                    String str = this.nextItem;
                    this.nextItem = null;
                    // hasNext returned true, so the slot was filled; clearing it first makes the
                    // following hasNext read a fresh line.
                    Intrinsics.checkNotNull(str);
                    return str;
                }
                throw new NoSuchElementException();
            }

            @Override
            public boolean hasNext() {
                try {
                    // Repeated hasNext calls read nothing more while a line is pending, and after
                    // end of input they keep returning false without touching the reader again.
                    if(nextItem != null || this.done) {
                        return nextItem != null;
                    }
                    String line = reader.readLine();
                    if (line == null) {
                        this.done = true;
                        return false;
                    }
                    this.nextItem = line;
                    return true;
                } catch (Throwable thrown) {
                    // rethrow never returns normally; the throw here only lets the compiler accept
                    // the method as exiting, so an IOException from readLine reaches the caller
                    // unwrapped.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            // Passes the reader's checked exceptions on unchanged.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }
}
