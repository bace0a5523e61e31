// Stand-in for Minecraft 1.21.1 / Forge: the default feature flags.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet(1L);

    private FeatureFlags() {}
}
