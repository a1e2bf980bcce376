/*
 * Registers the mod's four sound events: inhale, exhale, lighting a cigarette and refilling a
 * device.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, SolmeLia.MOD_ID);

    public static final DeferredHolder<SoundEvent, SoundEvent> VAPE_INHALE =
            register("vape_inhale");

    public static final DeferredHolder<SoundEvent, SoundEvent> VAPE_EXHALE =
            register("vape_exhale");

    public static final DeferredHolder<SoundEvent, SoundEvent> CIGARETTE_LIGHT =
            register("cigarette_light");

    public static final DeferredHolder<SoundEvent, SoundEvent> DEVICE_REFILL =
            register("device_refill");

    private ModSounds() {
    }

    /**
     * Variable-range events have no fixed range, so how far a sound carries follows the volume it
     * is played at. The event id is the same as its registry name.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(SolmeLia.id(name)));
    }
}
