// Stand-in for Minecraft 1.21.1 / Forge: an explosion, kept by its world as a record.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius) {
}
