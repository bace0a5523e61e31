// Stand-in for Minecraft 1.21.1 / Forge: one posable part of an entity model, with its boxes and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;
    public float xScale = 1F, yScale = 1F, zScale = 1F;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes; this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void copyFrom(ModelPart part) {
        xScale = part.xScale; yScale = part.yScale; zScale = part.zScale;
        xRot = part.xRot; yRot = part.yRot; zRot = part.zRot;
        x = part.x; y = part.y; z = part.z;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16F, y / 16F, z / 16F);
        if (xRot != 0F || yRot != 0F || zRot != 0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        if (xScale != 1F || yScale != 1F || zScale != 1F) {
            poseStack.scale(xScale, yScale, zScale);
        }
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // The game also has a skipDraw flag that hides a part's own boxes but keeps its children;
        // here a visible part always emits both.
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    /** A box in model units (1/16 block); the stand-in emits its six faces untextured. */
    public static class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ, float grow) {
            minX = originX - grow; minY = originY - grow; minZ = originZ - grow;
            maxX = originX + sizeX + grow; maxY = originY + sizeY + grow; maxZ = originZ + sizeZ + grow;
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
            float[] lo = {minX, minY, minZ};
            float[] hi = {maxX, maxY, maxZ};
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    float[] n = new float[3];
                    n[axis] = side == 0 ? -1F : 1F;
                    int a = (axis + 1) % 3, b = (axis + 2) % 3;
                    for (int k = 0; k < 4; k++) {
                        float[] p = new float[3];
                        p[axis] = side == 0 ? lo[axis] : hi[axis];
                        p[a] = k == 1 || k == 2 ? hi[a] : lo[a];
                        p[b] = k >= 2 ? hi[b] : lo[b];
                        buffer.addVertex(pose.pose(), p[0] / 16F, p[1] / 16F, p[2] / 16F).setColor(color)
                                .setOverlay(overlay).setLight(light).setNormal(pose, n[0], n[1], n[2]);
                    }
                }
            }
        }
    }
}
