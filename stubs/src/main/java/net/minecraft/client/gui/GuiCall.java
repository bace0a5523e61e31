// Stand-in for Minecraft 1.21.1 / Forge: host record of one GuiGraphics draw ("fill", "gradient", "text", "item", "fake_item", "tooltip") at its window position.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

public record GuiCall(String kind, int x1, int y1, int x2, int y2, int color, String text, ItemStack item) {
}
