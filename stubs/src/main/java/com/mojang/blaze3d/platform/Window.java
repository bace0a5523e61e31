// Stand-in for Minecraft 1.21.1 / Forge: the game window; the host's is sized in GUI pixels.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int guiScaledWidth, guiScaledHeight;

    /** Host: a window of the given GUI-scaled size. */
    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth; this.guiScaledHeight = guiScaledHeight;
    }

    public int getGuiScaledWidth() { return guiScaledWidth; }
    public int getGuiScaledHeight() { return guiScaledHeight; }
}
