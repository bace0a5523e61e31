// Stand-in for Minecraft 1.21.1 / Forge: extra model data; only the empty one is used.
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
