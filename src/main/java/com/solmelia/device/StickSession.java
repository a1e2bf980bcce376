package com.solmelia.device;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.solmelia.config.VapeConfig;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.StringRepresentable;

/**
 * The session of a heat stick, stored on the stick. Only the stage, the lighting tick and the
 * puffs taken are kept; heating, active and run-out phases follow from the game time.
 */
public record StickSession(Stage stage, long startTick, int puffs) {
    /** A stick that was never lit. */
    public static final StickSession FRESH = new StickSession(Stage.FRESH, 0L, 0);
    /** A stick that is used up, by puffs, by time, or by being taken out while lit. */
    public static final StickSession SPENT = new StickSession(Stage.SPENT, 0L, 0);

    /** A saved negative puff count fails to load. */
    public static final Codec<StickSession> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Stage.CODEC.fieldOf("stage").forGetter(StickSession::stage),
            Codec.LONG.fieldOf("start_tick").forGetter(StickSession::startTick),
            ExtraCodecs.NON_NEGATIVE_INT.fieldOf("puffs").forGetter(StickSession::puffs)
    ).apply(instance, StickSession::new));

    /** The stage travels by ordinal: both sides run the same mod, so the constants agree. */
    public static final StreamCodec<ByteBuf, StickSession> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT.map(i -> Stage.values()[i], Stage::ordinal), StickSession::stage,
            ByteBufCodecs.VAR_LONG, StickSession::startTick,
            ByteBufCodecs.VAR_INT, StickSession::puffs,
            StickSession::new
    );

    /** What is stored: never lit, lit at startTick, or used up. */
    public enum Stage implements StringRepresentable {
        FRESH, LIT, SPENT;

        /** Saved by lower-case name, so reordering the constants keeps saves readable. */
        public static final Codec<Stage> CODEC = StringRepresentable.fromEnum(Stage::values);

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** What a stick is doing at a given tick. */
    public enum Phase {
        FRESH, HEATING, ACTIVE, SPENT
    }

    /** A stick lit at {@code gameTime}: it starts heating with no puffs taken. */
    public static StickSession lit(long gameTime) {
        return new StickSession(Stage.LIT, gameTime, 0);
    }

    public Phase phase(long now) {
        return switch (stage) {
            case FRESH -> Phase.FRESH;
            case SPENT -> Phase.SPENT;
            case LIT -> {
                // Out of puffs ends the session however much time is left.
                if (puffs >= VapeConfig.puffsPerStick()) {
                    yield Phase.SPENT;
                }
                // Heating up to (not including) the heat-up end, then active for the session
                // length; a session that ran out is spent.
                long heated = startTick + VapeConfig.heatUpTicks();
                if (now < heated) {
                    yield Phase.HEATING;
                }
                yield now < heated + VapeConfig.sessionTicks() ? Phase.ACTIVE : Phase.SPENT;
            }
        };
    }

    /** Heat-up ticks left while heating, session ticks left while active, otherwise 0. */
    public long ticksRemaining(long now) {
        long heated = startTick + VapeConfig.heatUpTicks();
        return switch (phase(now)) {
            case HEATING -> heated - now;
            case ACTIVE -> heated + VapeConfig.sessionTicks() - now;
            default -> 0L;
        };
    }

    /** Puffs still allowed on this stick; never below 0 if the config was lowered meanwhile. */
    public int puffsLeft() {
        return Math.max(0, VapeConfig.puffsPerStick() - puffs);
    }
}
