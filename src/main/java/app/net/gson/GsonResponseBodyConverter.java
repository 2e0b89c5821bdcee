/*
 * Parses a Retrofit response body into a value of type T with a Gson TypeAdapter. convert reads
 * one JSON value from the body's character stream and rejects bodies that carry anything after it.
 */
package app.net.gson;

import java.io.IOException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T jsonValue = adapter.read(jsonReader);
            // A body such as {"a":1}{"b":2} parses the first object, then peek finds more tokens
            // and the whole body is rejected.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return jsonValue;
        } finally {
            // The body is closed on every path, including parse failures and the trailing-data
            // error.
            value.close();
        }
    }
}
