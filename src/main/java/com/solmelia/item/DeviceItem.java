/*
 * Implements a vaping device item whose state lives entirely in the stack's data components, while
 * the fixed DeviceSpec chooses between heated-tobacco and liquid behaviour, the power mode and the
 * part family. A right-click first asks DeviceLogic.readiness at the current game time. Sneaking
 * opens the menu, a fresh stick starts heating, and any other not-ready status shows a message and
 * fails. A ready device starts a timed draw that spawns client-side wisps, and releasing it or
 * reaching the full duration calls puff on the server. The server puff delegates to
 * DeviceLogic.puff, then drives the exhale effects, part-wear warnings, cooldown and stat. The
 * item bar and tooltip read the same stack state through DeviceLogic.
 */
package com.solmelia.item;

import com.solmelia.config.VapeConfig;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceStatus;
import com.solmelia.device.LiquidHolder;
import com.solmelia.device.PartType;
import com.solmelia.device.StickSession;
import com.solmelia.device.Volumes;
import com.solmelia.device.WearState;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.menu.DeviceMenu;
import com.solmelia.particle.VaporParticleOptions;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModLiquids;
import com.solmelia.registry.ModSounds;
import com.solmelia.vaping.PuffEffects;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A vaping device. The {@link DeviceSpec} given at registration decides its power control,
 * its part family and whether it uses liquid; its state lives in the stack's data components.
 */
public class DeviceItem extends Item {

    private static final int BAR_COLOR = 0x8B5CF6;
    /**
     * Bar colour used when the bar fraction drops below 0.2.
     */
    private static final int BAR_COLOR_LOW = 0xEF4444;
    /**
     * Wisp colour for heated-tobacco draws, which have no liquid to take a vapour colour from.
     */
    private static final int STICK_WISP_COLOR = 0xE6E3DC;

    /**
     * Fixed per registered item; every branch on kind, power mode or part family reads it.
     */
    private final DeviceSpec spec;

    public DeviceItem(DeviceSpec spec, Properties properties) {
        // State is kept per stack, so stacks hold one device. Every new stack starts with the
        // spec's default power and finish components.
        super(properties.stacksTo(1)
                .component(ModDataComponents.POWER.get(), spec.defaultWatts())
                .component(ModDataComponents.FINISH.get(), spec.defaultFinish()));
        this.spec = spec;
    }

