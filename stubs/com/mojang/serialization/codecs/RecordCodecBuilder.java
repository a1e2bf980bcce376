// Stand-in for DataFixerUpper (host stub): only what the mod calls, written from its callers.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;

import java.util.function.*;

/** One field of a record codec: its map codec and how to read it from the record. */
@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    /** Fields are encoded and decoded in order; the first failure wins. */
    private static <O> MapCodec<O> build(Function<Object[], O> ctor, RecordCodecBuilder<O, ?>... fields) {
        return MapCodec.of((o, obj) -> {
            for (RecordCodecBuilder<O, ?> f : fields) {
                DataResult<JsonObject> r = ((RecordCodecBuilder<O, Object>) f).field.encode(((Function<O, Object>) f.getter).apply(o), obj);
                if (r.isError()) return r;
            }
            return DataResult.success(obj);
        }, obj -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < values.length; i++) {
                DataResult<?> r = fields[i].field.decode(obj);
                if (r.isError()) return r.map(v -> null);
                values[i] = r.getOrThrow();
            }
            return DataResult.success(ctor.apply(values));
        });
    }

    public static final class Instance<O> {
        /**
         * Only groups of one to three fields are offered, unlike DataFixerUpper, which offers up
         * to sixteen.
         */
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
    }

    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        /**
         * The Instance argument is ignored in this stub, whereas DataFixerUpper uses it to combine
         * the fields.
         */
        public MapCodec<O> apply(Instance<O> i, Function<A, O> f) { return build(v -> f.apply((A) v[0]), a); }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public MapCodec<O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(v -> f.apply((A) v[0], (B) v[1]), a, b); }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public MapCodec<O> apply(Instance<O> i, F3<A, B, C, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c); }
    }
}
