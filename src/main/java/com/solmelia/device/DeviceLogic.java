package com.solmelia.device;

import com.solmelia.config.VapeConfig;
import com.solmelia.item.CartridgeItem;
import com.solmelia.item.CoilItem;
import com.solmelia.item.DeviceItem;
import com.solmelia.item.HeatStickItem;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModLiquids;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.jetbrains.annotations.Nullable;

/**
 * Device rules over item stacks: installed parts, liquid holders, power, readiness, puffs and wear.
 */
public final class DeviceLogic {
    /** Tank fraction below which a draw counts as running low on liquid. */
    public static final float LOW_LIQUID_FRACTION = 0.2F;
    /** Below this durability the device vapours less. */
    public static final int WEAK_BELOW = 1_000;

    /** Vapour colour of heated tobacco. */
    private static final int STICK_VAPOR_COLOR = 0xE6E3DC;

    private DeviceLogic() {}

    /**
     * Everything one draw produced. The durability pair exists for threshold crossings; a failed
     * draw carries only the status.
     */
    public record PuffResult(DeviceStatus status, int vaporColor, float vapor, int consumed,
            int durabilityBefore, int durabilityAfter, @Nullable PartType partType) {
        /**
         * A failed result reports both durabilities as 0, so the destroyed check below cannot fire
         * for it. Vapour, colour and consumption are also 0.
         */
        static PuffResult failed(DeviceStatus status) {
            return new PuffResult(status, 0, 0, 0, 0, 0, null);
        }

        public boolean success() {
            return status.isReady();
        }

        /** The warning threshold this draw crossed, 0 if the part broke, or -1 if none. */
        public int crossedThreshold() {
            // The break is checked first, so a draw from 1200 to 0 reports 0 even though it also
            // passes every warning threshold.
            if (durabilityBefore > 0 && durabilityAfter <= 0) {
                return 0; // destroyed
            }
            // Thresholds are tried in array order, and the first one crossed is returned. A draw
            // that passes several thresholds reports only that one.
            for (int threshold : WearState.WARNING_THRESHOLDS) {
                if (durabilityBefore > threshold && durabilityAfter <= threshold) {
                    return threshold;
                }
            }
            return -1;
        }
    }

    /**
     * This is empty for any item that is not a device. Callers that use orElseThrow assume the
     * stack is a device.
     */
    public static Optional<DeviceSpec> spec(ItemStack stack) {
        return stack.getItem() instanceof DeviceItem device ? Optional.of(device.spec()) : Optional.empty();
    }

    // Part slot: a single stack stored on the device.

    public static ItemStack installedPart(ItemStack device) {
        var slot = device.get(ModDataComponents.INSTALLED_PART.get());
        // The caller gets a copy, so changing it leaves the device untouched until
        // setInstalledPart writes it back.
        return slot == null ? ItemStack.EMPTY : slot.copyOne();
    }

    public static void setInstalledPart(ItemStack device, ItemStack part) {
        if (part.isEmpty()) {
            device.remove(ModDataComponents.INSTALLED_PART.get());
        } else {
            // Only a one-count copy is stored, so extra count on the given stack is dropped and
            // later changes to that stack do not reach the slot.
            device.set(ModDataComponents.INSTALLED_PART.get(), ItemContainerContents.fromItems(List.of(part.copyWithCount(1))));
        }
    }

    // Family and part queries over item stacks.

    @Nullable
    public static PartFamily familyOf(ItemStack part) {
        if (part.getItem() instanceof CoilItem coil) {
            return coil.spec().family();
        }
        if (part.getItem() instanceof CartridgeItem cartridge) {
            return cartridge.spec().family();
        }
        // Heat sticks have a family but no PartSpec, so partSpec and installedSpec are empty for
        // them.
        return part.getItem() instanceof HeatStickItem ? PartFamily.HEAT_STICK : null;
    }

    public static Optional<PartSpec> partSpec(ItemStack part) {
        if (part.getItem() instanceof CoilItem coil) {
            return Optional.of(coil.spec());
        }
        if (part.getItem() instanceof CartridgeItem cartridge) {
            return Optional.of(cartridge.spec());
        }
        return Optional.empty();
    }

