// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.Util;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.Nullable;

/** An item type: default components and stack size from Properties, its id from BuiltInRegistries.ITEM. */
public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        this.maxStackSize = properties.maxStackSize;
    }

    /** The default components of every new stack. */
    public Map<DataComponentType<?>, Object> components() { return components; }
    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    /** "item.<ns>.<path>" once registered. */
    public String getDescriptionId() { return Util.makeDescriptionId("item", BuiltInRegistries.ITEM.getKey(this)); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    /**
     * This stub always passes, while the game's Item starts eating a stack with a food component.
     * getUseAnimation, getUseDuration and finishUsingItem here also ignore food.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {}
    /**
     * These three are fixed in this stub, while the game's Item shows the bar for a damaged stack
     * and works out its width and colour from the damage.
     */
    public boolean isBarVisible(ItemStack stack) { return false; }
    public int getBarWidth(ItemStack stack) { return 13; }
    public int getBarColor(ItemStack stack) { return 0xFFFFFF; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private int maxStackSize = 64;

        public Properties stacksTo(int max) { maxStackSize = max; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }

    /** What a tooltip may look up: the world's registries (null when none). */
    public interface TooltipContext {
        @Nullable HolderLookup.Provider registries();

        static TooltipContext of(@Nullable HolderLookup.Provider registries) { return () -> registries; }
    }
}
