// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen: hovered as of its last render; its tooltip is drawn while hovered. */
public abstract class AbstractWidget {
    private final int x, y;
    protected int width, height;
    private final Component message;
    private Tooltip tooltip;
    public boolean active = true, visible = true;
    protected boolean isHovered;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = isMouseOver(mouseX, mouseY);
        renderWidget(graphics, mouseX, mouseY, partialTick);
        if (isHovered && tooltip != null) graphics.renderComponentTooltip(Minecraft.getInstance().font, List.of(tooltip.message()), mouseX, mouseY);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput narration);

    protected void defaultButtonNarrationText(NarrationElementOutput narration) {
        narration.add(NarratedElementType.TITLE, message);
        if (active) narration.add(NarratedElementType.USAGE, Component.translatable("narration.button.usage.focused"));
    }

    public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }

    /** Host: a left click reaches onClick only on an active, visible widget under the mouse. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {}
    /** Nothing takes keyboard focus here, so this is the hover state. */
    public boolean isHoveredOrFocused() { return isHovered; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Component getMessage() { return message; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public Tooltip getTooltip() { return tooltip; }
}
