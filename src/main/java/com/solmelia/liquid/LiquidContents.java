/*
 * Pairs a liquid registry key with an amount, and gives it a codec for saved data and a stream
 * codec for network sync. Both codecs build values through the compact constructor, which rejects
 * a null key and raises negative amounts to zero.
 */
package com.solmelia.liquid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.solmelia.registry.ModLiquids;

import io.netty.buffer.ByteBuf;

import java.util.Objects;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;

/** A liquid and how much of it there is; the amount is never negative. */
public record LiquidContents(ResourceKey<VapeLiquid> liquid, int amount) {
    /**
     * Saved form: the NON_NEGATIVE_INT field makes a negative stored amount fail to decode.
     */
    public static final Codec<LiquidContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(ModLiquids.REGISTRY_KEY).fieldOf("liquid").forGetter(LiquidContents::liquid),
            ExtraCodecs.NON_NEGATIVE_INT.fieldOf("amount").forGetter(LiquidContents::amount)
    ).apply(instance, LiquidContents::new));

    /**
     * Network form writes the key, then the amount as a VarInt, in that order.
     */
    public static final StreamCodec<ByteBuf, LiquidContents> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(ModLiquids.REGISTRY_KEY), LiquidContents::liquid,
            ByteBufCodecs.VAR_INT, LiquidContents::amount,
            LiquidContents::new
    );

    public LiquidContents {
        Objects.requireNonNull(liquid, "liquid");
        // Clamps rather than throws: -5 becomes 0, while 7 stays 7.
        amount = Math.max(0, amount);
    }

    /**
     * Goes through the constructor, so withAmount(-3) gives amount 0 with the same liquid.
     */
    public LiquidContents withAmount(int newAmount) {
        return new LiquidContents(liquid, newAmount);
    }
}
