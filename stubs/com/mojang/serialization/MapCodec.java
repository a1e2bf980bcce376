// Stand-in for DataFixerUpper (host stub): only what the mod calls, written from its callers.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.*;

/** Reads and writes some fields of a JSON object. */
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject obj);

    /** Adds this codec's fields to obj. */
    DataResult<JsonObject> encode(A value, JsonObject obj);

    static <A> MapCodec<A> of(BiFunction<? super A, JsonObject, DataResult<JsonObject>> encoder, Function<JsonObject, DataResult<A>> decoder) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject obj) { return decoder.apply(obj); }
            public DataResult<JsonObject> encode(A value, JsonObject obj) { return encoder.apply(value, obj); }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((s, obj) -> encode(from.apply(s), obj), obj -> decode(obj).map(to));
    }

    default Codec<A> codec() {
        return Codec.of(a -> encode(a, new JsonObject()).map(o -> (JsonElement) o),
                j -> j.isJsonObject() ? decode(j.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + j));
    }
}
