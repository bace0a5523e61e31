/*
 * Creates the mod's channel, valvirel:main at protocol version 1, and registers FireModulePacket
 * on it. register must run before that packet is sent or received.
 */
package com.valvirel.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

/**
 * Common-side network channel and packet registration.
 */
public final class ExoNet {

    private ExoNet() {}

    public static final SimpleChannel CHANNEL = ChannelBuilder.named(
            ResourceLocation.fromNamespaceAndPath("valvirel", "main"))
            .networkProtocolVersion(1)
            .simpleChannel();

    /**
     * Encode and decode convert the packet to and from bytes, and handle runs on the receiving
     * side's main thread.
     */
    public static void register() {
        CHANNEL.messageBuilder(FireModulePacket.class)
                .encoder(FireModulePacket::encode)
                .decoder(FireModulePacket::decode)
                .consumerMainThread(FireModulePacket::handle)
                .add();
    }

}
