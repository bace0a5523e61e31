// Stand-in for Minecraft 1.21.1 / Forge: item rarity.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
