// Stand-in for Minecraft 1.21.1 / Forge: the matrix stack renderers draw under.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f(), new Matrix3f())); }
    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        Pose p = last();
        p.pose.scale(x, y, z);
        if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
            if (x < 0 || y < 0 || z < 0) p.normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
        } else {
            p.normal.scale(1F / x, 1F / y, 1F / z);
            p.trustedNormals = false;
        }
    }

    public void mulPose(Quaternionf rotation) {
        Pose p = last();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    public void pushPose() { poses.addLast(last().copy()); }

    public void popPose() {
        // Here a pop at the base pose throws at once, whereas the game's PoseStack removes that
        // base pose and fails only at a later call to last().
        if (poses.size() == 1) throw new IllegalStateException("popPose without a matching pushPose");
        poses.removeLast();
    }

    public Pose last() { return poses.getLast(); }

    /** True when every push has been popped. */
    public boolean clear() { return poses.size() == 1; }

    /** Host: pushes not yet popped. */
    public int depth() { return poses.size() - 1; }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;
        boolean trustedNormals = true;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f pose() { return pose; }

        public Vector3f transformNormal(float x, float y, float z, Vector3f dest) {
            Vector3f v = normal.transform(x, y, z, dest);
            return trustedNormals ? v : v.normalize();
        }

        public Pose copy() {
            Pose p = new Pose(new Matrix4f(pose), new Matrix3f(normal));
            p.trustedNormals = trustedNormals;
            return p;
        }
    }
}
