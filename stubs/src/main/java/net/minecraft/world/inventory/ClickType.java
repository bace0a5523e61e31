// Stand-in for Minecraft 1.21.1 / Forge: kinds of menu clicks.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
