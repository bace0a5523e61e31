// Stand-in for Minecraft 1.21.1 / Forge: 2D drawing for screens, painted into an ARGB image the window's size; every call is also recorded.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private final BufferedImage image;
    private final Graphics2D paint;
    /** Host: every draw, in order, at its window position. */
    public final List<GuiCall> calls = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft; this.bufferSource = bufferSource;
        image = new BufferedImage(guiWidth(), guiHeight(), BufferedImage.TYPE_INT_ARGB);
        paint = image.createGraphics();
        // Glyphs are painted in AWT's monospaced font rather than the game's, and only their cells
        // follow Font's advances.
        paint.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
    public PoseStack pose() { return pose; }

    /** Host: writes what was painted as a PNG. */
    public void saveImage(Path file) {
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Records a draw with its corners taken through the pose (x and y). */
    private GuiCall record(String kind, int x1, int y1, int x2, int y2, int color, String text, ItemStack item) {
        Vector3f a = pose.last().pose().transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = pose.last().pose().transformPosition(x2, y2, 0, new Vector3f());
        GuiCall call = new GuiCall(kind, Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)), color, text, item);
        calls.add(call);
        return call;
    }

    /** Paints a rectangle, blending its colour from top to bottom over what is there. */
    private void rect(GuiCall at, int colorFrom, int colorTo) { rect(at, 0, colorFrom, colorTo); }

    private void rect(GuiCall at, int inset, int colorFrom, int colorTo) {
        int x1 = at.x1() + inset, y1 = at.y1() + inset, x2 = at.x2() - inset, y2 = at.y2() - inset;
        paint.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        paint.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        rect(record("fill", minX, minY, maxX, maxY, color, null, null), color, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        rect(record("gradient", x1, y1, x2, y2, colorFrom, null, null), colorFrom, colorTo);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // as the game: no alpha draws opaque
        if (dropShadow) glyphs(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        glyphs(font, text, x, y, color);
        int end = x + font.width(text) + (dropShadow ? 1 : 0);
        record("text", x, y, end, y + font.lineHeight, color, text, null);
        return end;
    }

    /** Each character centred in its cell of the Font's advances, so the painted width is Font.width. */
    private void glyphs(Font font, String text, int x, int y, int color) {
        paint.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) {
            String c = text.substring(i, i + 1);
            int cell = font.width(c), glyph = paint.getFontMetrics().stringWidth(c);
            Vector3f at = pose.last().pose().transformPosition(x + (cell - 1 - glyph) / 2f, y, 0, new Vector3f());
            paint.drawString(c, Math.round(at.x), Math.round(at.y) + 7);
            x += cell;
        }
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderItem(ItemStack stack, int x, int y) { icon("item", stack, x, y); }

    public void renderFakeItem(ItemStack stack, int x, int y) { icon("fake_item", stack, x, y); }

    /** No item art here: a square tinted from the item's id, with the id's initial on it. */
    private void icon(String kind, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
        String name = id == null ? "?" : id.getPath();
        int tint = 0xFF000000 | name.hashCode() & 0x7F7F7F | 0x404040;
        GuiCall at = record(kind, x, y, x + 16, y + 16, tint, null, stack);
        int edge = 0xFF000000 | (tint & 0xFEFEFE) >> 1;
        rect(at, edge, edge);
        rect(at, 1, tint, tint);
        String initial = name.substring(0, 1).toUpperCase();
        Font font = minecraft.font;
        glyphs(font, initial, x + 9 - font.width(initial) / 2, y + 5, 0xFF3F3F3F);
        glyphs(font, initial, x + 8 - font.width(initial) / 2, y + 4, 0xFFFFFFFF);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the stack count is drawn here, whereas the game's version also draws the durability
        // bar and the cooldown overlay.
        if (stack.isEmpty() || stack.getCount() == 1) return;
        String count = String.valueOf(stack.getCount());
        drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
    }

    /** The item's tooltip lines in a dark box beside the mouse. */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        // The flag is always NORMAL here, whereas the game passes ADVANCED when advanced tooltips
        // are switched on.
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
        int x = mouseX + 12, y = mouseY - 12, w = lines.stream().mapToInt(font::width).max().orElse(0);
        rect(record("tooltip", x - 3, y - 3, x + w + 3, y + lines.size() * 10 + 1, 0xF0100010, null, stack), 0xF0100010, 0xF0100010);
        for (Component line : lines) {
            drawString(font, line, x, y, 0xFFFFFF, true);
            y += 10;
        }
    }
}
