package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.m_2;

import okhttp3.ResponseBody;

import http.Converter;

import stream.JsonReader;
import stream.JsonToken;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        JsonReader jsonReader = gson.newJsonReader(value.b());
        try {
            T jsonValue = adapter.read(jsonReader);
            // Content left after the first value is rejected. For example, {}{} fails instead of
            // the second object being silently dropped.
            if (jsonReader.l0() != JsonToken.END_DOCUMENT) {
                throw new m_2("JSON document was not fully consumed.");
            }
            return jsonValue;
        } finally {
            // The body is closed on success and when reading or the check throws.
            value.close();
        }
    }
}
