// Stand-in for Minecraft 1.21.1 / Forge: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

/**
 * The constructor keeps each min and max as given, unlike Minecraft's AABB, which sorts each pair;
 * a box with min above max stays empty here for contains.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB inflate(double d) {
        return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    public boolean contains(Vec3 v) {
        return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ;
    }

    public double distanceToSqr(Vec3 v) {
        double dx = Math.max(Math.max(minX - v.x, v.x - maxX), 0);
        double dy = Math.max(Math.max(minY - v.y, v.y - maxY), 0);
        double dz = Math.max(Math.max(minZ - v.z, v.z - maxZ), 0);
        return dx * dx + dy * dy + dz * dz;
    }

    /** Where the segment from a to b first enters this box, if it does. */
    public Optional<Vec3> clip(Vec3 a, Vec3 b) {
        double[] t = {0, 1};
        if (!slab(a.x, b.x, minX, maxX, t) || !slab(a.y, b.y, minY, maxY, t) || !slab(a.z, b.z, minZ, maxZ, t)) {
            return Optional.empty();
        }
        return Optional.of(a.add(b.subtract(a).scale(t[0])));
    }

    private static boolean slab(double a, double b, double min, double max, double[] t) {
        double d = b - a;
        if (Math.abs(d) < 1.0E-9) return a >= min && a <= max;
        double t1 = (min - a) / d;
        double t2 = (max - a) / d;
        t[0] = Math.max(t[0], Math.min(t1, t2));
        t[1] = Math.min(t[1], Math.max(t1, t2));
        return t[0] <= t[1];
    }
}
