// Stand-in for Minecraft 1.21.1 / Forge: the bytes of one packet (the mod's only message carries none).
package net.minecraft.network;

public class FriendlyByteBuf {
}
