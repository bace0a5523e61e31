// Stand-in for Minecraft 1.21.1 / Forge: what kind of entity spawns.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
