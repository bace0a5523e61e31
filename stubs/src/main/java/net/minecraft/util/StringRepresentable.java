// Stand-in for Minecraft 1.21.1 / Forge: a value with a saved name.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
