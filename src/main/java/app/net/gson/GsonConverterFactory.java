/*
 * Retrofit converter factory that uses one Gson instance to serialize request bodies and parse
 * response bodies as JSON. For each requested type it asks Gson for a TypeAdapter and wraps it in
 * a GsonRequestBodyConverter or a GsonResponseBodyConverter.
 */
package app.net.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here with NullPointerException, not later during a request.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A converter is returned for every type, so Retrofit will choose this factory for any
        // body type that an earlier-registered factory does not claim.
        return new GsonRequestBodyConverter<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
