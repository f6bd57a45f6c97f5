/*
 * Retrofit converter factory: request bodies go through the stock Gson factory, while each
 * response body gets a Gson adapter for the declared return type, wrapped in
 * CustomGsonResponseBodyConverter.
 */
package com.velravik.sdk.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters whose response side rejects platform answers with a non-zero code
 * (see {@link CustomGsonResponseBodyConverter}).
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    /**
     * Made from the same Gson as the response side, so both directions share one configuration.
     */
    private final GsonConverterFactory mRequestFactory;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
        mRequestFactory = GsonConverterFactory.create(gson);
    }

    public static CustomGsonConverterFactory create() {
        // A default Gson, with no custom adapters or naming rules.
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so retrofit takes this converter for every response type and later
        // factories never see one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Delegated unchanged, so request encoding matches plain GsonConverterFactory with this
        // Gson.
        return mRequestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
