// Stand-in for Minecraft 1.21.1 / Forge: shader lighting setup, kept as a readable state.
package com.mojang.blaze3d.platform;

public class Lighting {
    private static String state = "level";

    public static void setupFor3DItems() { state = "3d_items"; }
    public static void setupForFlatItems() { state = "flat_items"; }

    /** Host: the last setup called ("level", "3d_items" or "flat_items"). */
    public static String state() { return state; }
}
