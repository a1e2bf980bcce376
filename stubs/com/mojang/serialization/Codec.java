// Stand-in for DataFixerUpper (host stub): only what the mod calls, written from its callers.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.Function;

/** A two-way translation between a value and JSON (the stand-in knows JSON only, no DynamicOps). */
@SuppressWarnings("unchecked")
public interface Codec<A> {
    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<? super A, DataResult<JsonElement>> encoder, Function<JsonElement, DataResult<A>> decoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) { return json == null ? DataResult.error(() -> "Missing value") : decoder.apply(json); }
            public DataResult<JsonElement> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    private static <N> Codec<N> primitive(String what, java.util.function.Predicate<JsonPrimitive> is, Function<JsonPrimitive, N> read) {
        return of(v -> DataResult.success(v instanceof Boolean b ? new JsonPrimitive(b) : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString())),
                j -> j.isJsonPrimitive() && is.test(j.getAsJsonPrimitive()) ? DataResult.success(read.apply(j.getAsJsonPrimitive()))
                        : DataResult.error(() -> "Not a " + what + ": " + j));
    }

    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString);
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsInt);
    Codec<Long> LONG = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsLong);
    Codec<Float> FLOAT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);

    static Codec<Integer> intRange(int min, int max) { return range(INT, min, max); }
    static Codec<Float> floatRange(float min, float max) { return range(FLOAT, min, max); }

    private static <N extends Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        return codec.validate(v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ", " + max + "]"));
    }

    /** Both ways, the value must pass the check. */
    default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeStart(from.apply(s)), j -> parse(j).map(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(s -> from.apply(s).flatMap(a -> encodeStart((A) a)), j -> parse(j).flatMap(a -> to.apply(a).map(s -> (S) s)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = encodeStart(a);
                if (r.isError()) return r;
                array.add(r.getOrThrow());
            }
            return DataResult.success(array);
        }, j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            List<A> out = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<A> r = parse(e);
                // Decoding stops at the first element that fails and drops the rest, unlike
                // DataFixerUpper's list codec, which goes on through every element and returns the
                // error along with the partial list.
                if (r.isError()) return r.map(a -> null);
                out.add(r.getOrThrow());
            }
            return DataResult.success(List.copyOf(out));
        });
    }

    /** Errors name the field, e.g. "color: ...". */
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((a, obj) -> encodeStart(a).map(j -> { obj.add(name, j); return obj; }),
                obj -> obj.has(name) ? parse(obj.get(name)).mapError(m -> name + ": " + m) : DataResult.error(() -> "No key " + name));
    }

    /** Missing gives empty; a present value that does not parse is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((o, obj) -> o.isEmpty() ? DataResult.success(obj) : fieldOf(name).encode(o.get(), obj),
                obj -> obj.has(name) ? fieldOf(name).decode(obj).map(Optional::of) : DataResult.success(Optional.empty()));
    }

    /** The default is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
