// Stand-in for Minecraft 1.21.1 / Forge: a set of enabled features.
package net.minecraft.world.flag;

public record FeatureFlagSet(long mask) {
}
