// Stand-in for Minecraft 1.21.1 / Forge: the particles the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Plain named records here, not registered particle types as in Minecraft.
     */
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");

    private ParticleTypes() {}
}
