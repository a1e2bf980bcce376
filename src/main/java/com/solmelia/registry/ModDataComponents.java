/*
 * Declares the data components the mod stores on item stacks: liquid contents, an installed part,
 * power, wear, finish, a heat-stick session and remaining cigarette puffs. Each one pairs a codec
 * used when stacks are saved with a stream codec used to sync stacks to clients.
 */
package com.solmelia.registry;

import com.mojang.serialization.Codec;
import com.solmelia.SolmeLia;
import com.solmelia.device.StickSession;
import com.solmelia.liquid.LiquidContents;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, SolmeLia.MOD_ID);

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<LiquidContents>> LIQUID =
            COMPONENTS.registerComponentType("liquid", builder -> builder
                    .persistent(LiquidContents.CODEC)
                    .networkSynchronized(LiquidContents.STREAM_CODEC));

    /**
     * cacheEncoding keeps the encoded form of this container value, so saving or syncing the same
     * value again need not encode it anew.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>> INSTALLED_PART =
            COMPONENTS.registerComponentType("installed_part", builder -> builder
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .cacheEncoding());

    /**
     * Saving rejects negative power because the codec is NON_NEGATIVE_INT, while the VAR_INT
     * network codec carries any int.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> POWER =
            COMPONENTS.registerComponentType("power", builder -> builder
                    .persistent(ExtraCodecs.NON_NEGATIVE_INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * Saved wear must lie from 0 to 10,000, so a stored wear of 10,001 fails to decode.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> WEAR =
            COMPONENTS.registerComponentType("wear", builder -> builder
                    .persistent(Codec.intRange(0, 10_000))
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * Finish is a free-form string; the creative tab fills it from each device spec's list of
     * finishes.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> FINISH =
            COMPONENTS.registerComponentType("finish", builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StickSession>> STICK_SESSION =
            COMPONENTS.registerComponentType("stick_session", builder -> builder
                    .persistent(StickSession.CODEC)
                    .networkSynchronized(StickSession.STREAM_CODEC));

    /**
     * Remaining puffs follow the same non-negative save rule as POWER.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CIGARETTE_PUFFS =
            COMPONENTS.registerComponentType("cigarette_puffs", builder -> builder
                    .persistent(ExtraCodecs.NON_NEGATIVE_INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT));

    private ModDataComponents() {
    }
}
