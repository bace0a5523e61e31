// Stand-in for Minecraft 1.21.1 / Forge: a vertex buffer that records instead of uploading.
package com.mojang.blaze3d.vertex;

import java.util.List;

import net.minecraft.client.renderer.RecordedModel;
import net.minecraft.client.renderer.RenderType;

/**
 * Unlike the game's BufferBuilder, no vertex format is kept or checked: every setter is taken
 * after addVertex, and a vertex missing elements is kept with white colour and zeros instead of
 * being rejected.
 */
public class BufferBuilder implements VertexConsumer {
    private final RenderType type;
    private final List<RecordedVertex> vertices;
    private final List<RecordedModel> models;
    private RecordedVertex current;

    /** Host: appends to the given logs (a buffer source's, usually). */
    public BufferBuilder(RenderType type, List<RecordedVertex> vertices, List<RecordedModel> models) {
        this.type = type; this.vertices = vertices; this.models = models;
    }

    public RenderType type() { return type; }

    /** Host: a baked model drawn into this buffer (see ModelBlockRenderer). */
    public void recordModel(RecordedModel model) { models.add(model); }

    private RecordedVertex current() {
        if (current == null) throw new IllegalStateException("Not building a vertex");
        return current;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        current = new RecordedVertex(type, x, y, z);
        vertices.add(current);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        RecordedVertex v = current();
        v.red = red; v.green = green; v.blue = blue; v.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        current().u = u; current().v = v;
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        current().overlay = u | v << 16;
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        current().light = u | v << 16;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        RecordedVertex v = current();
        v.normalX = x; v.normalY = y; v.normalZ = z;
        return this;
    }

}
