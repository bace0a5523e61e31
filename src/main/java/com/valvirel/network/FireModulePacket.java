package com.valvirel.network;

import com.valvirel.ModuleActions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Client to server: the fire key was pressed. It carries nothing; the server decides what the
 * worn suit fires.
 */
public class FireModulePacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public static FireModulePacket decode(FriendlyByteBuf buf) {
        return new FireModulePacket();
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        // Only a player's connection has a sender; the server checks power and module itself.
        ServerPlayer sender = ctx.getSender();
        if (sender != null) ModuleActions.fire(sender);
        ctx.setPacketHandled(true);
    }

}
