package com.valvirel.client;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Client item extensions for the suit. It overrides nothing: the suit is drawn on the wearer by
 * ValvirelLayer.
 */
public final class ValvirelClientExtensions implements IClientItemExtensions {

    public static final ValvirelClientExtensions INSTANCE = new ValvirelClientExtensions();

    private ValvirelClientExtensions() {}
}
