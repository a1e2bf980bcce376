/*
 * Declares each device as a constant DeviceSpec, collects them in ALL, and indexes ALL by id at
 * class initialization so byId can look devices up by their string id. The constructor arguments
 * are positional, so each constant's values must follow DeviceSpec's parameter order. accepting
 * scans ALL rather than the map. Both lookups see devices in ALL's order, which differs from the
 * declaration order.
 */
package com.solmelia.device;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class DeviceSpecs {
	public static final DeviceSpec NIMBO_PALADIN_80 = new DeviceSpec(
			"nimbo_paladin_80", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.ADJUSTABLE,
			5, 80, List.of(), 40, PartFamily.NIMBO_N, 4000,
			DeviceSpec.IndicatorType.OLED, List.of("black", "gunmetal", "red"));

	public static final DeviceSpec NIMBO_STRIDE = new DeviceSpec(
			"nimbo_stride", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.STEPPED,
			10, 25, List.of(10, 13, 16, 20, 25), 16, PartFamily.NIMBO_STRIDE, 3000,
			DeviceSpec.IndicatorType.LED, List.of("black", "gunmetal", "rainbow"));

	public static final DeviceSpec NIMBO_STRIDE_2 = new DeviceSpec(
			"nimbo_stride_2", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.ADJUSTABLE,
			5, 80, List.of(), 40, PartFamily.NIMBO_N, 6000,
			DeviceSpec.IndicatorType.TFT, List.of("black", "gunmetal", "blue"));

	public static final DeviceSpec NIMBO_STRIDE_3 = new DeviceSpec(
			"nimbo_stride_3", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.ADJUSTABLE,
			5, 100, List.of(), 60, PartFamily.NIMBO_N, 7000,
			DeviceSpec.IndicatorType.TFT, List.of("black", "silver", "blue"));

	public static final DeviceSpec NIMBO_FERRY_MINI = new DeviceSpec(
			"nimbo_ferry_mini", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.AUTOMATIC,
			0, 15, List.of(), 15, PartFamily.NIMBO_FERRY, 2000,
			DeviceSpec.IndicatorType.LED, List.of("black", "red", "blue"));

	public static final DeviceSpec IRONSIDE_BULWARK = new DeviceSpec(
			"ironside_bulwark", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.ADJUSTABLE,
			5, 40, List.of(), 25, PartFamily.IRONSIDE_BULWARK, 3700,
			DeviceSpec.IndicatorType.OLED, List.of("black", "blue", "gunmetal"));

	public static final DeviceSpec KINETIC_TORQUE_X = new DeviceSpec(
			"kinetic_torque_x", DeviceSpec.DeviceKind.COIL_POD, DeviceSpec.PowerMode.ADJUSTABLE,
			5, 80, List.of(), 40, PartFamily.KINETIC_TORQUE, 4500,
			DeviceSpec.IndicatorType.TFT, List.of("classic", "carbon", "marsala"));

	public static final DeviceSpec AERION_ARC_3 = new DeviceSpec(
			"aerion_arc_3", DeviceSpec.DeviceKind.CARTRIDGE_POD, DeviceSpec.PowerMode.AUTOMATIC,
			0, 16, List.of(), 16, PartFamily.ARC_POD, 0,
			DeviceSpec.IndicatorType.LED, List.of("black", "navy_blue", "peach_pink"));

	public static final DeviceSpec LUMO_PEBBLE = new DeviceSpec(
			"lumo_pebble", DeviceSpec.DeviceKind.CARTRIDGE_POD, DeviceSpec.PowerMode.AUTOMATIC,
			0, 10, List.of(), 10, PartFamily.PEBBLE_POD, 0,
			DeviceSpec.IndicatorType.LED, List.of("black", "red", "blue"));

	public static final DeviceSpec STYLO = new DeviceSpec(
			"stylo", DeviceSpec.DeviceKind.CARTRIDGE_POD, DeviceSpec.PowerMode.AUTOMATIC,
			0, 8, List.of(), 8, PartFamily.STYLO_POD, 0,
			DeviceSpec.IndicatorType.LED, List.of("slate", "silver"));

	public static final DeviceSpec HEARTH_DUO = new DeviceSpec(
			"hearth_duo", DeviceSpec.DeviceKind.HEATED_TOBACCO, DeviceSpec.PowerMode.NONE,
			0, 0, List.of(), 0, PartFamily.HEAT_STICK, 0,
			DeviceSpec.IndicatorType.LED, List.of("velvet_grey", "warm_white", "stellar_blue"));

	/**
	 * Static fields initialize in textual order, so ALL must come after every constant it lists.
	 * Its order, not the declaration order, sets the order of BY_ID and of accepting's results;
	 * for example, AERION_ARC_3 comes before IRONSIDE_BULWARK here.
	 */
	public static final List<DeviceSpec> ALL = List.of(
			NIMBO_PALADIN_80, NIMBO_STRIDE, NIMBO_STRIDE_2, NIMBO_STRIDE_3, NIMBO_FERRY_MINI,
			AERION_ARC_3, IRONSIDE_BULWARK, KINETIC_TORQUE_X, LUMO_PEBBLE, HEARTH_DUO, STYLO);

	/**
	 * The LinkedHashMap keeps insertion order and is filled only by the static block below, which
	 * must follow both this field and ALL for the same textual-order reason.
	 */
	private static final Map<String, DeviceSpec> BY_ID = new LinkedHashMap<>();

	static {
		for (var spec : ALL) {
			// put returns the previous mapping, so a non-null result means two specs share an id;
			// throwing makes class initialization fail instead of letting the later spec silently
			// replace the earlier one.
			if (BY_ID.put(spec.id(), spec) != null) {
				throw new IllegalStateException("Duplicate device id " + spec.id());
			}
		}
	}

	private DeviceSpecs() {
	}

	public static Optional<DeviceSpec> byId(String id) {
		// An unknown or null id finds no mapping and yields an empty Optional.
		return Optional.ofNullable(BY_ID.get(id));
	}

	/** The devices whose fitting accepts the given family. */
	public static List<DeviceSpec> accepting(PartFamily family) {
		// Compares families by identity, which is exact for enum constants. For example, NIMBO_N
		// gives NIMBO_PALADIN_80, NIMBO_STRIDE_2 and NIMBO_STRIDE_3 in that order. The result is
		// an unmodifiable list and is empty when no device uses the family.
		return ALL.stream().filter(spec -> spec.partFamily() == family).toList();
	}
}
