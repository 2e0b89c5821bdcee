/*
 * Text and byte reading helpers for URLs and Readers that close the source when they finish,
 * whether or not an exception escapes. forEachLine makes sure it has a BufferedReader, walks its
 * lines through a single-use sequence built by lines, and passes each to a callback. readLines
 * gathers them into a list through that same path. readBytes opens a URL stream and reads it fully
 * through ByteStreamsKt.readBytes.
 */
package app.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function1;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextStreamsKt {
    public static final byte[] readBytes(URL url) throws IOException {
        Intrinsics.checkNotNullParameter(url, "<this>");
        InputStream openStream = url.openStream();
        byte[] readBytes;
        try {
            Intrinsics.checkNotNullExpressionValue(openStream, "it");
            readBytes = ByteStreamsKt.readBytes(openStream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(openStream, th);
            }
        }
        // Normal completion: the stream is closed with no pending cause, so an exception from
        // close itself propagates.
        CloseableKt.closeFinally(openStream, (Throwable) null);
        return readBytes;
    }

    public static final void forEachLine(Reader reader, Function1<? super String, Unit> action) throws IOException {
        BufferedReader bufferedReader;
        Intrinsics.checkNotNullParameter(reader, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // A reader that is already buffered is used as is; any other is wrapped with an 8192-char
        // buffer, and closing the wrapper also closes the wrapped reader.
        if(reader instanceof BufferedReader) {
            bufferedReader = (BufferedReader) reader;
        } else {
            bufferedReader = new BufferedReader(reader, 8192);
        }
        BufferedReader bufferedReader2 = bufferedReader;
        try {
            // The reader is consumed to its end; if the action throws, the remaining lines are
            // left unread and the reader is still closed below.
            for (Iterator<String> iterator = lines(bufferedReader2).iterator(); iterator.hasNext();) {
                action.invoke(iterator.next());
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(bufferedReader2, th);
            }
        }
        CloseableKt.closeFinally(bufferedReader2, (Throwable) null);
    }

    public static final Sequence<String> lines(BufferedReader bufferedReader) {
        Intrinsics.checkNotNullParameter(bufferedReader, "<this>");
        // constrainOnce makes the sequence refuse a second iteration with IllegalStateException,
        // since the underlying reader cannot be rewound.
        return SequencesKt.constrainOnce(new ReaderLineIterable(bufferedReader));
    }


    public static final List<String> readLines(Reader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        ArrayList arrayList = new ArrayList();
        // Callback that appends each line to arrayList; invoke is the untyped entry point
        // forEachLine calls, and it forwards to addLine.
        class LinesCollector extends Lambda implements Function1 {
            LinesCollector() {
                super(1);
            }

            @Override
            public Object invoke(Object initialValue) {
                addLine((String) initialValue);
                return Unit.INSTANCE;
            }

            public final void addLine(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                arrayList.add(it);
            }
        }
        // forEachLine closes the reader, so the caller's reader is no longer usable after
        // readLines returns; empty input yields an empty list.
        forEachLine(reader, new LinesCollector());
        return arrayList;
    }
}
