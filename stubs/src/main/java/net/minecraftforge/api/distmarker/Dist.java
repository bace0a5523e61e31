// Stand-in for Minecraft 1.21.1 / Forge: the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
