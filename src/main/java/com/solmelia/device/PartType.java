package com.solmelia.device;

/**
 * Each PartFamily is tied to exactly one of these. STICK is used only by HEAT_STICK.
 */
public enum PartType {
	/** Replaceable coil. */
	COIL,
	/** Whole-pod cartridge. */
	CARTRIDGE,
	/** Heated-tobacco stick. */
	STICK
}
