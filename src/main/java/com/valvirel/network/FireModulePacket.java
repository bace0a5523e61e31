package com.valvirel.network;

import com.valvirel.ModuleActions;

import net.minecraft.network.FriendlyByteBuf;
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
        ModuleActions.fire(ctx.getSender());
        ctx.setPacketHandled(true);
    }

}
