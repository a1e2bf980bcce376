// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/** Draws nothing: records what is drawn. Places are screen positions (the pose applied); scale is the pose's x scale. */
public class GuiGraphics {
    public record Text(String text, int x, int y, int color, boolean shadow, float scale) {}
    public record Fill(int x0, int y0, int x1, int y1, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    /** scissor: the clip in force, or null. */
    public record Item(ItemStack stack, int x, int y, float scale, Scissor scissor) {}
    public record TooltipDraw(List<Component> lines, int x, int y) {}
    public record Scissor(int x0, int y0, int x1, int y1) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<TooltipDraw> tooltips = new ArrayList<>();
    private final Deque<Scissor> scissors = new ArrayDeque<>();
    private final PoseStack pose = new PoseStack();
    private final Minecraft minecraft = Minecraft.getInstance();

    public PoseStack pose() { return pose; }

    private int[] at(float x, float y) {
        Vector3f p = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        return new int[] {Math.round(p.x), Math.round(p.y)};
    }

    private float scale() { return pose.last().pose().getScale(new Vector3f()).x; }

    private int text(String text, int x, int y, int color, boolean shadow) {
        int[] p = at(x, y);
        texts.add(new Text(text, p[0], p[1], color, shadow, scale()));
        return x + minecraft.font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { return text(text, x, y, color, shadow); }
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return text(text.getString(), x, y, color, shadow); }
    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return text(text.getString(), x, y, color, shadow); }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        int[] a = at(Math.min(x0, x1), Math.min(y0, y1)), b = at(Math.max(x0, x1), Math.max(y0, y1));
        fills.add(new Fill(a[0], a[1], b[0], b[1], color));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        int[] p = at(x, y);
        blits.add(new Blit(texture, p[0], p[1], u, v, width, height));
    }

    /** Records the item, then runs the item renderer on it (custom renderers included). */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int[] p = at(x, y);
        items.add(new Item(stack.copy(), p[0], p[1], scale(), scissors.peek()));
        pose.pushPose();
        pose.translate(x + 8, y + 8, 150);
        pose.scale(16, -16, 16);
        minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 0xF000F0, OverlayTexture.NO_OVERLAY, pose,
                minecraft.getItemRenderer().buffer, minecraft.level, 0);
        pose.popPose();
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        int[] p = at(x, y);
        tooltips.add(new TooltipDraw(List.copyOf(lines), p[0], p[1]));
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) { renderComponentTooltip(font, Screen.getTooltipFromItem(minecraft, stack), x, y); }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        int[] a = at(x0, y0), b = at(x1, y1);
        // A nested scissor is pushed as given, not intersected with the one below it as in
        // Minecraft, so Item.scissor holds only the innermost rectangle.
        scissors.push(new Scissor(a[0], a[1], b[0], b[1]));
    }

    public void disableScissor() { scissors.pop(); }
}
