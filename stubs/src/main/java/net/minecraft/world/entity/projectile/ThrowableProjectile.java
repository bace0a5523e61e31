// Stand-in for Minecraft 1.21.1 / Forge: a thrown projectile's tick: hit test, move, drag and gravity.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = hitOnMove();
        // Goes straight to onHit, with none of the deflection or Forge impact event the game's
        // throwable runs before a hit.
        if (hit != null) onHit(hit);
        if (isRemoved()) return;
        Vec3 v = getDeltaMovement();
        double x = getX() + v.x;
        double y = getY() + v.y;
        double z = getZ() + v.z;
        updateRotation();
        setDeltaMovement(v.scale(isInWater() ? 0.8 : 0.99));
        applyGravity();
        setPos(x, y, z);
    }

    /** The first block surface or entity box (not the owner) on this tick's path, or null. */
    private HitResult hitOnMove() {
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult best = null;
        double nearest = Double.MAX_VALUE;
        Set<BlockPos> seen = new HashSet<>();
        int steps = (int) Math.ceil(from.distanceTo(to) / 0.1) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(to.subtract(from).scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (!seen.add(pos)) continue;
            for (AABB box : level().getBlockState(pos).getCollisionShape(level(), pos).toAabbs()) {
                AABB placed = box.move(pos.getX(), pos.getY(), pos.getZ());
                Optional<Vec3> at = placed.clip(from, to);
                if (at.isPresent() && from.distanceTo(at.get()) < nearest) {
                    nearest = from.distanceTo(at.get());
                    best = new BlockHitResult(at.get(), face(placed, at.get()), pos, false);
                }
            }
        }
        for (Entity target : level().getAllEntities()) {
            if (!canHitEntity(target)) continue;
            Optional<Vec3> at = target.getBoundingBox().inflate(0.3).clip(from, to);
            if (at.isPresent() && from.distanceTo(at.get()) < nearest) {
                nearest = from.distanceTo(at.get());
                best = new EntityHitResult(target, at.get());
            }
        }
        return best;
    }

    private static Direction face(AABB box, Vec3 at) {
        double e = 1.0E-7;
        if (Math.abs(at.x - box.minX()) < e) return Direction.WEST;
        if (Math.abs(at.x - box.maxX()) < e) return Direction.EAST;
        if (Math.abs(at.y - box.minY()) < e) return Direction.DOWN;
        if (Math.abs(at.y - box.maxY()) < e) return Direction.UP;
        if (Math.abs(at.z - box.minZ()) < e) return Direction.NORTH;
        return Direction.SOUTH;
    }
}
