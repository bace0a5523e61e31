// Stand-in for Minecraft 1.21.1 / Forge: a projectile with an owner, shot along a direction.
package net.minecraft.world.entity.projectile;

import java.util.Random;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private final Random random = new Random();
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** Normalised direction, spread by the inaccuracy, times the speed; the rotation follows the motion. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        Vec3 motion = dir.add(spread(inaccuracy), spread(inaccuracy), spread(inaccuracy)).scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) (Mth.atan2(motion.x, motion.z) * 180.0 / Math.PI));
        setXRot((float) (Mth.atan2(motion.y, motion.horizontalDistance()) * 180.0 / Math.PI));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    /** A bounded spread, most often near 0, as the game's. */
    private double spread(float inaccuracy) {
        return (random.nextDouble() - random.nextDouble()) * 0.0172275 * inaccuracy;
    }

    protected boolean canHitEntity(Entity target) {
        return target != this && target != owner && target.isAlive() && !target.isSpectator();
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit && result.getType() == HitResult.Type.BLOCK) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** Turns the rotation toward the motion, a fifth of the way each tick, as the game does. */
    protected void updateRotation() {
        Vec3 v = getDeltaMovement();
        float yaw = (float) (Mth.atan2(v.x, v.z) * 180.0 / Math.PI);
        float pitch = (float) (Mth.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI);
        setXRot(Mth.lerp(0.2F, xRotO, pitch));
        setYRot(Mth.lerp(0.2F, yRotO, yaw));
    }
}
