// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item.component;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.*;
import java.util.stream.*;

import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;

import io.netty.buffer.ByteBuf;

/** Immutable stacks in numbered slots, kept on another stack. Saved as [{"slot":i,"item":stack}] for non-empty slots. */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    private record Slot(int index, ItemStack item) {
        static final Codec<Slot> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.intRange(0, 255).fieldOf("slot").forGetter(Slot::index),
                ItemStack.CODEC.fieldOf("item").forGetter(Slot::item)
        ).apply(i, Slot::new));
    }

    public static final Codec<ItemContainerContents> CODEC = Slot.CODEC.listOf().xmap(slots -> {
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : slots) {
            while (items.size() <= slot.index()) items.add(ItemStack.EMPTY);
            items.set(slot.index(), slot.item());
        }
        return fromItems(items);
    }, c -> IntStream.range(0, c.items.size()).filter(i -> !c.items.get(i).isEmpty()).mapToObj(i -> new Slot(i, c.items.get(i))).toList());

    /** The stand-in sends the saved (CODEC) form as a JSON string. */
    public static final StreamCodec<ByteBuf, ItemContainerContents> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(
            s -> CODEC.parse(JsonParser.parseString(s)).getOrThrow(), c -> CODEC.encodeStart(c).getOrThrow().toString());

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    /** Copies the stacks; trailing empty slots are dropped. */
    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int size = stacks.size();
        while (size > 0 && stacks.get(size - 1).isEmpty()) size--;
        return size == 0 ? EMPTY : new ItemContainerContents(stacks.subList(0, size).stream().map(ItemStack::copy).toList());
    }

    /** A copy of the first slot, or EMPTY. */
    public ItemStack copyOne() { return items.isEmpty() ? ItemStack.EMPTY : items.getFirst().copy(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemContainerContents c && c.items.size() == items.size()
                && IntStream.range(0, items.size()).allMatch(i -> ItemStack.matches(items.get(i), c.items.get(i)));
    }

    @Override public int hashCode() { return items.stream().mapToInt(s -> ItemStack.hashItemAndComponents(s) * 31 + s.getCount()).reduce(0, (a, b) -> 31 * a + b); }
    @Override public String toString() { return "ItemContainerContents" + items; }
}
