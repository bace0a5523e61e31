// Stand-in for Minecraft 1.21.1 / Forge: a particle to spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
