/*
 * Renders the panel for a DeviceMenu, picking one of four layouts from the device spec, each with
 * its own background texture and set of gauges. init builds either power buttons plus fill/drain,
 * or a heat button, depending on the spec; each button sends a numeric id to the menu through
 * handleInventoryButtonClick. containerTick recomputes which buttons are active and their tooltips
 * each tick. renderBg draws the texture, ghost icons, item preview and bars in screen coordinates,
 * while renderLabels draws the matching text and a status line in panel-relative coordinates. All
 * readings come from the device stack through DeviceLogic, LiquidTank and VapeConfig, with game
 * time and registries taken from the client level.
 */
package com.solmelia.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solmelia.SolmeLia;
import com.solmelia.client.ClientLiquids;
import com.solmelia.client.render.DeviceItemRenderer;
import com.solmelia.config.VapeConfig;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceStatus;
import com.solmelia.device.LiquidHolder;
import com.solmelia.device.LiquidTank;
import com.solmelia.device.PartFamily;
import com.solmelia.device.PartSpec;
import com.solmelia.device.PowerMath;
import com.solmelia.device.StickSession;
import com.solmelia.device.Volumes;
import com.solmelia.device.WearState;
import com.solmelia.item.HeatStickItem;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.menu.DeviceMenu;
import com.solmelia.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.HolderLookup;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The device panel (176×218): an item preview column on the left, gauges, status line and
 * action buttons on the right. All values are read from the device's item components.
 */
public class DeviceScreen extends AbstractContainerScreen<DeviceMenu> {

    // ---------- palette (ARGB) ----------
    private static final int TEXT = 0xFFE5E7EB;
    private static final int TEXT_MUTED = 0xFF9A9AAB;
    private static final int TEXT_DIM = 0xFF5E5E70;
    /**
     * GOOD, WARNING and ERROR double as LED colours, and ledKey compares against them to pick the
     * LED caption, so these three must stay distinct values.
     */
    private static final int GOOD = 0xFF4ADE80;
    private static final int WARNING = 0xFFFBBF24;
    private static final int ERROR = 0xFFF87171;
    private static final int ACCENT = 0xFF8B5CF6;
    private static final int BAR_TRACK = 0xFF0B0B10;
    /**
     * Bands on the power bar: the allowed range is filled first and the recommended range is drawn
     * over it.
     */
    private static final int ZONE_ALLOWED = 0xFF2A2A3A;
    private static final int ZONE_RECOMMENDED = 0xFF1F6B45;

    // ---------- layout ----------
    enum Layout {
        /**
         * Each constant also names its background texture, so adding one needs a matching
         * device_<name>.png.
         */
        POD_MOD, CARTRIDGE, SLIM, HEATED;

        /**
         * The switch expression has no default, so a new DeviceKind constant stops this from
         * compiling until it is mapped; only cartridge pods are split further, by part family.
         */
        static Layout of(DeviceSpec spec) {
            return switch (spec.kind()) {
                case COIL_POD -> POD_MOD;
                case CARTRIDGE_POD -> spec.partFamily() == PartFamily.STYLO_POD ? SLIM : CARTRIDGE;
                case HEATED_TOBACCO -> HEATED;
            };
        }

        ResourceLocation texture() {
            // For example POD_MOD resolves "textures/gui/device_pod_mod.png" through SolmeLia.id.
            return SolmeLia.id("textures/gui/device_" + name().toLowerCase(Locale.ROOT) + ".png");
        }
    }

    /**
     * Panel-relative pixels; INFO_LEFT + INFO_W equals INFO_RIGHT (64 + 102 = 166), so
     * right-aligned text ends exactly where the bars end.
     */
    private static final int PREVIEW_X = 8, PREVIEW_Y = 18, PREVIEW_W = 46, PREVIEW_H = 74;
    private static final int INFO_LEFT = 64, INFO_RIGHT = 166, INFO_W = 102;
    /**
     * Each gauge pairs a text row with a 4-px bar: the top bar sits above its text, while the
     * middle and bottom bars sit below theirs.
     */
    private static final int HEADLINE_Y = 23, TOP_BAR_Y = 40, TOP_TEXT_Y = 48, MIDDLE_TEXT_Y = 59, MIDDLE_BAR_Y = 68;
    private static final int BOTTOM_TEXT_Y = 75, BOTTOM_BAR_Y = 84, BAR_HEIGHT = 4;
    /**
     * The status line and the button row share x 60 and a width of 108, so both end at x 168.
     */
    private static final int STATUS_X = 60, STATUS_Y = 100, BUTTON_Y = 110, BUTTON_HEIGHT = 14;
    /** Texture coordinates of the empty-slot ghost icons. */
    private static final int PART_HINT_U = 180, BOTTLE_HINT_U = 196, HINT_SIZE = 14;

    /**
     * Chosen once from the menu's spec at construction and never recomputed.
     */
    private final Layout layout;
    /**
     * Null unless the power mode is ADJUSTABLE or STEPPED; powerUp is created together with
     * powerDown, so updateButtons checks only powerDown.
     */
    private FlatButton powerDown;
    private FlatButton powerUp;
    /**
     * Fill and drain exist only for liquid devices and heatButton only for the rest; the null
     * checks in updateButtons rely on this.
     */
    private FlatButton fillButton;
    private FlatButton drainButton;
    private FlatButton heatButton;

    public DeviceScreen(DeviceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.layout = Layout.of(menu.spec());
        // Must be set before super.init runs, because it centres the panel from imageWidth and
        // imageHeight; 218 leaves room for the player inventory.
        this.imageWidth = 176;
        this.imageHeight = 218;
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        // Places the inventory label at 126, just below the button row that ends at 110 + 14 =
        // 124.
        this.inventoryLabelY = 126;
    }