    public DeviceSpec spec() {
        return spec;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Sneak + right-click opens the device menu.
        if (player.isSecondaryUseActive()) {
            // Only the server opens the menu; both sides still return success so the hand swings.
            if (player instanceof ServerPlayer serverPlayer) {
                DeviceMenu.open(serverPlayer, hand);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        long now = level.getGameTime();
        // Readiness depends on the game time because a stick's heating and session are timed.
        DeviceStatus status = DeviceLogic.readiness(stack, level.registryAccess(), now);

        if (status == DeviceStatus.STICK_FRESH) {
            // First draw on a fresh stick: start heating instead of puffing.
            if (!level.isClientSide()) {
                // Only the server changes the stack, plays the click and shows the countdown. The
                // client just reports success, and no draw is started.
                DeviceLogic.startHeating(stack, now);
                level.playSound(null, player.getX(), player.getEyeY(), player.getZ(),
                        SoundEvents.STONE_BUTTON_CLICK_ON, SoundSource.PLAYERS, 0.4f, 1.8f);
                player.displayClientMessage(heatingMessage(stack, now), true);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        // Returning fail here means startUsingItem is never reached, so no draw and no puff can
        // happen.
        if (!status.isReady()) {
            if (!level.isClientSide()) {
                // A heating stick gets a live countdown in place of the status's static message.
                Component message = status == DeviceStatus.STICK_HEATING
                        ? heatingMessage(stack, now)
                        : status.message();
                // copy() yields a MutableComponent that can take the severity colour.
                player.displayClientMessage(message.copy().withStyle(severityStyle(status)), true);
            }
            return InteractionResultHolder.fail(stack);
        }

        // Heated tobacco draws stay silent. With the player passed as source, vanilla plays the
        // sound locally on the client and sends it from the server to everyone else.
        if (spec.kind() != DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            level.playSound(player, player.getX(), player.getEyeY(), player.getZ(),
                    ModSounds.VAPE_INHALE.get(), SoundSource.PLAYERS, 0.5f,
                    0.95f + level.getRandom().nextFloat() * 0.1f);
        }
        // Begins the draw. Its length is getUseDuration, and it ends in releaseUsing or
        // finishUsingItem.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    private static Component heatingMessage(ItemStack device, long now) {
        // The session sits on the installed stick; a stick without one is treated as FRESH.
        StickSession session = DeviceLogic.installedPart(device)
                .getOrDefault(ModDataComponents.STICK_SESSION.get(), StickSession.FRESH);
        // Ticks are rounded up to whole seconds with a floor of 1: 21 ticks gives (21+19)/20 = 2,
        // and 0 ticks gives 0, raised to 1.
        long seconds = Math.max(1L, (session.ticksRemaining(now) + 19) / 20);
        return Component.translatable("message.solmelia.stick_heating", seconds).withStyle(ChatFormatting.GOLD);
    }

    private static ChatFormatting severityStyle(DeviceStatus status) {
        // The switch is exhaustive with no default, so a new severity value must be added here.
        return switch (status.severity()) {
            case OK -> ChatFormatting.GREEN;
            case INFO -> ChatFormatting.GRAY;
            case WARNING -> ChatFormatting.GOLD;
            case ERROR -> ChatFormatting.RED;
        };
    }

    // --- drawing ---

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.TOOT_HORN;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The configured maximum draw is also the denominator of the exhale fullness in puff.
        return VapeConfig.maxDrawTicks();
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Client only, and only on every fourth tick, which keeps the particles sparse.
        if (level.isClientSide() && remainingUseDuration % 4 == 0) {
            if (spec.kind() == DeviceSpec.DeviceKind.HEATED_TOBACCO) {
                spawnDrawWisp(level, entity, STICK_WISP_COLOR);
            } else {
                // Each step may be empty (no tank, no contents, unregistered liquid), and then no
                // wisp is drawn.
                DeviceLogic.liquidHolder(stack)
                        .flatMap(LiquidHolder::contents)
                        .flatMap(contents -> ModLiquids.resolve(level.registryAccess(), contents.liquid()))
                        .ifPresent(liquid -> spawnDrawWisp(level, entity, liquid.vapor()));
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Ticks actually drawn: with a 60-tick maximum and 40 left, used is 20.
        int used = getUseDuration(stack, entity) - timeLeft;
        // A draw shorter than the configured minimum does nothing: no puff, no cooldown.
        if (used >= VapeConfig.minDrawTicks()) {
            puff(stack, level, entity, used);
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // A draw held to the end counts as the full duration.
        puff(stack, level, entity, getUseDuration(stack, entity));
        return stack;
    }

    private void puff(ItemStack stack, Level level, LivingEntity entity, int drawTicks) {
        // Puffs change stack state, so the client side stops here.
        if (!(level instanceof ServerLevel server)) {
            return;
        }
        DeviceLogic.PuffResult result = DeviceLogic.puff(stack, drawTicks, server.registryAccess(),
                server.getGameTime());
        // A non-player user still puffs and exhales but gets no messages, cooldown or stat.
        Player player = entity instanceof Player p ? p : null;

        if (!result.success()) {
            if (player != null) {
                player.displayClientMessage(result.status().message().copy()
                        .withStyle(severityStyle(result.status())), true);
            }
            return;
        }

        // Short draws give a thinner cloud.
        float fullness = Mth.clamp((float) drawTicks / VapeConfig.maxDrawTicks(), 0f, 1f);
        // Fullness is the share of the maximum draw, clamped: 30 of 60 ticks gives 0.5.
        PuffEffects.exhale(server, entity, result.vaporColor(), result.vapor(), fullness);

        if (player != null) {
            // Warnings use the result of this puff, so they describe the part after its wear was
            // applied.
            warnAboutPart(server, player, stack, result);
            // The cooldown is keyed on the item, so it covers every stack of this device item the
            // player holds.
            player.getCooldowns().addCooldown(this, VapeConfig.puffCooldownTicks());
            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    private static void warnAboutPart(ServerLevel server, Player player, ItemStack device,
                                      DeviceLogic.PuffResult result) {
        // A stick has no durability: it gets its own message on the puff that spends it.
        if (result.partType() == PartType.STICK) {
            // Readiness is re-read after the puff to see whether this puff used up the stick.
            if (DeviceLogic.readiness(device, server.registryAccess(), server.getGameTime())
                    == DeviceStatus.STICK_SPENT) {
                player.displayClientMessage(Component.translatable("message.solmelia.stick_spent")
                        .withStyle(ChatFormatting.GOLD), true);
            }
            return;
        }
        // A negative value means no threshold was crossed, zero means the part broke, and any
        // positive value is a wear threshold reported with the remaining percentage.
        int broken = result.crossedThreshold();
        if (broken < 0) {
            return;
        }
        // Any part other than a cartridge (and sticks have already returned) uses the coil message
        // keys.
        String part = result.partType() == PartType.CARTRIDGE ? "cartridge" : "coil";
        MutableComponent message = broken == 0
                ? Component.translatable("message.solmelia." + part + "_broken").withStyle(ChatFormatting.RED)
                : Component.translatable("message.solmelia." + part + "_wear",
                        WearState.percent(result.durabilityAfter())).withStyle(ChatFormatting.GOLD);
        player.displayClientMessage(message, true);
        // A null player makes the sound audible to everyone nearby, the user included.
        server.playSound(null, player.getX(), player.getEyeY(), player.getZ(),
                broken == 0 ? SoundEvents.FIRE_EXTINGUISH : SoundEvents.NOTE_BLOCK_BASS.value(),
                SoundSource.PLAYERS, 0.5f, broken == 0 ? 1.4f : 0.7f);
    }

    /** Faint vapour in front of the mouth while drawing. Client-side, cosmetic only. */
    private static void spawnDrawWisp(Level level, LivingEntity entity, int color) {
        Vec3 look = entity.getLookAngle();
        // Half a block ahead of the eyes and slightly below them, along the look direction.
        Vec3 mouth = entity.getEyePosition().add(look.scale(0.45)).add(0, -0.12, 0);
        // The particle drifts slowly forward and gently upward.
        level.addParticle(new VaporParticleOptions(color, 0.25f),
                mouth.x, mouth.y, mouth.z,
                look.x * 0.01, 0.012, look.z * 0.01);
    }

    // --- item bar ---

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // A negative fraction from barFraction hides the bar.
        return barFraction(stack) >= 0;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The fraction is scaled to the 13-pixel bar with at least one pixel: 0.25 gives
        // round(3.25) = 3. The inner max keeps the -1 marker from producing a negative width.
        return Math.max(1, Math.round(13f * Math.max(0, barFraction(stack))));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // The low colour applies under 20% remaining.
        return barFraction(stack) < 0.2f ? BAR_COLOR_LOW : BAR_COLOR;
    }

    /** Remaining puffs of a lit stick for tobacco devices, tank fill otherwise; -1 hides the bar. */
    private float barFraction(ItemStack stack) {
        if (spec.kind() == DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            // get returns null when the installed stick, or the empty slot, carries no session.
            StickSession session = DeviceLogic.installedPart(stack).get(ModDataComponents.STICK_SESSION.get());
            // Only a lit stick, heating or active, shows a bar, for example 3 of 12 puffs left
            // gives 0.25. Fresh and spent sticks hide it.
            return session != null && session.stage() == StickSession.Stage.LIT
                    ? (float) session.puffsLeft() / VapeConfig.puffsPerStick()
                    : -1f;
        }
        Optional<LiquidHolder> holder = DeviceLogic.liquidHolder(stack);
        // An empty tank hides the bar instead of showing an empty one.
        return holder.isPresent() && holder.get().amount() > 0 ? holder.get().fraction() : -1f;
    }

    // --- tooltips ---

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Devices with power mode NONE add no power line.
        powerLine(stack).ifPresent(tooltip::add);

        tooltip.add(partLine(stack));

        // Liquid devices always get a line, which reads as empty when there is no tank or no
        // contents.
        if (spec.usesLiquid()) {
            tooltip.add(liquidLine(DeviceLogic.liquidHolder(stack), context));
        }

        // The finish id read from the stack selects a translation key under "finish.solmelia.".
        tooltip.add(Component.translatable("tooltip.solmelia.finish",
                Component.translatable("finish.solmelia." + DeviceLogic.finish(stack))).withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.solmelia.device_hint").withStyle(ChatFormatting.DARK_GRAY));
    }

    private Optional<Component> powerLine(ItemStack stack) {
        int watts = DeviceLogic.effectiveWatts(stack);
        Component line = switch (spec.powerMode()) {
            case ADJUSTABLE -> Component.translatable("tooltip.solmelia.power_adjustable",
                    watts, spec.minWatts(), spec.maxWatts());
            case STEPPED -> Component.translatable("tooltip.solmelia.power_stepped", watts,
                    spec.powerSteps().stream().map(String::valueOf).collect(Collectors.joining("/")));
            case AUTOMATIC -> Component.translatable("tooltip.solmelia.power_auto", watts);
            case NONE -> null;
        };
        // A null line for NONE becomes an empty Optional, and any other line is restyled grey on a
        // copy.
        return Optional.ofNullable(line).map(c -> c.copy().withStyle(ChatFormatting.GRAY));
    }

    /** The installed part with its condition in the wear state's colour, or the empty-slot hint. */
    private Component partLine(ItemStack stack) {
        ItemStack part = DeviceLogic.installedPart(stack);
        // The lower-cased part-type name forms the tooltip key suffix, choosing between no_<kind>
        // and installed_<kind>.
        String kind = spec.partFamily().type().name().toLowerCase(Locale.ROOT);
        if (part.isEmpty()) {
            return Component.translatable("tooltip.solmelia.no_" + kind).withStyle(ChatFormatting.DARK_GRAY);
        }
        if (spec.kind() == DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            // Sticks have no durability: no condition to show.
            return Component.translatable("tooltip.solmelia.installed_" + kind, part.getHoverName())
                    .withStyle(ChatFormatting.GRAY);
        }
        int durability = DeviceLogic.durability(part);
        // The wear state supplies both the colour and the display name for the condition text.
        WearState state = WearState.of(durability);
        Component condition = Component.translatable("tooltip.solmelia.condition",
                WearState.percent(durability), state.displayName()).withStyle(s -> s.withColor(state.color()));
        return Component.translatable("tooltip.solmelia.installed_" + kind, part.getHoverName())
                .withStyle(ChatFormatting.GRAY).append(" ").append(condition);
    }

    /** The liquid line of a tank, also used for a cartridge's own tank. */
    static Component liquidLine(Optional<LiquidHolder> holder, TooltipContext context) {
        Optional<LiquidContents> contents = holder.flatMap(LiquidHolder::contents);
        // Covers both a missing holder and a holder without contents.
        if (holder.isEmpty() || contents.isEmpty()) {
            return Component.translatable("tooltip.solmelia.tank_empty").withStyle(ChatFormatting.DARK_GRAY);
        }
        // LiquidTooltips colours a resolved liquid in its own colour; an unresolved one shows in
        // red with its raw id.
        Component name = LiquidTooltips.liquidName(contents.get().liquid(),
                ModLiquids.resolve(context.registries(), contents.get().liquid()));
        // Both the amount and the capacity are formatted as millilitres through Volumes.
        return Component.translatable("tooltip.solmelia.liquid_volume", name,
                Volumes.ml(contents.get().amount()), Volumes.ml(holder.get().capacity()))
                .withStyle(ChatFormatting.GRAY);
    }
}