    public static boolean fits(DeviceSpec spec, ItemStack part) {
        // An empty stack never fits, even before its family is compared.
        return !part.isEmpty() && familyOf(part) == spec.partFamily();
    }

    public static Optional<PartSpec> installedSpec(ItemStack device) {
        var spec = spec(device);
        ItemStack part = installedPart(device);
        // This is empty for a non-device, an empty slot, a part of the wrong family, or a heat
        // stick.
        return spec.isPresent() && fits(spec.get(), part) ? partSpec(part) : Optional.empty();
    }

    // Durability lives on the part.

    public static int durability(ItemStack part) {
        // A missing component reads as full, 10000. Stored values are clamped into 0..10000.
        return Math.max(0, Math.min(10000,
                part.getOrDefault(ModDataComponents.WEAR.get(), 10000)));
    }

    public static void setDurability(ItemStack part, int value) {
        // For example, 12000 clamps to 10000 and is removed, and -5 is stored as 0.
        int clamped = Math.max(0, Math.min(10000, value));
        if (clamped == 10000) {
            part.remove(ModDataComponents.WEAR.get()); // full durability is the default, so nothing is stored
        } else {
            part.set(ModDataComponents.WEAR.get(), clamped);
        }
    }

    /** The finish of a device, clamped to the finishes its spec offers. */
    public static String finish(ItemStack device) {
        DeviceSpec spec = spec(device).orElse(null);
        if (spec == null) {
            return "";
        }
        String finish = device.getOrDefault(ModDataComponents.FINISH.get(), spec.defaultFinish());
        // A stored finish the spec no longer offers falls back to the first finish.
        return spec.finishes().contains(finish) ? finish : spec.defaultFinish();
    }

    // Liquid holders: one tank view over every liquid source.

    /**
     * The tank a device draws from, whatever it is. Heated tobacco has none.
     */
    public static Optional<LiquidHolder> liquidHolder(ItemStack device) {
        Optional<DeviceSpec> spec = spec(device);
        if (spec.isEmpty()) {
            return Optional.empty();
        }
        return switch (spec.get().kind()) {
            case COIL_POD -> Optional.of(new ChamberHolder(device, spec.get()));
            case CARTRIDGE_POD -> {
                ItemStack part = installedPart(device);
                // A cartridge device has a tank only while a cartridge of its own family is
                // installed.
                yield part.getItem() instanceof CartridgeItem cartridge && fits(spec.get(), part)
                        ? Optional.of(new InstalledCartridgeHolder(device, cartridge.spec()))
                        : Optional.empty();
            }
            case HEATED_TOBACCO -> Optional.empty();
        };
    }

    /** A cartridge stack read as its own tank. */
    public static Optional<LiquidHolder> cartridgeHolder(ItemStack cartridge) {
        return cartridge.getItem() instanceof CartridgeItem item
                ? Optional.of(new StackHolder(cartridge, item.spec())) : Optional.empty();
    }

    private record ChamberHolder(ItemStack device, DeviceSpec spec) implements LiquidHolder {
        @Override
        public Optional<LiquidContents> contents() {
            return LiquidTank.read(device, spec.chamberCapacity());
        }

        @Override
        public int capacity() {
            return spec.chamberCapacity();
        }

        @Override
        public PartFamily family() {
            return spec.partFamily();
        }

        @Override
        public void set(@Nullable ResourceKey<VapeLiquid> liquid,
                int amount) {
            LiquidTank.write(device, liquid, amount, capacity());
        }
    }

    private record InstalledCartridgeHolder(ItemStack device, CartridgeSpec spec) implements LiquidHolder {
        @Override
        public Optional<LiquidContents> contents() {
            // Each read goes through a fresh copy of the slot, so it sees the latest write.
            return LiquidTank.read(installedPart(device), spec.capacity());
        }

        @Override
        public int capacity() {
            return spec.capacity();
        }

        @Override
        public PartFamily family() {
            return spec.family();
        }

        /** installedPart returns a copy, so the changed part must be written back to the slot. */
        @Override
        public void set(@Nullable ResourceKey<VapeLiquid> liquid,
                int amount) {
            ItemStack part = installedPart(device);
            LiquidTank.write(part, liquid, amount, capacity());
            setInstalledPart(device, part);
        }
    }

