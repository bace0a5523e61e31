// Stand-in for Minecraft 1.21.1 / Forge: host record of one vertex a renderer emitted.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.RenderType;

public final class RecordedVertex {
    public final RenderType type;
    public final float x, y, z;
    public int red = 255, green = 255, blue = 255, alpha = 255;
    public float u, v, normalX, normalY, normalZ;
    public int overlay, light;

    public RecordedVertex(RenderType type, float x, float y, float z) {
        this.type = type; this.x = x; this.y = y; this.z = z;
    }
}
