// Stand-in for Minecraft 1.21.1 / Forge: the host's record of particles a world spawned.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;

public record SpawnedParticle(ParticleOptions type, double x, double y, double z, int count,
        double dx, double dy, double dz, double speed) {
}
