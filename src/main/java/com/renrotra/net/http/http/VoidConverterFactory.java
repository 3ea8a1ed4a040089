/*
 * A Retrofit converter factory that wraps the next response converter in the chain. It returns a
 * YTVoid instead of parsing when a body reports zero length, and otherwise delegates. Request
 * bodies are left to the default factory behaviour.
 */
package com.renrotra.net.http.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class VoidConverterFactory extends Converter.Factory {

    public static VoidConverterFactory create() {
        return new VoidConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and finds the next one able to handle the
        // type, here the Gson factory; Retrofit throws if none can.
        final Converter<ResponseBody, ?> nextResponseBodyConverter = (Converter<ResponseBody, ?>) retrofit
                .nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // an empty body is mapped to a placeholder instead of being parsed
                if(value.contentLength() == 0){
                    return new YTVoid();
                }

                // contentLength is -1 when the length is unknown, as with chunked responses, so
                // such bodies reach the next converter even when they are empty.
                return nextResponseBodyConverter.convert(value);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The inherited method returns null, which tells Retrofit to try the next factory for
        // request bodies.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