    @Override
    protected void init() {
        // leftPos and topPos, used for every widget below, are only valid after this call.
        super.init();
        DeviceSpec spec = menu.spec();

        if (spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE
                || spec.powerMode() == DeviceSpec.PowerMode.STEPPED) {
            // Button ids 2 and 3 lower and raise power, with separate ids 4 and 5 sent while shift
            // is held; fill is 0, drain 1 and heat 6, and the menu receiving them must use the
            // same numbering.
            powerDown = addRenderableWidget(new FlatButton(leftPos + 122, topPos + 21, 20, 14,
                    Component.literal("−"),
                    () -> press(hasShiftDown() ? 4 : 2)));
            powerUp = addRenderableWidget(new FlatButton(leftPos + 146, topPos + 21, 20, 14,
                    Component.literal("+"),
                    () -> press(hasShiftDown() ? 5 : 3)));
            // One tooltip is shared by both power buttons; its key depends only on the power mode.
            Tooltip hint = Tooltip.create(Component.translatable(
                    spec.powerMode() == DeviceSpec.PowerMode.STEPPED
                            ? "gui.solmelia.power_step.tooltip"
                            : "gui.solmelia.power_adjust.tooltip"));
            powerDown.setTooltip(hint);
            powerUp.setTooltip(hint);
        }

        if (spec.usesLiquid()) {
            // The 108-px row is split into two 52-px buttons (108 / 2 − 2): fill spans x 60–112
            // and drain 116–168, leaving a 4-px gap.
            fillButton = addRenderableWidget(new FlatButton(leftPos + STATUS_X, topPos + BUTTON_Y,
                    108 / 2 - 2, BUTTON_HEIGHT,
                    Component.translatable("gui.solmelia.fill"),
                    () -> press(0)));
            drainButton = addRenderableWidget(new FlatButton(leftPos + STATUS_X + 108 / 2 + 2, topPos + BUTTON_Y,
                    108 / 2 - 2, BUTTON_HEIGHT,
                    Component.translatable("gui.solmelia.drain"),
                    () -> press(1)));
        } else {
            heatButton = addRenderableWidget(new FlatButton(leftPos + STATUS_X, topPos + BUTTON_Y,
                    108, BUTTON_HEIGHT,
                    Component.translatable("gui.solmelia.heat"),
                    () -> press(6)));
        }
        // Sets active states and tooltips right away instead of waiting for the first
        // containerTick.
        updateButtons();
    }

