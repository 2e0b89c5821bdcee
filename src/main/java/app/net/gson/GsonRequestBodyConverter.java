/*
 * Turns a value into a JSON request body for Retrofit. convert writes the value through Gson's
 * JsonWriter into an in-memory okio Buffer as UTF-8, then copies the bytes into a RequestBody
 * tagged with the JSON media type.
 */
package app.net.gson;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import com.google.gson.stream.JsonWriter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter newJsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF_8));
        adapter.write(newJsonWriter, value);
        // Closing the writer flushes the OutputStreamWriter's pending chars into the buffer;
        // without it the byte string could be missing the tail of the JSON.
        newJsonWriter.close();
        // readByteString drains the buffer into an immutable copy, so the body does not change if
        // the buffer is reused.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
