// Stand-in for Minecraft 1.21.1 / Forge: how a synched value is carried.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
