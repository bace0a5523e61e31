// Stand-in for Minecraft 1.21.1 / Forge: a named render state (shader, texture, mode).
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType LINE_STRIP = new RenderType("line_strip", null);

    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType lineStrip() { return LINE_STRIP; }

    /** Host: the vanilla name, e.g. "entity_cutout_no_cull" or "line_strip". */
    public String name() { return name; }

    /** Host: the bound texture, or null for untextured types. */
    public ResourceLocation texture() { return texture; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType t && t.name.equals(name) && Objects.equals(t.texture, texture);
    }

    @Override
    public int hashCode() { return Objects.hash(name, texture); }

    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