    /**
     * Sends the id to the menu on the other side; does nothing when there is no game mode yet.
     */
    private void press(int buttonId) {
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, buttonId);
        }
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        updateButtons();
    }

    /**
     * Runs on init and every tick; with no device it returns early and leaves the previous states
     * as they were.
     */
    private void updateButtons() {
        ItemStack device = menu.device();
        if (device.isEmpty()) {
            return;
        }
        if (powerDown != null) {
            DeviceSpec spec = menu.spec();
            int watts = DeviceLogic.effectiveWatts(device);
            // The current wattage's index in the step list decides the buttons, e.g. steps [10,
            // 15, 20] at 20 W give index 2, so only down is active; a wattage not in the list
            // gives −1, which disables down.
            if (spec.powerMode() == DeviceSpec.PowerMode.STEPPED) {
                List<Integer> steps = DeviceLogic.settableSteps(device);
                powerDown.active = steps.indexOf(watts) > 0;
                powerUp.active = steps.indexOf(watts) < steps.size() - 1;
            } else {
                // In adjustable mode a button stays active until the wattage reaches that end of
                // the settable range.
                PowerMath.WattRange range = DeviceLogic.settableRange(device);
                powerDown.active = watts > range.min();
                powerUp.active = watts < range.max();
            }
        }
        Optional<LiquidHolder> holder = DeviceLogic.liquidHolder(device);
        if (fillButton != null) {
            // Without a liquid holder both checks fall back to NO_PART, which disables both
            // buttons and shows that status's message as the tooltip.
            DeviceStatus fill = holder.map(h -> LiquidTank.checkFill(h, menu.bottle(), registries()))
                    .orElse(DeviceStatus.NO_PART);
            DeviceStatus drain = holder.map(h -> LiquidTank.checkDrain(h, menu.bottle()))
                    .orElse(DeviceStatus.NO_PART);
            fillButton.active = fill.isReady();
            drainButton.active = drain.isReady();
            // Dynamic tooltips: explain exactly why an action is disabled (or what it does).
            fillButton.setTooltip(Tooltip.create(fill.isReady()
                    ? Component.translatable("gui.solmelia.fill.tooltip") : fill.message()));
            drainButton.setTooltip(Tooltip.create(drain.isReady()
                    ? Component.translatable("gui.solmelia.drain.tooltip") : drain.message()));
        }
        if (heatButton != null) {
            // Heating is only offered for a fresh stick; the tooltip shows heat-up time in whole
            // seconds by integer division, e.g. 110 ticks shows 5.
            DeviceStatus status = DeviceLogic.readiness(device, registries(), gameTime());
            heatButton.active = status == DeviceStatus.STICK_FRESH;
            heatButton.setTooltip(Tooltip.create(status == DeviceStatus.STICK_FRESH
                    ? Component.translatable("gui.solmelia.heat.tooltip", VapeConfig.heatUpTicks() / 20L)
                    : status.message()));
        }
    }

    // ---------- rendering ----------

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws background, widgets, slots and labels; a gauge tooltip then takes the
        // place of the item tooltip when the cursor is over a gauge.
        super.render(graphics, mouseX, mouseY, partialTick);
        List<Component> gaugeTooltip = gaugeTooltip(mouseX, mouseY);
        if (!gaugeTooltip.isEmpty()) {
            graphics.renderComponentTooltip(this.font, gaugeTooltip, mouseX, mouseY);
        } else {
            renderTooltip(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws the 176×218 panel from the top-left of the layout texture; the ghost icons come
        // from the same texture at u 180 and 196, v 0.
        graphics.blit(layout.texture(), leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Empty slots carry a faint ghost icon of what belongs there.
        if (menu.part().isEmpty()) {
            // Ghost icons sit 1 px inside the slot positions at (13, 100) and (35, 100).
            graphics.blit(layout.texture(), leftPos + 13 + 1, topPos + 100 + 1,
                    PART_HINT_U, 0, HINT_SIZE, HINT_SIZE);
        }
        // Slot 2 can be inactive, in which case no bottle ghost is drawn.
        if (menu.getSlot(2).isActive() && menu.bottle().isEmpty()) {
            graphics.blit(layout.texture(), leftPos + 35 + 1, topPos + 100 + 1,
                    BOTTLE_HINT_U, 0, HINT_SIZE, HINT_SIZE);
        }

        ItemStack device = menu.device();
        if (device.isEmpty()) {
            return;
        }
        renderPreview(graphics, device);
        // SLIM shows an LED in place of the power bar, and HEATED replaces all three bars with the
        // two session bars.
        switch (layout) {
            case POD_MOD, CARTRIDGE -> {
                renderPowerBar(graphics, device);
                renderLiquidBar(graphics, device);
                renderWearBar(graphics, device);
            }
            case SLIM -> {
                renderLed(graphics, device);
                renderLiquidBar(graphics, device);
                renderWearBar(graphics, device);
            }
            case HEATED -> renderSessionBars(graphics, device);
        }
    }

    /** The device drawn large inside the preview column. */
    private void renderPreview(GuiGraphics graphics, ItemStack device) {
        // The 70-px item is wider than the 46-px column, so its x offset is (46 − 70) / 2 = −12
        // and the scissor clips both sides; vertically it sits 2 px in from (74 − 70) / 2.
        final float scale = 4.375F; // 16px item → 70px
        final float itemPx = 16 * scale;
        DeviceItemRenderer.inMenuPreview(ledColor(device), () -> {
            graphics.enableScissor(leftPos + PREVIEW_X, topPos + PREVIEW_Y,
                    leftPos + PREVIEW_X + PREVIEW_W, topPos + PREVIEW_Y + PREVIEW_H);
            PoseStack pose = graphics.pose();
            pose.pushPose();
            pose.translate(leftPos + PREVIEW_X + (PREVIEW_W - itemPx) / 2.0F,
                    topPos + PREVIEW_Y + (PREVIEW_H - itemPx) / 2.0F,
                    150.0F * (1 - scale));
            pose.scale(scale, scale, scale);
            graphics.renderItem(device, 0, 0);
            pose.popPose();
            graphics.disableScissor();
        });
    }

    private void renderPowerBar(GuiGraphics graphics, ItemStack device) {
        DeviceSpec spec = menu.spec();
        int x0 = leftPos + INFO_LEFT;
        int y0 = topPos + TOP_BAR_Y;
        // Scale runs up to the device's maximum wattage.
        int scaleMin = layout == Layout.POD_MOD ? spec.minWatts() : 0;
        // Keeping the top at least one above the bottom makes the divisor in the pixel maths at
        // least 1, e.g. a 20–20 W device gets a 20–21 scale.
        int scaleMax = Math.max(scaleMin + 1, spec.maxWatts());

        graphics.fill(x0, y0, x0 + INFO_W, y0 + BAR_HEIGHT, BAR_TRACK);

        Optional<PartSpec> part = DeviceLogic.installedSpec(device);
        if (part.isPresent()) {
            // The allowed band, then the recommended span on top.
            PowerMath.WattRange allowed = spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE
                    ? DeviceLogic.settableRange(device) : PowerMath.hardLimits(part.get());
            fillRange(graphics, x0, y0, scaleMin, scaleMax, allowed.min(), allowed.max(), ZONE_ALLOWED);
            fillRange(graphics, x0, y0, scaleMin, scaleMax, part.get().recommendedMin(), part.get().recommendedMax(),
                    ZONE_RECOMMENDED);
        }

        int watts = DeviceLogic.effectiveWatts(device);
        // Example: on a 5–40 W scale, 20 W gives 102·15/35 = 43.7, so the marker sits 44 px in.
        // Wattages outside the scale pin to an edge, and the +1 and −1 keep the 2-px marker inside
        // the track.
        int marker = x0 + Math.round((float) (INFO_W * (watts - scaleMin)) / (scaleMax - scaleMin));
        marker = Math.max(x0 + 1, Math.min(x0 + INFO_W - 1, marker));
        // The marker is 2 px wide and reaches 2 px above and below the 4-px track, coloured by how
        // the wattage compares with the part's recommended band.
        graphics.fill(marker - 1, y0 - 2, marker + 1, y0 + BAR_HEIGHT + 2, powerColor(device));
    }

    /**
     * Converts a watt band to pixels with the same formula as the marker, e.g. on a 5–40 W scale a
     * 15–25 W band spans 29 to 58 px; empty or inverted bands draw nothing.
     */
    private static void fillRange(GuiGraphics graphics, int x0, int y0, int scaleMin, int scaleMax,
                                  int from, int to, int color) {
        // A start below the scale minimum clamps to the left edge, and a start above the maximum
        // lands past the track so the band is skipped.
        int a = x0 + Math.round((float) (INFO_W * Math.max(0, from - scaleMin)) / (scaleMax - scaleMin));
        // The end is capped at scaleMax, and the fill below is also capped at the track's right
        // edge.
        int b = x0 + Math.round((float) (INFO_W * Math.max(0, Math.min(scaleMax, to) - scaleMin)) / (scaleMax - scaleMin));
        if (b > a) {
            graphics.fill(a, y0, Math.min(b, x0 + INFO_W), y0 + BAR_HEIGHT, color);
        }
    }

    private void renderLiquidBar(GuiGraphics graphics, ItemStack device) {
        int x0 = leftPos + INFO_LEFT;
        int y0 = topPos + MIDDLE_BAR_Y;
        graphics.fill(x0, y0, x0 + INFO_W, y0 + BAR_HEIGHT, BAR_TRACK);

        Optional<LiquidHolder> holder = DeviceLogic.liquidHolder(device);
        Optional<LiquidContents> contents = holder.flatMap(LiquidHolder::contents);
        if (contents.isPresent()) {
            // Any present liquid shows at least 1 px, e.g. a fraction of 0.004 rounds to 0 and is
            // raised to 1.
            int filled = Math.max(1, Math.round(INFO_W * holder.get().fraction()));
            graphics.fill(x0, y0, x0 + filled, y0 + BAR_HEIGHT, ClientLiquids.argbColor(contents.get().liquid()));
        }
    }

    private void renderWearBar(GuiGraphics graphics, ItemStack device) {
        int x0 = leftPos + INFO_LEFT;
        int y0 = topPos + BOTTOM_BAR_Y;
        graphics.fill(x0, y0, x0 + INFO_W, y0 + BAR_HEIGHT, BAR_TRACK);

        ItemStack part = menu.part();
        // Only a part that fits this device's spec shows wear; durability is on a 0–10000 scale,
        // e.g. 7500 fills round(76.5) = 77 px.
        if (!part.isEmpty() && DeviceLogic.fits(menu.spec(), part)) {
            int durability = DeviceLogic.durability(part);
            int filled = Math.round(INFO_W * durability / 10000.0F);
            graphics.fill(x0, y0, x0 + filled, y0 + BAR_HEIGHT, FastColor.ARGB32.opaque(WearState.of(durability).color()));
        }
    }

    private void renderLed(GuiGraphics graphics, ItemStack device) {
        int x = leftPos + INFO_LEFT;
        int y = topPos + TOP_BAR_Y - 2;
        // An 8×8 dark square with a 6×6 coloured centre, 2 px above the top bar row.
        graphics.fill(x, y, x + 8, y + 8, BAR_TRACK);
        graphics.fill(x + 1, y + 1, x + 7, y + 7, ledColor(device));
    }

    private void renderSessionBars(GuiGraphics graphics, ItemStack device) {
        int x0 = leftPos + INFO_LEFT;
        // An empty part slot falls back to FRESH so the runtime bar reads zero.
        StickSession session = DeviceLogic.installedPart(device)
                .getOrDefault(ModDataComponents.STICK_SESSION.get(), StickSession.FRESH);
        long time = gameTime();
        StickSession.Phase phase = DeviceLogic.installedPart(device).isEmpty()
                ? StickSession.Phase.FRESH : session.phase(time);

        // Runtime bar.
        int y0 = topPos + TOP_BAR_Y;
        graphics.fill(x0, y0, x0 + INFO_W, y0 + BAR_HEIGHT, BAR_TRACK);
        // Heating fills up as heat-up progresses, e.g. 25 of 100 ticks left gives 0.75, while an
        // active session drains from full; max(1, …) avoids dividing by a zero config value.
        float fraction = switch (phase) {
            case HEATING -> 1.0F - (session.ticksRemaining(time) / (float) Math.max(1L, VapeConfig.heatUpTicks()));
            case ACTIVE -> session.ticksRemaining(time) / (float) Math.max(1L, VapeConfig.sessionTicks());
            default -> 0.0F;
        };
        int color = phase == StickSession.Phase.HEATING ? WARNING : GOOD;
        graphics.fill(x0, y0, x0 + Math.round(INFO_W * Math.max(0.0F, Math.min(1.0F, fraction))),
                y0 + BAR_HEIGHT, color);

        // Puffs bar.
        int y1 = topPos + MIDDLE_BAR_Y;
        graphics.fill(x0, y1, x0 + INFO_W, y1 + BAR_HEIGHT, BAR_TRACK);
        if (phase == StickSession.Phase.ACTIVE || phase == StickSession.Phase.HEATING) {
            // The puffs bar shows puffs left as a share of the configured puffs per stick, in the
            // accent colour.
            float left = session.puffsLeft() / (float) VapeConfig.puffsPerStick();
            graphics.fill(x0, y1, x0 + Math.round(INFO_W * left), y1 + BAR_HEIGHT, ACCENT);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Drawn without shadow, in coordinates relative to the panel's top-left corner.
        graphics.drawString(font, title, titleLabelX, titleLabelY, TEXT, false);
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, TEXT_MUTED, false);

        ItemStack device = menu.device();
        if (device.isEmpty()) {
            return;
        }
        switch (layout) {
            case POD_MOD, CARTRIDGE -> {
                renderPowerText(graphics, device);
                renderLiquidText(graphics, device);
                renderWearText(graphics);
            }
            case SLIM -> {
                // Big fixed wattage + LED caption + liquid, then wear.
                renderBigWatts(graphics, device, TEXT, "gui.solmelia.fixed");
                // The LED caption starts 12 px in, beside the 8-px LED square drawn in renderBg.
                drawClipped(graphics, Component.translatable(ledKey(device)), INFO_LEFT + 12,
                        TOP_BAR_Y, INFO_W - 12, TEXT_MUTED);
                renderLiquidText(graphics, device);
                renderWearText(graphics);
            }
            case HEATED -> renderSessionText(graphics, device);
        }

        // Full-width status line.
        StatusLine status = status(device);
        // The status line spans the same 108-px width as the button row beneath it.
        drawClipped(graphics, status.text(), STATUS_X, STATUS_Y, 108, status.color());
    }

    private void renderPowerText(GuiGraphics graphics, ItemStack device) {
        DeviceSpec spec = menu.spec();
        // Only automatic devices carry the "auto" tag beside the big wattage.
        renderBigWatts(graphics, device, powerColor(device),
                spec.powerMode() == DeviceSpec.PowerMode.AUTOMATIC ? "gui.solmelia.auto" : null);

        // Right side: the part's recommended band, or the device's own range without a part.
        Optional<PartSpec> part = DeviceLogic.installedSpec(device);
        // With a part the band comes from recommendedMin and recommendedMax, clamped in adjustable
        // mode; without one, automatic devices show only their maximum and others their full
        // min–max.
        Component value = part.map(p -> Component.translatable("gui.solmelia.watts_range",
                        recommendedMin(p), recommendedMax(p)))
                .orElseGet(() -> spec.powerMode() == DeviceSpec.PowerMode.AUTOMATIC
                        ? Component.translatable("gui.solmelia.watts_max", spec.maxWatts())
                        : Component.translatable("gui.solmelia.watts_range", spec.minWatts(), spec.maxWatts()));
        int valueWidth = font.width(value);
        int valueColor = part.isPresent() ? GOOD : TEXT_MUTED;
        graphics.drawString(font, value, INFO_RIGHT - valueWidth, TOP_TEXT_Y, valueColor, false);

        // Left of the band: a label saying whose band it is.
        Component left = Component.translatable(part.isPresent() ? "gui.solmelia.optimal" : "gui.solmelia.device");
        // The label gets whatever width the value leaves, minus a 4-px gap; drawClipped draws
        // nothing if that is not positive.
        drawClipped(graphics, left, INFO_LEFT, TOP_TEXT_Y, INFO_W - valueWidth - 4, TEXT_MUTED);
    }

    /** The effective wattage at double size, with an optional tag on the right. */
    private void renderBigWatts(GuiGraphics graphics, ItemStack device, int color, @Nullable String tagKey) {
        PoseStack pose = graphics.pose();
        pose.pushPose();
        // Translated to the headline row and scaled 2× so the wattage reads at double size; the
        // tag stays at normal size, right-aligned.
        pose.translate(INFO_LEFT, HEADLINE_Y - 2, 0);
        pose.scale(2.0F, 2.0F, 1.0F);
        graphics.drawString(font, DeviceLogic.effectiveWatts(device) + "W", 0, 0, color, false);
        pose.popPose();
        if (tagKey != null) {
            Component tag = Component.translatable(tagKey);
            graphics.drawString(font, tag, INFO_RIGHT - font.width(tag), HEADLINE_Y + 3, TEXT_MUTED, false);
        }
    }

    private void renderLiquidText(GuiGraphics graphics, ItemStack device) {
        Optional<LiquidHolder> holder = DeviceLogic.liquidHolder(device);
        if (holder.isEmpty()) {
            drawClipped(graphics, Component.translatable("gui.solmelia.no_cartridge_liquid"),
                    INFO_LEFT, MIDDLE_TEXT_Y, INFO_W, TEXT_DIM);
            return;
        }
        // Volume right-aligned; the liquid name fills the rest. When the name would have to shrink
        // below the comfortable scale, the volume switches to a shorter form.
        Optional<LiquidContents> contents = holder.get().contents();
        Component name = contents.map(c -> liquidName(c.liquid()))
                .orElseGet(() -> Component.translatable("gui.solmelia.tank_empty"));
        Component volume = Component.literal(Volumes.ml(holder.get().amount()) + "/"
                + Volumes.ml(holder.get().capacity()) + " ml");
        // The test asks whether the name would still overflow at 80%: e.g. a 40-px volume leaves
        // 58 px, so any name wider than 72.5 px switches the volume to the short, amount-only
        // form.
        if (font.width(name) > (INFO_W - font.width(volume) - 4) / MIN_TEXT_SCALE_COMFORT) {
            volume = Component.translatable("gui.solmelia.ml", shortVolume(holder.get().amount()));
        }
        int volumeWidth = font.width(volume);
        graphics.drawString(font, volume, INFO_RIGHT - volumeWidth, MIDDLE_TEXT_Y, TEXT_MUTED, false);
        // The name takes the liquid's colour moved 30% toward white, or TEXT_DIM for an empty
        // tank.
        int color = contents.map(c -> lighten(ClientLiquids.argbColor(c.liquid()), 0.3F)).orElse(TEXT_DIM);
        drawClipped(graphics, name, INFO_LEFT, MIDDLE_TEXT_Y, INFO_W - volumeWidth - 4, color);
    }

    private void renderWearText(GuiGraphics graphics) {
        ItemStack part = menu.part();
        if (part.isEmpty()) {
            // The key depends on the part type, e.g. "gui.solmelia.no_" followed by the lower-case
            // type name.
            drawClipped(graphics, Component.translatable("gui.solmelia.no_" + partType()),
                    INFO_LEFT, BOTTOM_TEXT_Y, INFO_W, TEXT_DIM);
            return; // the empty slot's ghost icon explains what belongs here
        }
        // Part name left, condition percentage right; the name shrinks or truncates first.
        int durability = DeviceLogic.durability(part);
        WearState state = WearState.of(durability);
        Component percent = Component.literal(WearState.percent(durability));
        int percentWidth = font.width(percent);
        graphics.drawString(font, percent, INFO_RIGHT - percentWidth, BOTTOM_TEXT_Y,
                FastColor.ARGB32.opaque(state.color()), false);
        drawClipped(graphics, shortPartName(part), INFO_LEFT, BOTTOM_TEXT_Y,
                INFO_W - percentWidth - 4, TEXT);
    }

    /**
     * Adjustable devices clamp the part's recommended minimum into the device's own range; other
     * modes show the part value unchanged.
     */
    private int recommendedMin(PartSpec part) {
        DeviceSpec spec = menu.spec();
        return spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE
                ? Math.max(spec.minWatts(), Math.min(spec.maxWatts(), part.recommendedMin()))
                : part.recommendedMin();
    }

    /**
     * Clamped into the range from recommendedMin to the device maximum, so the shown band never
     * inverts, e.g. device 5–30 W with part 35–40 W shows 30–30.
     */
    private int recommendedMax(PartSpec part) {
        DeviceSpec spec = menu.spec();
        return spec.powerMode() == DeviceSpec.PowerMode.ADJUSTABLE
                ? Math.max(recommendedMin(part), Math.min(spec.maxWatts(), part.recommendedMax()))
                : part.recommendedMax();
    }

    /** The part's short name when a translation for it exists, the full name otherwise. */
    private static Component shortPartName(ItemStack part) {
        // The key is the item's description id with ".short" appended.
        String key = part.getDescriptionId() + ".short";
        return Language.getInstance().has(key) ? Component.translatable(key) : part.getHoverName();
    }

    /**
     * Compact volume in ml: one decimal place from 1 ml up, two decimal places below.
     */
    private static String shortVolume(int microlitres) {
        // For example 1500 formats as "1.5" and 250 as "0.25"; 999 rounds to "1.00" because it
        // still takes the two-decimal branch.
        return String.format(Locale.ROOT, microlitres >= 1000 ? "%.1f" : "%.2f", microlitres / 1000.0);
    }

    private void renderSessionText(GuiGraphics graphics, ItemStack device) {
        ItemStack stick = DeviceLogic.installedPart(device);
        long time = gameTime();
        StickSession session = stick.getOrDefault(ModDataComponents.STICK_SESSION.get(), StickSession.FRESH);
        // A stick that does not fit the device's spec gets a null phase.
        StickSession.Phase phase = DeviceLogic.fits(menu.spec(), stick) ? session.phase(time) : null;

        // The key comes from the phase name, e.g. HEATING uses "gui.solmelia.stick.heating".
        Component headline = phase == null
                ? Component.translatable("gui.solmelia.stick.none")
                : Component.translatable("gui.solmelia.stick." + phase.name().toLowerCase(Locale.ROOT));
        // A null phase means no stick is installed, or a part that is not one. Switching on a null
        // enum throws NullPointerException, so null is mapped to FRESH here and the colour is then
        // replaced with TEXT_DIM.
        int color = switch (phase == null ? StickSession.Phase.FRESH : phase) {
            case HEATING -> WARNING;
            case ACTIVE -> GOOD;
            case FRESH -> TEXT;
            case SPENT -> ERROR;
        };
        if (phase == null) {
            color = TEXT_DIM;
        }

        // Headline drawn up to 1.5× when it fits the panel width.
        float headScale = Math.min(1.5F, INFO_W / (float) Math.max(1, font.width(headline)));
        PoseStack pose = graphics.pose();
        pose.pushPose();
        // Shifts the line down by half the height lost to shrinking, so a smaller headline stays
        // centred on the 1.5× line. At scale 1.0 the shift is 2.25 px.
        pose.translate(INFO_LEFT, HEADLINE_Y - 2 + font.lineHeight * (1.5F - headScale) / 2, 0);
        pose.scale(headScale, headScale, 1.0F);
        graphics.drawString(font, headline, 0, 0, color, false);
        pose.popPose();

        if (phase == StickSession.Phase.HEATING || phase == StickSession.Phase.ACTIVE) {
            // Rounds up to whole seconds, so 21 ticks show 2 s and 20 show 1; e.g. 125 s formats
            // as "2:05".
            long seconds = (session.ticksRemaining(time) + 19) / 20;
            Component state = Component.translatable(phase == StickSession.Phase.HEATING
                            ? "gui.solmelia.stick.heat_left" : "gui.solmelia.stick.time_left",
                    String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
            drawClipped(graphics, state, INFO_LEFT, TOP_TEXT_Y, INFO_W, TEXT_MUTED);
            drawClipped(graphics, Component.translatable("gui.solmelia.stick.puffs",
                    session.puffsLeft(), VapeConfig.puffsPerStick()), INFO_LEFT, MIDDLE_TEXT_Y, INFO_W, TEXT_MUTED);
        } else {
            // Outside a running session this shows the configured limits, with session length in
            // whole minutes (1200 ticks each), e.g. 6000 ticks shows 5.
            drawClipped(graphics, Component.translatable("gui.solmelia.stick.limits",
                    VapeConfig.puffsPerStick(), VapeConfig.sessionTicks() / 1200L), INFO_LEFT, TOP_TEXT_Y, INFO_W, TEXT_DIM);
        }
        if (phase != null) {
            // The spent name is used when the item itself is marked spent or the session phase
            // says so.
            Component stickName = Component.translatable(
                    HeatStickItem.isSpent(stick) || phase == StickSession.Phase.SPENT
                            ? "gui.solmelia.stick.name_spent" : "gui.solmelia.stick.name");
            drawClipped(graphics, stickName, INFO_LEFT, BOTTOM_TEXT_Y, INFO_W, TEXT);
        }
    }

    /**
     * Bottle messages come first, then the device's readiness, then a wear warning that can
     * replace a ready status.
     */
    private StatusLine status(ItemStack device) {
        Optional<LiquidHolder> holder = DeviceLogic.liquidHolder(device);
        ItemStack bottle = menu.bottle();
        // With a bottle and a holder present, a possible fill wins, then a possible drain when the
        // bottle is empty, then any fill problem except a full holder.
        if (holder.isPresent() && !bottle.isEmpty()) {
            DeviceStatus fill = LiquidTank.checkFill(holder.get(), bottle, registries());
            if (fill.isReady()) {
                return new StatusLine(Component.translatable("status.solmelia.ready_to_fill"), GOOD);
            }
            // An empty bottle that cannot take a drain falls through and shows the EMPTY_BOTTLE
            // status itself.
            if (fill == DeviceStatus.EMPTY_BOTTLE && LiquidTank.checkDrain(holder.get(), bottle).isReady()) {
                return new StatusLine(Component.translatable("status.solmelia.ready_to_drain"), GOOD);
            }
            // A full holder is not shown as a problem; the status falls through to the device's
            // readiness.
            if (fill != DeviceStatus.HOLDER_FULL) {
                return statusLine(fill);
            }
        }
        DeviceStatus readiness = DeviceLogic.readiness(device, registries(), gameTime());
        if (readiness.isReady() && menu.spec().kind() != DeviceSpec.DeviceKind.HEATED_TOBACCO) {
            ItemStack part = menu.part();
            // Below 7000 of 10000, i.e. under 70%, a ready non-heated device shows a worn-part
            // warning in place of its ready status.
            if (DeviceLogic.durability(part) < 7000) {
                // A warning only; the device stays ready.
                return new StatusLine(Component.translatable("gui.solmelia.worn_" + partType()), WARNING);
            }
        }
        return statusLine(readiness);
    }

    /**
     * Colour follows the status severity; the two part-related statuses get texts keyed by the
     * device's part type.
     */
    private StatusLine statusLine(DeviceStatus status) {
        int color = switch (status.severity()) {
            case OK -> GOOD;
            case INFO -> TEXT_MUTED;
            case WARNING -> WARNING;
            case ERROR -> ERROR;
        };
        Component text = switch (status) {
            case NO_PART -> Component.translatable("gui.solmelia.install_" + partType());
            case PART_BROKEN -> Component.translatable("gui.solmelia.broken_" + partType());
            default -> status.message();
        };
        return new StatusLine(text, color);
    }

    /**
     * Lower-cased part-type name, used as a suffix in translation keys such as
     * "gui.solmelia.install_…".
     */
    private String partType() {
        return menu.spec().partFamily().type().name().toLowerCase(Locale.ROOT);
    }

    /** Tooltip lines for the gauge under the cursor; empty when there is none. */
    private List<Component> gaugeTooltip(int mouseX, int mouseY) {
        // Hover zones are panel-relative through isHovering and tested in order power, liquid,
        // wear, so only one gauge's lines are returned.
        List<Component> lines = new ArrayList<>();
        ItemStack device = menu.device();
        if (device.isEmpty() || layout == Layout.HEATED) {
            return lines;
        }
        // The power zone covers y 38–46 around the top bar; SLIM has no power bar, so it is
        // skipped there.
        if (layout != Layout.SLIM && isHovering(INFO_LEFT, TOP_TEXT_Y - 10, INFO_W, BAR_HEIGHT + 4, mouseX, mouseY)) {
            // Current setting, then the part's recommended and allowed bands.
            lines.add(Component.translatable("gui.solmelia.power_line", DeviceLogic.effectiveWatts(device)));
            DeviceLogic.installedSpec(device).ifPresent(installed -> {
                lines.add(Component.translatable("gui.solmelia.recommended",
                                recommendedMin(installed), recommendedMax(installed))
                        .withStyle(s -> s.withColor(GOOD)));
                PowerMath.WattRange allowed = menu.spec().powerMode() == DeviceSpec.PowerMode.ADJUSTABLE
                        ? DeviceLogic.settableRange(device) : PowerMath.hardLimits(installed);
                lines.add(Component.translatable("gui.solmelia.allowed", allowed.min(), allowed.max())
                        .withStyle(s -> s.withColor(TEXT_MUTED)));
            });
            lines.add(Component.translatable("gui.solmelia.power_balance").withStyle(s -> s.withColor(TEXT_DIM)));
        } else if (isHovering(INFO_LEFT, MIDDLE_TEXT_Y, INFO_W, BAR_HEIGHT + 9, mouseX, mouseY)) {
            DeviceLogic.liquidHolder(device).ifPresent(holder -> {
                lines.add(holder.contents().map(c -> liquidName(c.liquid()))
                        .orElseGet(() -> Component.translatable("gui.solmelia.tank_empty")));
                lines.add(Component.literal(Volumes.ml(holder.amount()) + " / " + Volumes.ml(holder.capacity()) + " ml"));
            });
        } else if (isHovering(INFO_LEFT, BOTTOM_TEXT_Y, INFO_W, BAR_HEIGHT + 9, mouseX, mouseY)) {
            // Full name and condition of the installed part.
            ItemStack part = menu.part();
            if (!part.isEmpty()) {
                int durability = DeviceLogic.durability(part);
                WearState state = WearState.of(durability);
                lines.add(part.getHoverName());
                lines.add(Component.translatable("tooltip.solmelia.condition",
                                WearState.percent(durability), state.displayName())
                        .withStyle(s -> s.withColor(state.color())));
                lines.add(Component.translatable("gui.solmelia.wear_hint").withStyle(s -> s.withColor(TEXT_DIM)));
            }
        }
        return lines;
    }

    // ---------- colours & units ----------

    private int powerColor(ItemStack device) {
        // No part gives plain text colour; above the part's recommended maximum is an error, below
        // its minimum a warning, otherwise good.
        Optional<PartSpec> part = DeviceLogic.installedSpec(device);
        if (part.isEmpty()) {
            return TEXT;
        }
        int watts = DeviceLogic.effectiveWatts(device);
        // These comparisons use the part's raw recommended values, not the clamped values shown in
        // the text.
        if (watts > part.get().recommendedMax()) {
            return ERROR;
        }
        return watts < part.get().recommendedMin() ? WARNING : GOOD;
    }

    private int ledColor(ItemStack device) {
        DeviceStatus status = DeviceLogic.readiness(device, registries(), gameTime());
        if (!status.isReady()) {
            // A device that is not ready shows red for error severity and yellow otherwise. A
            // ready device shows yellow below 25% liquid; one with no tank is never low.
            return status.severity() == DeviceStatus.Severity.ERROR ? ERROR : WARNING;
        }
        // A ready device with no liquid holder counts as full.
        float fraction = DeviceLogic.liquidHolder(device).map(LiquidHolder::fraction).orElse(1.0F);
        return fraction < 0.25F ? WARNING : GOOD;
    }

    /**
     * Maps the colour back to a caption key, which relies on GOOD, WARNING and ERROR being
     * distinct.
     */
    private String ledKey(ItemStack device) {
        int color = ledColor(device);
        return color == GOOD ? "gui.solmelia.led.green"
                : color == WARNING ? "gui.solmelia.led.yellow" : "gui.solmelia.led.red";
    }

    /**
     * A liquid key the client cannot resolve is shown with a generic unknown name.
     */
    private Component liquidName(ResourceKey<VapeLiquid> key) {
        return ClientLiquids.resolve(key).isPresent()
                ? VapeLiquid.displayName(key)
                : Component.translatable("liquid.solmelia.unknown_short");
    }

    // ---------- text helpers ----------

    /** Appended to text cut short by {@link #drawClipped}. */
    private static final FormattedText ELLIPSIS = FormattedText.of("…");
    /**
     * Floor for scaling in drawClipped; below it text is truncated instead.
     */
    private static final float MIN_TEXT_SCALE = 0.6F;
    /**
     * Used only by renderLiquidText to decide when to shorten the volume figure.
     */
    private static final float MIN_TEXT_SCALE_COMFORT = 0.8F;

    /**
     * Draws text within {@code maxWidth}: text that is too wide is scaled down to fit (down to 60%),
     * and only truncated with an ellipsis past that floor.
     */
    private void drawClipped(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        // A width of zero or less draws nothing.
        if (maxWidth <= 0) {
            return;
        }
        int width = font.width(text);
        if (width <= maxWidth) {
            graphics.drawString(font, text, x, y, color, false);
            return;
        }
        // For example 120-px text in 90 px gives 0.75, which is scaled; in 60 px it gives 0.5,
        // below the floor, so it is truncated.
        float scale = maxWidth / (float) width;
        if (scale >= MIN_TEXT_SCALE) {
            PoseStack pose = graphics.pose();
            pose.pushPose();
            // Shifts down by half the height lost to scaling so the smaller text stays centred on
            // the original line.
            pose.translate(x, y + font.lineHeight * (1.0F - scale) / 2.0F, 0.0F);
            pose.scale(scale, scale, 1.0F);
            graphics.drawString(font, text, 0, 0, color, false);
            pose.popPose();
            return;
        }
        // Reserves room for the ellipsis before cutting; getVisualOrder then turns the joined text
        // into a drawable line.
        FormattedText cut = font.substrByWidth(text, Math.max(0, maxWidth - font.width(ELLIPSIS)));
        FormattedCharSequence line = Language.getInstance()
                .getVisualOrder(FormattedText.composite(cut, ELLIPSIS));
        graphics.drawString(font, line, x, y, color, false);
    }

    @Nullable
    private HolderLookup.Provider registries() {
        // Null without a level; the result is passed as is to checkFill and readiness.
        return minecraft != null && minecraft.level != null ? minecraft.level.registryAccess() : null;
    }

    private long gameTime() {
        // Returns 0 when there is no level, so session timings are computed against time 0.
        return minecraft != null && minecraft.level != null ? minecraft.level.getGameTime() : 0L;
    }

    /**
     * Moves each channel toward 255 by the given fraction and forces full alpha, e.g. red 100 at
     * 0.3 becomes 100 + round(46.5) = 147.
     */
    private static int lighten(int argb, float amount) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        r += Math.round((255 - r) * amount);
        g += Math.round((255 - g) * amount);
        b += Math.round((255 - b) * amount);
        return FastColor.ARGB32.color(0xFF, r, g, b);
    }

    /**
     * Text and ARGB colour returned by status() and drawn by renderLabels.
     */
    private record StatusLine(Component text, int color) {
    }
}
