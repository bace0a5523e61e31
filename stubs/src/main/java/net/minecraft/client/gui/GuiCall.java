// Stand-in for Minecraft 1.21.1 / Forge: host record of one GuiGraphics draw ("fill", "gradient", "text", "item", "fake_item", "tooltip").
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public record GuiCall(String kind, int x1, int y1, int x2, int y2, int color, int colorTo, String text,
                      ItemStack item, Matrix4f pose) {
}
