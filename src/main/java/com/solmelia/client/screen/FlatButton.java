/*
 * Draws a flat-styled button and runs a supplied Runnable when it is pressed. renderWidget picks
 * the border, fill and label colours from whether the button is active and whether it is hovered
 * or focused. It paints a one-pixel outline by filling the whole rectangle and then an inset one,
 * and centres the label. Narration uses the standard button text.
 */
package com.solmelia.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A flat button: dark fill, hairline border, clean text, and nothing but a colour shift on
 * hover or focus.
 */
public class FlatButton extends AbstractButton {
    private static final int BORDER = 0xFF3A3A4A;
    private static final int BORDER_HOVER = 0xFF8B5CF6;
    private static final int BORDER_DISABLED = 0xFF25252F;
    private static final int FILL = 0xFF23232E;
    private static final int FILL_HOVER = 0xFF2F2747;
    private static final int FILL_DISABLED = 0xFF18181F;
    private static final int TEXT = 0xFFE5E7EB;
    private static final int TEXT_DISABLED = 0xFF55556A;

    private final Runnable action;
    /**
     * Used only while the button is active; a disabled button draws its label in TEXT_DISABLED
     * whatever this holds.
     */
    private int textColor = TEXT;

    public FlatButton(int x, int y, int w, int h, Component message, Runnable action) {
        super(x, y, w, h, message);
        this.action = action;
    }

    /** Overrides the label colour used while the button is active. */
    public void setTextColor(int argb) {
        this.textColor = argb;
    }

    @Override
    public void onPress() {
        this.action.run();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // An inactive button never takes the hover style, even when it is focused.
        boolean hovered = this.active && isHoveredOrFocused();
        int border = !this.active ? BORDER_DISABLED : hovered ? BORDER_HOVER : BORDER;
        int fill = !this.active ? FILL_DISABLED : hovered ? FILL_HOVER : FILL;
        int x = getX();
        int y = getY();
        graphics.fill(x, y, x + this.width, y + this.height, border);
        // Filling one pixel in from each edge over the border colour leaves a one-pixel outline; a
        // 100x20 button gets a 98x18 fill starting at (x+1, y+1).
        graphics.fill(x + 1, y + 1, x + this.width - 1, y + this.height - 1, fill);
        Font font = Minecraft.getInstance().font;
        Component label = getMessage();
        // If the label is wider than the button, the offset goes negative and the text starts left
        // of x.
        int labelX = x + (this.width - font.width(label)) / 2;
        // Centred with integer division plus a one-pixel downward nudge; height 20 and a
        // lineHeight of 9 give y + 5 + 1 = y + 6.
        int labelY = y + (this.height - font.lineHeight) / 2 + 1;
        graphics.drawString(font, label, labelX, labelY, this.active ? textColor : TEXT_DISABLED, false);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        defaultButtonNarrationText(narration);
    }
}
