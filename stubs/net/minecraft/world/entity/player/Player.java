// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A player: hands live in the inventory (selected hotbar slot, offhand). Messages, stats and
 * drops are recorded in public fields.
 */
public abstract class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) {}

    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = createItemCooldowns();
    /** The open menu (null when none). */
    public AbstractContainerMenu containerMenu;
    /** Recorded: stat counts, every message, the last action-bar message, dropped stacks. */
    public final Map<Stat<?>, Integer> stats = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public Component lastActionBar;
    public final List<ItemStack> drops = new ArrayList<>();

    protected Player(Level level) {
        super(level, 1.8F, 1.62F);
        level.addFreshEntity(this);
    }

    protected ItemCooldowns createItemCooldowns() { return new ItemCooldowns(); }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }
    public int statCount(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
        if (actionBar) lastActionBar = message;
    }

    /** Throws the stack into the world: recorded in drops. */
    public ItemStack drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        drops.add(stack);
        return stack;
    }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    /**
     * Host hook for a right-click with the item in that hand, as the game does it: nothing while
     * the item cools down; otherwise Item.use, whose stack replaces the one in the hand.
     */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || cooldowns.isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level(), this, hand);
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** One tick: the use cycle, cooldowns, then inventoryTick for every carried stack. */
    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        inventory.tick();
    }
}
