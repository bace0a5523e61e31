// Stand-in for Minecraft 1.21.1 / Forge: where a packet goes.
package net.minecraftforge.network;

public enum PacketDistributor {
    SERVER;

    public PacketTarget noArg() {
        return new PacketTarget(this);
    }

    public record PacketTarget(PacketDistributor distributor) {
    }
}
