// Stand-in for Minecraft 1.21.1 / Forge: 2D drawing for screens; every call is recorded with its pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    /** Host: every draw, in order. */
    public final List<GuiCall> calls = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft; this.bufferSource = bufferSource;
    }

    public PoseStack pose() { return pose; }

    private void record(String kind, int x1, int y1, int x2, int y2, int color, int colorTo, String text, ItemStack item) {
        calls.add(new GuiCall(kind, Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2),
                color, colorTo, text, item, new Matrix4f(pose.last().pose())));
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        record("fill", minX, minY, maxX, maxY, color, color, null, null);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("gradient", x1, y1, x2, y2, colorFrom, colorTo, null, null);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        int end = x + font.width(text) + (dropShadow ? 1 : 0);
        record("text", x, y, end, y + font.lineHeight, color, color, text, null);
        return end;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) record("item", x, y, x + 16, y + 16, -1, -1, null, stack);
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) record("fake_item", x, y, x + 16, y + 16, -1, -1, null, stack);
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        record("tooltip", mouseX, mouseY, mouseX, mouseY, -1, -1, null, stack);
    }
}
