// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The game's own sounds that the mod plays. */
public final class SoundEvents {
    public static final SoundEvent STONE_BUTTON_CLICK_ON = create("block.stone_button.click_on");
    public static final SoundEvent FIRE_EXTINGUISH = create("block.fire.extinguish");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(create("block.note_block.bass"));

    private SoundEvents() {}

    private static SoundEvent create(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
