/*
 * Rebuilds every outgoing request with an explicit Content-Length header and passes it down the
 * chain. The length is taken from the request body, or is 0 when the request has no body, as with
 * a GET.
 */
package aldatix.gpsandroid.infra.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * カスタムインターセプタ
 */
public final class CustomInterceptor implements Interceptor {
    @Override
    public Response intercept(final Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        RequestBody body = chain.request().body();
        long length = 0L;
        if(body != null) {
            // contentLength() can throw IOException, which then propagates out of intercept before
            // the request is sent.
            length = body.contentLength();
        }

        Request request = chain.request();
        final long finalLength = length;
        // header() replaces any Content-Length already on the request rather than adding a second
        // one.
        Response response = chain.proceed(request.newBuilder().header("Content-Length",
                String.valueOf(finalLength)).build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}