    private record StackHolder(ItemStack cartridge, CartridgeSpec spec) implements LiquidHolder {
        @Override
        public Optional<LiquidContents> contents() {
            return LiquidTank.read(cartridge, spec.capacity());
        }

        @Override
        public int capacity() {
            return spec.capacity();
        }

        @Override
        public PartFamily family() {
            return spec.family();
        }

        @Override
        public void set(@Nullable ResourceKey<VapeLiquid> liquid,
                int amount) {
            // This writes straight into the given stack. The caller keeps and stores that stack.
            LiquidTank.write(cartridge, liquid, amount, capacity());
        }
    }

    // Power: settable range and effective watts.

    /** The watts the dial may offer: the device's range, narrowed by the installed part's hard limits. */
    public static PowerMath.WattRange settableRange(ItemStack device) {
        DeviceSpec spec = spec(device).orElseThrow();
        var deviceRange = new PowerMath.WattRange(spec.minWatts(), spec.maxWatts());
        // With no fitting part, the whole device range is offered.
        return installedSpec(device).map(part -> deviceRange.intersect(PowerMath.hardLimits(part)))
                .orElse(deviceRange);
    }

    public static List<Integer> settableSteps(ItemStack device) {
        DeviceSpec spec = spec(device).orElseThrow();
        Optional<PartSpec> part = installedSpec(device);
        if (part.isEmpty()) {
            return spec.powerSteps();
        }
        PowerMath.WattRange limits = PowerMath.hardLimits(part.get());
        // Steps keep the spec's order, which changePower walks by index.
        List<Integer> allowed = spec.powerSteps().stream().filter(limits::contains).toList();
        if (!allowed.isEmpty()) {
            return allowed;
        }
        // No step lies within the part's limits: fall back to the single step nearest the middle
        // of the recommended band.
        int mid = (part.get().recommendedMin() + part.get().recommendedMax()) / 2;
        // Only stepped devices reach this, and their spec guarantees at least one step, so
        // orElseThrow does not fire.
        return List.of(spec.powerSteps().stream().min(Comparator.comparingInt(step -> Math.abs(step - mid)))
                .orElseThrow());
    }

    /** The wattage actually used; the power mode decides where it comes from. */
    public static int effectiveWatts(ItemStack device) {
        DeviceSpec spec = spec(device).orElseThrow();
        int stored = device.getOrDefault(ModDataComponents.POWER.get(), spec.defaultWatts());
        return switch (spec.powerMode()) {
            // A stored value outside the current limits is clamped here but left unchanged in
            // storage.
            case ADJUSTABLE -> settableRange(device).clamp(stored);
            case STEPPED -> nearestStep(settableSteps(device), stored);
            // Automatic mode ignores the dial and caps the part's watts at the device maximum
            // only, not the minimum.
            case AUTOMATIC -> Math.min(spec.maxWatts(),
                    installedSpec(device).map(PartSpec::autoWatts).orElse(spec.defaultWatts()));
            case NONE -> 0;
        };
    }

    /** Moves an adjustable or stepped dial; returns whether the stored power changed. */
    public static boolean changePower(ItemStack device, int delta) {
        DeviceSpec spec = spec(device).orElseThrow();
        if ((spec.powerMode() != DeviceSpec.PowerMode.ADJUSTABLE
                && spec.powerMode() != DeviceSpec.PowerMode.STEPPED) || delta == 0) {
            return false;
        }
        // The move starts from the effective value, so it can never step from an off-limit stored
        // value.
        int current = effectiveWatts(device);
        int next;
        if (spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE) {
            next = settableRange(device).clamp(current + delta);
        } else {
            List<Integer> steps = settableSteps(device);
            // Only the sign of delta counts: +5 moves one step. The current value is always one of
            // the steps, because nearestStep picks from them.
            int index = steps.indexOf(current) + Integer.signum(delta);
            next = steps.get(Math.max(0, Math.min(steps.size() - 1, index)));
        }
        // This compares with the stored value. Writing back a clamped value counts as a change
        // even when the effective watts stay the same.
        if (next == device.getOrDefault(ModDataComponents.POWER.get(), spec.defaultWatts())) {
            return false; // already at the end of the range
        }
        device.set(ModDataComponents.POWER.get(), next);
        return true;
    }

