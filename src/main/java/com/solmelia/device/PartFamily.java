/*
 * Enumerates the part fittings, each tied to one PartType, and serializes each one by its
 * lowercase name through CODEC.
 */
package com.solmelia.device;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

/** Part fittings, each tied to one part type. */
public enum PartFamily implements StringRepresentable {
	NIMBO_N("nimbo_n", PartType.COIL),
	NIMBO_STRIDE("nimbo_stride", PartType.COIL),
	NIMBO_FERRY("nimbo_ferry", PartType.COIL),
	IRONSIDE_BULWARK("ironside_bulwark", PartType.COIL),
	KINETIC_TORQUE("kinetic_torque", PartType.COIL),
	ARC_POD("arc_pod", PartType.CARTRIDGE),
	PEBBLE_POD("pebble_pod", PartType.CARTRIDGE),
	STYLO_POD("stylo_pod", PartType.CARTRIDGE),
	HEAT_STICK("heat_stick", PartType.STICK);

	/**
	 * CODEC reads and writes the string from getSerializedName. Changing a name therefore breaks
	 * saved data that used the old name, and it also changes the translation key in displayName.
	 */
	public static final Codec<PartFamily> CODEC = StringRepresentable.fromEnum(PartFamily::values);

	private final String name;
	private final PartType type;

	PartFamily(String name, PartType type) {
		this.name = name;
		this.type = type;
	}

	public PartType type() {
		return type;
	}

	/**
	 * For example, NIMBO_N gives "family.solmelia.nimbo_n".
	 */
	public Component displayName() {
		return Component.translatable("family.solmelia." + name);
	}

	@Override
	public String getSerializedName() {
		return name;
	}
}
