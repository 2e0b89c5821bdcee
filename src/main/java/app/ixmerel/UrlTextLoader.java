/*
 * Reads a text file at a URL into a list of lines through an RxJava Single. Nothing is fetched
 * until subscription, and each subscription checks and reads the URL again.
 */
package app.ixmerel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

public final class UrlTextLoader {

    public static final UrlTextLoader INSTANCE = new UrlTextLoader();

    private UrlTextLoader() {
    }

    public final Single<List<String>> loadLines(final String url) {
        Single<List<String>> apiCall = Single.create(
            emitter -> {
                // The check is case-sensitive because ignoreCase is false: a URL ending in ".TXT"
                // is rejected before any network access.
                if (!StringsKt.endsWith(url, ".txt", false)) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new IllegalArgumentException(".txtで終わるURLを指定して下さい"));
                    }
                    return;
                }
                try {
                    List<String> strings = new ArrayList<>();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
                    try {
                        BufferedReader it = bufferedReader;
                        strings.addAll(TextStreamsKt.readLines(it));
                    } catch (Throwable e) {
                        // Closes the reader with the failure attached, then rethrows so the outer
                        // catch delivers it.
                        CloseableKt.closeFinally(bufferedReader, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(bufferedReader, (Throwable) null);
                    // An empty file gives an empty list, not an error.
                    emitter.onSuccess(strings);
                } catch (Throwable e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            });
        // Runs the blocking open and read on an IO thread instead of the subscribing thread.
        apiCall = apiCall.subscribeOn(Schedulers.io());
        return apiCall;
    }
}
