/*
 * Registers all of the mod's items through one deferred register: an item for each device spec and
 * for each coil and cartridge spec, plus the heat stick, liquid bottles and cigarettes. Device,
 * coil and cartridge holders are also kept in read-only maps keyed by spec id, which device, coil
 * and cartridge use to go from a spec to its item. The static blocks run in text order, so DEVICES
 * is filled before COILS and CARTRIDGES.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.device.CartridgeSpec;
import com.solmelia.device.CoilSpec;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.device.PartSpecs;
import com.solmelia.item.CartridgeItem;
import com.solmelia.item.CigaretteItem;
import com.solmelia.item.CoilItem;
import com.solmelia.item.DeviceItem;
import com.solmelia.item.HeatStickItem;
import com.solmelia.item.LiquidBottleItem;
import com.solmelia.item.LitCigaretteItem;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(SolmeLia.MOD_ID);

    /**
     * Filled by the static block below, in the order of DeviceSpecs.ALL.
     */
    public static final Map<String, DeferredItem<DeviceItem>> DEVICES;

    static {
        LinkedHashMap<String, DeferredItem<DeviceItem>> byId = new LinkedHashMap<>();
        for (DeviceSpec spec : DeviceSpecs.ALL) {
            // The supplier captures the spec and runs later, when the register fires, so no item
            // is built here.
            byId.put(spec.id(), ITEMS.register(spec.id(), () -> new DeviceItem(spec, new Item.Properties())));
        }
        DEVICES = Collections.unmodifiableMap(byId);
    }

    private ModItems() {
    }

    /**
     * Returns null for a spec whose id has no entry, such as a spec not listed in DeviceSpecs.ALL.
     */
    public static DeferredItem<DeviceItem> device(DeviceSpec spec) {
        return DEVICES.get(spec.id());
    }

    public static final Map<String, DeferredItem<CoilItem>> COILS;

    static {
        LinkedHashMap<String, DeferredItem<CoilItem>> byId = new LinkedHashMap<>();
        for (CoilSpec spec : PartSpecs.COILS) {
            // The item name gets a "coil_" prefix while the map key stays the bare spec id, so
            // spec id "x" registers "coil_x" but coil(spec) looks up "x".
            byId.put(spec.id(), ITEMS.register("coil_" + spec.id(), () -> new CoilItem(spec, new Item.Properties())));
        }
        COILS = Collections.unmodifiableMap(byId);
    }

    public static DeferredItem<CoilItem> coil(CoilSpec spec) {
        return COILS.get(spec.id());
    }

    public static final Map<String, DeferredItem<CartridgeItem>> CARTRIDGES;

    static {
        LinkedHashMap<String, DeferredItem<CartridgeItem>> byId = new LinkedHashMap<>();
        for (CartridgeSpec spec : PartSpecs.CARTRIDGES) {
            // Cartridges use the same scheme with a "cartridge_" prefix.
            byId.put(spec.id(), ITEMS.register("cartridge_" + spec.id(),
                    () -> new CartridgeItem(spec, new Item.Properties())));
        }
        CARTRIDGES = Collections.unmodifiableMap(byId);
    }

    public static DeferredItem<CartridgeItem> cartridge(CartridgeSpec spec) {
        return CARTRIDGES.get(spec.id());
    }

    public static final DeferredItem<HeatStickItem> HEAT_STICK =
            ITEMS.register("heat_stick", () -> new HeatStickItem(new Item.Properties()));

    public static final DeferredItem<LiquidBottleItem> LIQUID_BOTTLE =
            ITEMS.register("liquid_bottle", () -> new LiquidBottleItem(new Item.Properties()));

    // Plain empty bottle, stacks to 16.
    public static final DeferredItem<Item> EMPTY_LIQUID_BOTTLE =
            ITEMS.registerSimpleItem("empty_liquid_bottle", new Item.Properties().stacksTo(16));

    public static final DeferredItem<CigaretteItem> CIGARETTE =
            ITEMS.register("cigarette", () -> new CigaretteItem(new Item.Properties()));

    public static final DeferredItem<LitCigaretteItem> LIT_CIGARETTE =
            ITEMS.register("lit_cigarette", () -> new LitCigaretteItem(new Item.Properties()));
}
