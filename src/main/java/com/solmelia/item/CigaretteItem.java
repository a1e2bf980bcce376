package com.solmelia.item;

import com.solmelia.config.VapeConfig;
import com.solmelia.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An unlit cigarette. Right-click lights one; the burning, drawing and smoke belong to
 * {@link LitCigaretteItem}.
 */
public class CigaretteItem extends Item {

    public CigaretteItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server lights; the client just reports success and receives the result.
        if (!level.isClientSide()) {
            ItemStack lit = LitCigaretteItem.create(VapeConfig.cigarettePuffs());
            level.playSound(null, player.getX(), player.getEyeY(), player.getZ(),
                    ModSounds.CIGARETTE_LIGHT.get(), SoundSource.PLAYERS, 0.6f, 1.0f);
            if (stack.getCount() == 1) {
                // The last cigarette turns into the lit one in the same hand: the returned stack
                // replaces the one that was used.
                return InteractionResultHolder.sidedSuccess(lit, false);
            }
            // From a larger stack the lit one goes to the inventory, or to the ground when full.
            stack.shrink(1);
            if (!player.getInventory().add(lit)) {
                player.drop(lit, false);
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
