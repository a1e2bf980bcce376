// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

/** A screen, opened by Minecraft.setScreen (init with the window size). */
public abstract class Screen {
    private static boolean shiftDown;
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.render(graphics, mouseX, mouseY, partialTick);
    }

    /** Host: a click goes to the first widget that takes it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return List.copyOf(renderables).stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
    }

    /** Host: one client tick. */
    public void tick() {}
    /** Called when the screen is closed or replaced. */
    public void removed() {}
    public void onClose() { minecraft.setScreen(null); }
    public static boolean hasShiftDown() { return shiftDown; }
    /** Host: holds or lets go of Shift. */
    public static void setShiftDown(boolean down) { shiftDown = down; }

    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level == null ? null : minecraft.level.registryAccess()),
                minecraft.player, TooltipFlag.NORMAL);
    }
}