    /**
     * A part arrives: a stored power outside the new part's recommended band snaps to the
     * allowed value nearest the band's minimum.
     */
    public static void onPartInstalled(ItemStack device) {
        DeviceSpec spec = spec(device).orElse(null);
        Optional<PartSpec> part = installedSpec(device);
        if (spec == null || part.isEmpty()) {
            return;
        }
        // Checks the stored dial target, not the limit-clamped effective value.
        int stored = device.getOrDefault(ModDataComponents.POWER.get(), spec.defaultWatts());
        // Both ends of the recommended band count as inside it.
        boolean recommended = stored >= part.get().recommendedMin() && stored <= part.get().recommendedMax();
        // Automatic and powerless devices never have their stored value rewritten.
        if (spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE && !recommended) {
            device.set(ModDataComponents.POWER.get(),
                    settableRange(device).clamp(part.get().recommendedMin()));
        } else if (spec.powerMode() == DeviceSpec.PowerMode.STEPPED && !recommended) {
            device.set(ModDataComponents.POWER.get(),
                    nearestStep(settableSteps(device), part.get().recommendedMin()));
        }
    }

    /** A part leaves: a lit stick taken out of the device is spent. */
    public static ItemStack onPartRemoved(ItemStack part) {
        StickSession session = part.get(ModDataComponents.STICK_SESSION.get());
        // Only a lit stick is changed. A fresh stick stays fresh when removed.
        if (session != null && session.stage() == StickSession.Stage.LIT) {
            part.set(ModDataComponents.STICK_SESSION.get(), StickSession.SPENT);
        }
        return part;
    }

    private static int nearestStep(List<Integer> steps, int watts) {
        // With no steps, the requested watts come back unchanged.
        return steps.stream().min(Comparator.comparingInt(step -> Math.abs(step - watts))).orElse(watts);
    }

    // Readiness: the first failing check decides the status.

    public static DeviceStatus readiness(ItemStack device, @Nullable HolderLookup.Provider registries, long gameTime) {
        Optional<DeviceSpec> specOptional = spec(device);
        if (specOptional.isEmpty()) {
            // A non-device reads as having no part.
            return DeviceStatus.NO_PART;
        }
        DeviceSpec spec = specOptional.get();
        ItemStack part = installedPart(device);
        if (part.isEmpty()) {
            return DeviceStatus.NO_PART;
        }
        if (!fits(spec, part)) {
            return DeviceStatus.INCOMPATIBLE_PART;
        }
        if (spec.kind() == DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            // A stick without a session counts as fresh. Sticks skip the durability and liquid
            // checks.
            return switch (part.getOrDefault(ModDataComponents.STICK_SESSION.get(), StickSession.FRESH)
                    .phase(gameTime)) {
                case FRESH -> DeviceStatus.STICK_FRESH;
                case HEATING -> DeviceStatus.STICK_HEATING;
                case ACTIVE -> DeviceStatus.READY;
                case SPENT -> DeviceStatus.STICK_SPENT;
            };
        }
        // Wear is checked before liquid, so a broken part with an empty tank reports PART_BROKEN.
        if (durability(part) <= 0) {
            return DeviceStatus.PART_BROKEN;
        }
        LiquidHolder holder = liquidHolder(device).orElse(null);
        var contents = holder == null ? Optional.<LiquidContents>empty() : holder.contents();
        if (contents.isEmpty()) {
            return DeviceStatus.NO_LIQUID;
        }
        // A tank whose liquid id resolves to nothing is unusable however full it is.
        if (ModLiquids.resolve(registries, contents.get().liquid()).isEmpty()) {
            return DeviceStatus.UNKNOWN_LIQUID;
        }
        // Enough liquid for the shortest draw at the current power.
        int minimum = PowerMath.consumption(effectiveWatts(device), VapeConfig.minDrawTicks(),
                VapeConfig.consumptionMultiplier());
        return contents.get().amount() < minimum ? DeviceStatus.NOT_ENOUGH_LIQUID : DeviceStatus.READY;
    }

