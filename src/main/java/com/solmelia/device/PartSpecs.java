/*
 * Builds every coil and cartridge spec as a constant, groups them into COILS and CARTRIDGES, and
 * at class initialization indexes both lists by id, coils first, so byId and inFamily can find any
 * part. The coil helper derives automatic watts from the recommended range, while autoCoil takes
 * them directly. Lookups use the id string, which differs from the constant name for several
 * parts, such as stride_mesh_06 for STRIDE_MESH.
 */
package com.solmelia.device;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/** Every shipped part. */
public final class PartSpecs {
	// Nimbo N family
	public static final CoilSpec NIMBO_N1 = coil("nimbo_n1", PartFamily.NIMBO_N, 300, CoilType.MESH, 50, 65, 30);
	public static final CoilSpec NIMBO_N2 = coil("nimbo_n2", PartFamily.NIMBO_N, 400, CoilType.DUAL_MESH, 35, 50, 25);
	public static final CoilSpec NIMBO_N3 = coil("nimbo_n3", PartFamily.NIMBO_N, 600, CoilType.MESH, 20, 25, 30);
	public static final CoilSpec NIMBO_N4 = coil("nimbo_n4", PartFamily.NIMBO_N, 200, CoilType.DUAL_MESH, 55, 65, 28);
	public static final CoilSpec NIMBO_N5 = coil("nimbo_n5", PartFamily.NIMBO_N, 150, CoilType.MESH, 60, 80, 32);

	// Nimbo Stride family
	public static final CoilSpec STRIDE_MESH = coil("stride_mesh_06", PartFamily.NIMBO_STRIDE, 600, CoilType.MESH, 20, 25, 35);
	public static final CoilSpec STRIDE_NI80 = coil("stride_ni80_14", PartFamily.NIMBO_STRIDE, 1400, CoilType.NI80, 10, 13, 45);

	// Ferry Mini family, with preset automatic watts
	public static final CoilSpec FERRY_MESH = autoCoil("ferry_mesh_06", PartFamily.NIMBO_FERRY, 600, CoilType.MESH, 12, 15, 15, 35);
	public static final CoilSpec FERRY_NI80 = autoCoil("ferry_ni80_12", PartFamily.NIMBO_FERRY, 1200, CoilType.NI80, 8, 10, 10, 45);

	// Ironside Bulwark family
	public static final CoilSpec BULWARK_03 = coil("bulwark_03", PartFamily.IRONSIDE_BULWARK, 300, CoilType.MESH, 30, 38, 30);
	public static final CoilSpec BULWARK_BX_04 = coil("bulwark_bx_04", PartFamily.IRONSIDE_BULWARK, 400, CoilType.MESH, 25, 35, 28);
	public static final CoilSpec BULWARK_BX_06 = coil("bulwark_bx_06", PartFamily.IRONSIDE_BULWARK, 600, CoilType.MESH, 15, 25, 30);
	public static final CoilSpec BULWARK_12 = coil("bulwark_12", PartFamily.IRONSIDE_BULWARK, 1200, CoilType.REGULAR, 10, 14, 40);

	// Kinetic Torque family
	public static final CoilSpec TORQUE_TM6 = coil("torque_tm6", PartFamily.KINETIC_TORQUE, 150, CoilType.MESH, 55, 70, 30);
	public static final CoilSpec TORQUE_TM5 = coil("torque_tm5", PartFamily.KINETIC_TORQUE, 200, CoilType.MESH, 40, 55, 28);
	public static final CoilSpec TORQUE_TM1 = coil("torque_tm1", PartFamily.KINETIC_TORQUE, 300, CoilType.MESH, 28, 36, 28);
	public static final CoilSpec TORQUE_TR1 = coil("torque_tr1", PartFamily.KINETIC_TORQUE, 800, CoilType.REGULAR, 12, 18, 40);

	// Cartridges
	public static final CartridgeSpec ARC_06 = new CartridgeSpec("arc_06", PartFamily.ARC_POD, 600, CoilType.MESH, 14, 16, 16, 25, 2000);
	public static final CartridgeSpec ARC_10 = new CartridgeSpec("arc_10", PartFamily.ARC_POD, 1000, CoilType.MESH, 10, 12, 11, 25, 2000);
	public static final CartridgeSpec PEBBLE_12 = new CartridgeSpec("pebble_12", PartFamily.PEBBLE_POD, 1200, CoilType.MESH, 9, 11, 10, 30, 2000);
	public static final CartridgeSpec STYLO = new CartridgeSpec("stylo", PartFamily.STYLO_POD, 1600, CoilType.REGULAR, 7, 9, 8, 20, 700);

	/**
	 * COILS and CARTRIDGES must follow the constants they list, since static fields initialize in
	 * textual order. A part left out of both lists is missing from byId and inFamily.
	 */
	public static final List<CoilSpec> COILS = List.of(
			NIMBO_N1, NIMBO_N2, NIMBO_N3, NIMBO_N4, NIMBO_N5,
			STRIDE_MESH, STRIDE_NI80,
			FERRY_MESH, FERRY_NI80,
			BULWARK_03, BULWARK_BX_04, BULWARK_BX_06, BULWARK_12,
			TORQUE_TM6, TORQUE_TM5, TORQUE_TM1, TORQUE_TR1);

	public static final List<CartridgeSpec> CARTRIDGES = List.of(ARC_06, ARC_10, PEBBLE_12, STYLO);

	private static final Map<String, PartSpec> BY_ID = new LinkedHashMap<>();

	static {
		// The explicit type argument gives the merged stream the element type PartSpec. A repeated
		// id throws, which fails class initialization rather than letting the later part replace
		// the earlier one.
		Stream.<PartSpec>concat(COILS.stream(), CARTRIDGES.stream()).forEach(spec -> {
			if (BY_ID.put(spec.id(), spec) != null) {
				throw new IllegalStateException("Duplicate part id " + spec.id());
			}
		});
	}

	private PartSpecs() {
	}

	public static Optional<PartSpec> byId(String id) {
		// An unknown or null id yields an empty Optional. Ids need only be unique within this
		// class, so the device id stylo in DeviceSpecs does not clash with the part id stylo here.
		return Optional.ofNullable(BY_ID.get(id));
	}

	/** Every part that belongs to the given family. */
	public static List<PartSpec> inFamily(PartFamily family) {
		// Scans the index in insertion order, so coils come before cartridges. For example,
		// NIMBO_FERRY gives FERRY_MESH then FERRY_NI80, and HEAT_STICK, which no part here uses,
		// gives an empty list.
		return BY_ID.values().stream().filter(spec -> spec.family() == family).toList();
	}

	// Automatic watts default to the rounded middle of the recommended range.
	private static CoilSpec coil(String id, PartFamily family, int milliOhm, CoilType type, int min, int max, int wear) {
		// Math.round rounds halves up, so NIMBO_N1 with 50 and 65 gets 57.5, rounded to 58.
		// NIMBO_N3 with 20 and 25 gets 23, and BULWARK_12 with 10 and 14 gets exactly 12.
		return new CoilSpec(id, family, milliOhm, type, min, max, Math.round((min + max) / 2.0F), wear);
	}

	private static CoilSpec autoCoil(String id, PartFamily family, int milliOhm, CoilType type, int min, int max, int watts, int wear) {
		return new CoilSpec(id, family, milliOhm, type, min, max, watts, wear);
	}
}
