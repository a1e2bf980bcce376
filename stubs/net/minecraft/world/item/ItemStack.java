// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * An item, a count, and a component patch over the item's defaults (a value, or empty for a removed
 * default). Setting a value equal to the default drops it from the patch, so equal stacks have equal patches.
 */
@SuppressWarnings("unchecked")
public final class ItemStack {
    /** minecraft:air, the item of every empty stack. */
    private static final Item AIR = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties()));
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);

    /** {"id":"ns:path","count":n,"components":{"ns:type":value,"!ns:removed":{}}}; any component that fails to decode fails the stack. */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::encode, ItemStack::decode);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) { this.item = item; this.count = count; this.patch = patch; }

    public boolean isEmpty() { return this == EMPTY || item == AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? AIR : item; }
    public boolean is(Item other) { return getItem() == other; }

    @Nullable
    public <T> T get(DataComponentType<T> type) {
        Optional<?> p = patch.get(type);
        return (T) (p != null ? p.orElse(null) : getItem().components().get(type));
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return has(type) ? get(type) : fallback; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    /** Returns the previous value; null removes. */
    @Nullable
    public <T> T set(DataComponentType<T> type, @Nullable T value) {
        T old = get(type);
        if (value == null) remove(type);
        else if (this != EMPTY && value.equals(item.components().get(type))) patch.remove(type);
        else if (this != EMPTY) patch.put(type, Optional.of(value));
        return old;
    }

    @Nullable
    public <T> T remove(DataComponentType<T> type) {
        T old = get(type);
        if (this != EMPTY && item.components().containsKey(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return old;
    }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    /**
     * This stub reads the item's default maximum only, so a max stack size set in the stack's
     * component patch is ignored, unlike Minecraft, which takes the stack's own max stack size
     * component.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
    /**
     * Only the maximum size is checked here; Minecraft also treats a damaged damageable stack as
     * not stackable.
     */
    public boolean isStackable() { return getMaxStackSize() > 1; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n, new LinkedHashMap<>(patch)); }

    /** Takes up to n off this stack and returns them. */
    public ItemStack split(int n) {
        ItemStack out = copyWithCount(Math.min(n, getCount()));
        shrink(out.getCount());
        return out;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public static int hashItemAndComponents(ItemStack s) { return s.isEmpty() ? 0 : 31 * s.item.hashCode() + s.patch.hashCode(); }
    public String getDescriptionId() { return getItem().getDescriptionId(); }
    /**
     * Any custom name component on the stack is ignored here; Minecraft returns that custom name
     * first and only otherwise asks the item.
     */
    public Component getHoverName() { return getItem().getName(this); }
    @Override public String toString() { return getCount() + " " + getItem() + (patch.isEmpty() ? "" : " " + patch); }

    /** The name, then the item's lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // This stub gives only the name and the item's own lines, while Minecraft also adds
        // component lines such as enchantments and attribute modifiers, plus extra lines for
        // advanced tooltips.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    private static DataResult<JsonElement> encode(ItemStack stack) {
        if (stack.isEmpty()) return DataResult.error(() -> "Empty ItemStack not allowed");
        JsonObject obj = new JsonObject(), components = new JsonObject();
        obj.addProperty("id", stack.item.toString());
        obj.addProperty("count", stack.count);
        for (var e : stack.patch.entrySet()) {
            Codec<Object> codec = (Codec<Object>) e.getKey().codec();
            if (codec == null) continue;
            if (e.getValue().isEmpty()) {
                components.add("!" + e.getKey(), new JsonObject());
                continue;
            }
            DataResult<JsonElement> value = codec.encodeStart(e.getValue().get());
            if (value.isError()) return value.mapError(m -> "Failed to encode component " + e.getKey() + ": " + m);
            components.add(e.getKey().toString(), value.getOrThrow());
        }
        if (!components.isEmpty()) obj.add("components", components);
        return DataResult.success(obj);
    }

    private static DataResult<ItemStack> decode(JsonElement json) {
        JsonObject obj = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String id = obj.has("id") && obj.get("id").isJsonPrimitive() ? obj.get("id").getAsString() : "";
        Item item = ResourceLocation.read(id).result().map(BuiltInRegistries.ITEM::get).orElse(null);
        if (item == null || item == AIR) return DataResult.error(() -> "Unknown item '" + id + "' in " + json);
        DataResult<Integer> count = obj.has("count") ? Codec.intRange(1, 99).parse(obj.get("count")) : DataResult.success(1);
        if (count.isError()) return count.mapError(m -> "count: " + m).map(c -> null);
        ItemStack stack = new ItemStack(item, count.getOrThrow());
        JsonObject components = obj.get("components") instanceof JsonObject o ? o : new JsonObject();
        for (var e : components.entrySet()) {
            String typeId = e.getKey().startsWith("!") ? e.getKey().substring(1) : e.getKey();
            var type = (DataComponentType<Object>) ResourceLocation.read(typeId).result().map(BuiltInRegistries.DATA_COMPONENT_TYPE::get).orElse(null);
            if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown or unsaved component: " + typeId);
            DataResult<Object> value = e.getKey().startsWith("!") ? DataResult.success(null) : type.codec().parse(e.getValue());
            if (value.isError()) return value.mapError(m -> "Failed to decode component " + typeId + ": " + m).map(v -> null);
            stack.set(type, value.getOrThrow());
        }
        return DataResult.success(stack);
    }
}
