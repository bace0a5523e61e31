// Stand-in for Minecraft 1.21.1 / Forge: a particle with no options, named for the record.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
