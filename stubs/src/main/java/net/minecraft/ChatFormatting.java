// Stand-in for Minecraft 1.21.1 / Forge: text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, RED, GOLD
}