    /** Lights a fresh stick; any other status is returned unchanged. */
    public static DeviceStatus startHeating(ItemStack device, long gameTime) {
        // For a stick device, readiness answers before the registries are used, so null is passed
        // here.
        DeviceStatus status = readiness(device, null, gameTime);
        if (status != DeviceStatus.STICK_FRESH) {
            return status; // already heating, spent, or not a usable stick
        }
        ItemStack stick = installedPart(device);
        // The lighting tick becomes the session's start tick.
        stick.set(ModDataComponents.STICK_SESSION.get(), StickSession.lit(gameTime));
        setInstalledPart(device, stick);
        return DeviceStatus.STICK_HEATING;
    }

    /**
     * One completed draw: drains the tank by the power rate, wears the part, and answers what to
     * render. A device that is not ready gets a failed result and nothing changes.
     */
    public static PuffResult puff(ItemStack device, int drawTicks, @Nullable HolderLookup.Provider registries,
            long gameTime) {
        DeviceStatus status = readiness(device, registries, gameTime);
        if (!status.isReady()) {
            return PuffResult.failed(status);
        }
        DeviceSpec spec = spec(device).orElseThrow();
        // Only vapour uses this clamped fraction. For example, 20 of 40 max ticks gives 0.5, and
        // 60 ticks gives 1.0. Consumption and wear use the raw drawTicks.
        float drawFraction = Math.max(0.0F, Math.min(1.0F, drawTicks / (float) VapeConfig.maxDrawTicks()));
        if (spec.kind() == DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            return puffStick(device, gameTime, drawFraction);
        }
        // A READY pod guarantees a holder, contents, a resolvable liquid and a part spec, so none
        // of these throws.
        LiquidHolder holder = liquidHolder(device).orElseThrow();
        var contents = holder.contents().orElseThrow();
        VapeLiquid liquid = ModLiquids.resolve(registries, contents.liquid()).orElseThrow();
        PartSpec part = installedSpec(device).orElseThrow();
        int watts = effectiveWatts(device);
        // Consumption is capped at what the tank holds, so the amount never goes negative.
        int consumed = Math.min(contents.amount(), PowerMath.consumption(watts, drawTicks,
                VapeConfig.consumptionMultiplier()));
        // Low liquid is judged on the fill before this draw drains it.
        boolean lowLiquid = holder.fraction() < LOW_LIQUID_FRACTION;
        int before = durability(installedPart(device));
        int after = Math.max(0, before - PowerMath.wear(part, watts, drawTicks, lowLiquid,
                VapeConfig.wearMultiplier()));
        float vapor = PowerMath.vapor(watts, part.recommendedMin(), part.recommendedMax(), drawFraction)
                * (before < WEAK_BELOW ? 0.6F : 1.0F); // a worn part vapours less
        // The liquid must be written before the wear. For a cartridge, the liquid write replaces
        // the stored part, and reading the part earlier would undo it.
        holder.set(contents.liquid(), contents.amount() - consumed);
        ItemStack updated = installedPart(device); // re-read: the set above may have rewritten the part
        setDurability(updated, after);
        setInstalledPart(device, updated);
        return new PuffResult(DeviceStatus.READY, liquid.vapor(), vapor, consumed, before, after,
                part.family().type());
    }

    private static PuffResult puffStick(ItemStack device, long gameTime, float drawFraction) {
        ItemStack stick = installedPart(device);
        StickSession session = stick.getOrDefault(ModDataComponents.STICK_SESSION.get(), StickSession.FRESH);
        StickSession next = new StickSession(StickSession.Stage.LIT, session.startTick(), session.puffs() + 1);
        // With 10 puffs per stick, the tenth puff still gives vapour and then marks the stick
        // spent.
        if (next.puffs() >= VapeConfig.puffsPerStick()) {
            next = StickSession.SPENT; // out of puffs
        }
        stick.set(ModDataComponents.STICK_SESSION.get(), next);
        setInstalledPart(device, stick);
        // A full draw gives 0.8, and a zero-tick draw gives 0.28.
        float vapor = 0.8F * (0.35F + 0.65F * drawFraction); // stick vapour is capped below a full draw
        return new PuffResult(DeviceStatus.READY, STICK_VAPOR_COLOR, vapor, 0,
                10000, 10000, PartType.STICK);
    }
}
