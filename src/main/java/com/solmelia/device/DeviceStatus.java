package com.solmelia.device;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Device and bottle states, each with a translatable message. */
public enum DeviceStatus {
	// Ready
	READY(Severity.OK),
	// Fitting
	NO_PART(Severity.ERROR),
	INCOMPATIBLE_PART(Severity.ERROR),
	PART_BROKEN(Severity.ERROR),
	// Liquid
	NO_LIQUID(Severity.WARNING),
	NOT_ENOUGH_LIQUID(Severity.WARNING),
	UNKNOWN_LIQUID(Severity.ERROR),
	INCOMPATIBLE_LIQUID(Severity.ERROR),
	DIFFERENT_LIQUID(Severity.WARNING),
	// Stick
	STICK_FRESH(Severity.INFO),
	STICK_HEATING(Severity.INFO),
	STICK_SPENT(Severity.WARNING),
	// Bottle
	NO_BOTTLE(Severity.INFO),
	EMPTY_BOTTLE(Severity.INFO),
	HOLDER_FULL(Severity.INFO),
	BOTTLE_FULL(Severity.INFO);

	/**
	 * Declared from mildest to most serious.
	 */
	public enum Severity {
		OK,
		INFO,
		WARNING,
		ERROR
	}

	private final Severity severity;

	DeviceStatus(Severity severity) {
		this.severity = severity;
	}

	public Severity severity() {
		return severity;
	}

	/**
	 * Only READY passes. INFO states such as HOLDER_FULL or BOTTLE_FULL still make fill and drain
	 * refuse.
	 */
	public boolean isReady() {
		return this == READY;
	}

	/**
	 * The key comes from the constant name, so renaming a constant changes its key. For example,
	 * NOT_ENOUGH_LIQUID gives "status.solmelia.not_enough_liquid". Locale.ROOT keeps the
	 * lowercasing independent of the JVM's default locale.
	 */
	public String translationKey() {
		return "status.solmelia." + name().toLowerCase(Locale.ROOT);
	}

	public Component message() {
		return Component.translatable(translationKey());
	}
}
