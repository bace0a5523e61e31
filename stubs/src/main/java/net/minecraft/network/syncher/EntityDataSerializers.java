// Stand-in for Minecraft 1.21.1 / Forge: the serializers the mod uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>(Boolean.class);

    private EntityDataSerializers() {}
}
