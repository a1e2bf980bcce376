package com.solmelia.item;

import com.solmelia.config.VapeConfig;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;
import com.solmelia.vaping.PuffEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** A cigarette that is burning down, counting down to zero. */
public class LitCigaretteItem extends Item {
    /**
     * Starting puff count given to every lit cigarette stack by default. The bar measures against
     * the configured cigarette puffs, not this value.
     */
    public static final int DEFAULT_PUFFS = 8;

    // Color and scale of the exhaled smoke.
    private static final int SMOKE_COLOR = 0xC9C9C9;
    private static final float SMOKE_SCALE = 0.8f;

    /** The durability bar's color. */
    private static final int BAR_COLOR = 0xF59E0B;

    public LitCigaretteItem(Item.Properties properties) {
        // Limited to one per stack because the puff count lives on the stack; burnPuff's shrink(1)
        // then removes the whole cigarette.
        super(properties.stacksTo(1).component(ModDataComponents.CIGARETTE_PUFFS.get(), DEFAULT_PUFFS));
    }

    /** A fresh burning cigarette with {@code puffs} puffs left. */
    public static ItemStack create(int puffs) {
        ItemStack stack = new ItemStack(ModItems.LIT_CIGARETTE.get());
        // A request for zero or fewer puffs still yields one, so a freshly created cigarette is
        // never already burnt out.
        stack.set(ModDataComponents.CIGARETTE_PUFFS.get(), Math.max(1, puffs));
        return stack;
    }

    /** The puffs left on this cigarette. */
    public static int puffs(ItemStack stack) {
        // A missing component reads as 0, and a stored negative also reads as 0.
        return Math.max(0, stack.getOrDefault(ModDataComponents.CIGARETTE_PUFFS.get(), 0));
    }

    /**
     * Burns one puff off the cigarette and returns how many puffs remain. The stack shrinks
     * itself when it burns out, so the caller never has to.
     */
    public static int burnPuff(ItemStack stack) {
        // Floored at 0, so a stack already at 0 is shrunk too. A return of 0 means the stack has
        // been used up.
        int remaining = Math.max(0, puffs(stack) - 1);
        if (remaining == 0) {
            stack.shrink(1);
        } else {
            stack.set(ModDataComponents.CIGARETTE_PUFFS.get(), remaining);
        }
        return remaining;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A burnt-out stick refuses to start a draw, so no hold begins.
        if (puffs(stack) <= 0) return InteractionResultHolder.fail(stack);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // No vanilla use animation plays while drawing.
        return UseAnim.NONE;
    }

    /** How long the cigarette may be held for one puff — the same window vapes use for a full draw. */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return VapeConfig.maxDrawTicks();
    }

    /**
     * Called when the player lets go before the full draw. A hold shorter than the minimum draw
     * does nothing; a longer one puffs with an intensity matching how long it was held.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // timeLeft counts down from the use duration. With a 40-tick window and 25 left, 15 ticks
        // were used.
        int ticksUsed = getUseDuration(stack, entity) - timeLeft;
        if (ticksUsed < VapeConfig.minDrawTicks()) return; // no puff framed, no smoke drawn
        puff(stack, level, entity, ticksUsed);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Holding for the whole window counts as the full draw, so inhale is 1.
        puff(stack, level, entity, getUseDuration(stack, entity));
        return stack;
    }

    private void puff(ItemStack stack, Level level, LivingEntity entity, int ticksUsed) {
        // Only the server burns puffs; a client call returns here, so a puff is never taken twice.
        // It also guards a stick that went out meanwhile.
        if (!(level instanceof ServerLevel server) || puffs(stack) <= 0) return;

        // The stack may be empty after this. The effects below only read the entity's position.
        int remaining = burnPuff(stack);
        // For example, 15 of 40 ticks gives 0.375. The clamp caps overlong holds at 1.
        float inhale = Mth.clamp(ticksUsed / (float) VapeConfig.maxDrawTicks(), 0f, 1f);
        PuffEffects.exhale(server, entity, SMOKE_COLOR, SMOKE_SCALE, inhale);

        if (remaining == 0) {
            server.playSound(null, entity.getX(), entity.getEyeY(), entity.getZ(),
                    SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.3f, 1.8f);
        }
        if (entity instanceof Player player) {
            // The cooldown is keyed by this item, so it covers every lit cigarette the player
            // carries.
            player.getCooldowns().addCooldown(this, VapeConfig.puffCooldownTicks());
            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    /**
     * Client side: now and then lets smoke rise from the hand holding the cigarette while it is
     * not being drawn on.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Only the client spawns this drifting smoke. Drawing suppresses it so it doesn't mix with
        // exhaled smoke.
        if (!level.isClientSide() || !(entity instanceof LivingEntity holder) || holder.isUsingItem()) return;

        boolean inMainHand = holder.getMainHandItem() == stack;
        boolean heldByHand = inMainHand || holder.getOffhandItem() == stack;
        // Smoke comes from roughly one tick in six, and only while the stack is in a hand.
        if (!heldByHand || level.getRandom().nextInt(6) != 0) return;

        // Nudge the origin out toward the arm holding the stick, rather than rising from the middle of the chest.
        HumanoidArm arm = inMainHand ? holder.getMainArm() : holder.getMainArm().getOpposite();
        float side = arm == HumanoidArm.RIGHT ? 1f : -1f;
        // Track where the body actually faces, so the offset stays over the shoulder instead of swinging around
        // in a circle as the holder turns. The hand hangs forward, hence the + on the horizontal axis.
        float yaw = holder.yBodyRot * Mth.DEG_TO_RAD;
        // With yaw 0 and the right arm, x shifts by -0.38 and z by +0.35.
        double x = holder.getX() - Mth.cos(yaw) * side * 0.38 - Mth.sin(yaw) * 0.35;
        double z = holder.getZ() - Mth.sin(yaw) * side * 0.38 + Mth.cos(yaw) * 0.35;
        // Just under mid-height; a 1.8-tall holder gets smoke 0.81 above the feet.
        double y = holder.getY() + holder.getBbHeight() * 0.45;
        // A slight upward drift with no sideways motion.
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.015, 0.0);
    }

    // --- A cigarette draws down as it is spent. ------------------------------------------------

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Always shown, even on a full cigarette.
        return true;
    }

    /** The bar's length — the puffs left out of a full cigarette's puffs. */
    @Override
    public int getBarWidth(ItemStack stack) {
        // Full is never below the current puffs, so the ratio never exceeds 1. A stick with more
        // puffs than configured shows a full bar.
        int full = Math.max(puffs(stack), VapeConfig.cigarettePuffs());
        // 13 is the full bar width. For example, 3 of 8 puffs gives 4.875, rounded to 5. The floor
        // of 1 keeps a sliver visible.
        return Math.max(1, Math.round(13f * puffs(stack) / full));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BAR_COLOR;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.solmelia.puffs_left", puffs(stack)).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.solmelia.puff_hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
