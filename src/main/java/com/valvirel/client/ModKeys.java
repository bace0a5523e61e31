/*
 * Holds the mod's single key mapping, a keyboard key defaulting to G, labelled through translation
 * keys for its name and category.
 */
package com.valvirel.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

/**
 * Keybinds.
 */
public final class ModKeys {

    private ModKeys() {
    }

    /** Fire key, G by default. */
    public static final KeyMapping FIRE = new KeyMapping(
            "key.valvirel.fire", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.valvirel");
}
