/*
 * Keeps liquid as a LiquidContents data component on item stacks, clamping amounts on both read
 * and write, and moves liquid between a LiquidHolder and a single bottle. Each transfer has two
 * steps: a check method reports the first blocking DeviceStatus, and fill or drain runs that check
 * first and changes nothing unless it returns READY. The transfer methods never edit the given
 * bottle; they build a new bottle stack, which the caller must use in place of the one it passed.
 */
package com.solmelia.device;

import com.solmelia.liquid.LiquidContents;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModLiquids;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Liquid storage and the bottle logic around it. A bottle item carries its liquid in a data
 * component.
 */
public final class LiquidTank {
	public static final int BOTTLE_CAPACITY = 10000;

	private LiquidTank() {
	}

	public static boolean isBottle(ItemStack stack) {
		return stack.is(ModItems.LIQUID_BOTTLE.get()) || stack.is(ModItems.EMPTY_LIQUID_BOTTLE.get());
	}

	public static Optional<LiquidContents> read(ItemStack stack, int capacity) {
		if (stack.isEmpty()) {
			return Optional.empty();
		}
		LiquidContents raw = stack.get(ModDataComponents.LIQUID.get());
		if (raw == null) {
			return Optional.empty();
		}
		// Only the returned value is clamped, not the stored component. For example, a stored
		// 12000 with capacity 10000 reads as 10000, and a stored 0 or negative amount reads as
		// empty.
		int amount = Math.min(raw.amount(), capacity);
		return amount > 0 ? Optional.of(raw.withAmount(amount)) : Optional.empty();
	}

	public static void write(ItemStack stack, @Nullable ResourceKey<VapeLiquid> liquid, int amount, int capacity) {
		int clamped = Mth.clamp(amount, 0, capacity);
		// Zero or a missing liquid removes the component instead of storing an empty entry, so
		// read then reports empty. For example, 15000 with capacity 10000 stores 10000, and -5
		// removes the component.
		if (liquid == null || clamped == 0) {
			stack.remove(ModDataComponents.LIQUID.get());
		} else {
			stack.set(ModDataComponents.LIQUID.get(), new LiquidContents(liquid, clamped));
		}
	}

	// ----- Bottle logic ----------------------------------------------------------------------

	public static Optional<LiquidContents> bottleContents(ItemStack bottle) {
		// Only the filled bottle item is read; the empty bottle item reports no contents even if
		// it carries the component.
		return bottle.is(ModItems.LIQUID_BOTTLE.get()) ? read(bottle, BOTTLE_CAPACITY) : Optional.empty();
	}

	public static int bottleAmount(ItemStack bottle) {
		return bottleContents(bottle).map(LiquidContents::amount).orElse(0);
	}

	public static ItemStack createBottle(@Nullable ResourceKey<VapeLiquid> liquid, int amount) {
		int clamped = Mth.clamp(amount, 0, BOTTLE_CAPACITY);
		if (liquid == null || clamped == 0) {
			return new ItemStack(ModItems.EMPTY_LIQUID_BOTTLE.get());
		}
		ItemStack bottle = new ItemStack(ModItems.LIQUID_BOTTLE.get());
		bottle.set(ModDataComponents.LIQUID.get(), new LiquidContents(liquid, clamped));
		return bottle;
	}

	public static DeviceStatus checkFill(LiquidHolder target, ItemStack bottle, @Nullable HolderLookup.Provider registries) {
		// The checks run in a fixed order and the first failure is the status returned; a stack
		// holding more than one bottle is refused.
		if (!isBottle(bottle) || bottle.getCount() != 1) {
			return DeviceStatus.NO_BOTTLE;
		}
		Optional<LiquidContents> source = bottleContents(bottle);
		if (source.isEmpty()) {
			return DeviceStatus.EMPTY_BOTTLE;
		}
		Optional<VapeLiquid> liquid = ModLiquids.resolve(registries, source.get().liquid());
		if (liquid.isEmpty()) {
			return DeviceStatus.UNKNOWN_LIQUID;
		}
		if (!liquid.get().fits(target.family())) {
			return DeviceStatus.INCOMPATIBLE_LIQUID;
		}
		Optional<LiquidContents> current = target.contents();
		// Liquids are matched by their key, so mixing two kinds is refused while topping up the
		// same kind is allowed.
		if (current.isPresent() && !current.get().liquid().equals(source.get().liquid())) {
			return DeviceStatus.DIFFERENT_LIQUID;
		}
		// Requiring the amount to be below capacity for READY, together with read never returning
		// a zero amount, means a READY fill always moves at least one unit.
		return target.amount() >= target.capacity() ? DeviceStatus.HOLDER_FULL : DeviceStatus.READY;
	}

	/** Moves liquid from a bottle into the holder and returns the remaining bottle stack. */
	public static ItemStack fill(LiquidHolder target, ItemStack bottle, @Nullable HolderLookup.Provider registries) {
		if (!checkFill(target, bottle, registries).isReady()) {
			return bottle;
		}
		LiquidContents source = bottleContents(bottle).orElseThrow();
		int inTarget = target.amount();
		// Moves as much as fits. For example, a holder with capacity 2000 holding 1500 and a
		// bottle of 10000 moves 500, which leaves 2000 in the holder and a bottle of 9500. A
		// bottle that runs dry comes back as the empty bottle item.
		int moved = Math.min(source.amount(), target.capacity() - inTarget);
		target.set(source.liquid(), inTarget + moved);
		return createBottle(source.liquid(), source.amount() - moved);
	}

	public static DeviceStatus checkDrain(LiquidHolder source, ItemStack bottle) {
		Optional<LiquidContents> current = source.contents();
		if (current.isEmpty()) {
			return DeviceStatus.NO_LIQUID;
		}
		if (!isBottle(bottle) || bottle.getCount() != 1) {
			return DeviceStatus.NO_BOTTLE;
		}
		Optional<LiquidContents> target = bottleContents(bottle);
		// An empty bottle item has no contents, so it accepts any liquid. Because the holder is
		// checked before the bottle, an empty holder reports NO_LIQUID whatever is offered.
		if (target.isPresent() && !target.get().liquid().equals(current.get().liquid())) {
			return DeviceStatus.DIFFERENT_LIQUID;
		}
		return bottleAmount(bottle) >= BOTTLE_CAPACITY ? DeviceStatus.BOTTLE_FULL : DeviceStatus.READY;
	}

	/** Moves liquid from the holder into a bottle and returns the filled bottle. */
	public static ItemStack drain(LiquidHolder source, ItemStack bottle) {
		if (!checkDrain(source, bottle).isReady()) {
			return bottle;
		}
		LiquidContents current = source.contents().orElseThrow();
		int inBottle = bottleAmount(bottle);
		// For example, a holder with 3000 and a bottle with 8500 moves 1500, which leaves 1500 in
		// the holder and a bottle of 10000.
		int moved = Math.min(current.amount(), BOTTLE_CAPACITY - inBottle);
		source.set(current.liquid(), current.amount() - moved);
		return createBottle(current.liquid(), inBottle + moved);
	}
}
