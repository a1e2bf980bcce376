// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An entity with two hands and the item use cycle: startUsingItem, then each tick onUseTick with
 * the remaining ticks, finishUsingItem when they run out, or releaseUsing with the time left when
 * let go early.
 */
public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    /** Body yaw in degrees. */
    public float yBodyRot;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level, float height, float eyeHeight) { super(level, height, eyeHeight); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    public HumanoidArm getMainArm() { return mainArm; }
    public void setMainArm(HumanoidArm arm) { mainArm = arm; }

    // --- use cycle ---

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getItem().getUseDuration(useItem, this) - useItemRemaining : 0;
    }

    /** Letting go of the use key: releaseUsing with the ticks left, then the use stops. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** The use ran its full time: finishUsingItem, whose result replaces the stack in the hand. */
    protected void completeUsingItem() {
        if (!isUsingItem()) return;
        ItemStack used = useItem;
        ItemStack result = used.getItem().finishUsingItem(used, level(), this);
        if (result != used) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    /** One use tick: the use goes on while the same item stays in that hand. */
    protected void updateUsingItem() {
        if (!isUsingItem()) return;
        ItemStack inHand = getItemInHand(usedHand);
        if (inHand.isEmpty() || !inHand.is(useItem.getItem())) {
            stopUsingItem();
            return;
        }
        useItem = inHand;
        if (useItemRemaining > 0) useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (isUsingItem() && --useItemRemaining <= 0) completeUsingItem();
    }

    @Override
    public void tick() {
        super.tick();
        updateUsingItem();
    }
}
