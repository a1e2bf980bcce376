package com.solmelia.device;

import com.solmelia.liquid.LiquidContents;
import com.solmelia.liquid.VapeLiquid;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/** What a device needs from its liquid store, independent of where that store is kept. */
public interface LiquidHolder {
	Optional<LiquidContents> contents();

	/** Replaces the contents. */
	void set(@Nullable ResourceKey<VapeLiquid> liquid, int amount);

	int capacity();

	/** The part family the held liquid must fit. */
	PartFamily family();

	/**
	 * 0 when there are no contents.
	 */
	default int amount() {
		return contents().map(LiquidContents::amount).orElse(0);
	}

	/**
	 * A capacity of zero or less gives 0 instead of dividing by it. An amount above capacity is
	 * capped at 1. For example, 2500 of 10000 gives 0.25.
	 */
	default float fraction() {
		return capacity() <= 0 ? 0.0F : Math.min(1.0F, (float) amount() / capacity());
	}
}
