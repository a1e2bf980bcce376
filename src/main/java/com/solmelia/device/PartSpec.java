package com.solmelia.device;

/** A part: everything a fitting needs to know about it. */
public interface PartSpec {
	/**
	 * Unique across coils and cartridges together, as PartSpecs checks at load.
	 */
	String id();

	PartFamily family();

	int milliOhm();

	CoilType coilType();

	/**
	 * In every shipped part this is at most recommendedMax.
	 */
	int recommendedMin();

	int recommendedMax();

	/** Power in watts used when the device runs in automatic mode. */
	int autoWatts();

	int wearPerPuff();
}
