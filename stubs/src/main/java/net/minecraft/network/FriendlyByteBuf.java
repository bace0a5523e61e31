// Stand-in for Minecraft 1.21.1 / Forge: the bytes of one packet.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    public int readableBytes() {
        return written.size();
    }
}
