// Stand-in for Minecraft 1.21.1 / Forge: an entity attribute and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
    public double getDefaultValue() {
        return defaultValue;
    }
}
