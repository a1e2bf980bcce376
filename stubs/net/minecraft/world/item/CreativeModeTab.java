// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative tab. Host hook: buildContents(new ItemDisplayParameters(registries)), then getDisplayItems(). */
public class CreativeModeTab {
    private final Builder builder;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return builder.title; }
    /**
     * This stub calls the supplier on every call, while the game's tab calls it once and keeps
     * that stack.
     */
    public ItemStack getIconItem() { return builder.icon.get(); }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    /** Runs the tab's generator again; an empty stack is refused. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // This stub refuses only empty stacks, while the game's tab also throws for a count other
        // than one and for the same stack added twice.
        builder.displayItems.accept(parameters, stack -> {
            if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack added to creative tab");
            items.add(stack);
        });
        displayItems = List.copyOf(items);
    }

    public record ItemDisplayParameters(HolderLookup.Provider holders) {}

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItems = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
