/*
 * Drives a straight-flying explosive projectile. With no gravity it keeps its launch velocity, and
 * each tick the client draws a flame and smoke trail behind it. The server explodes it on its
 * first hit or once its fuse runs out. Both paths go through bang, which blasts, plays a sound and
 * removes the entity.
 */
package com.valvirel.entity;

import com.valvirel.registry.ModEntityTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class MissileEntity extends ThrowableProjectile {

    private static final float BANG = 2.2F;
    private static final int FUSE_TICKS = 60;

    private int fuse;

    public MissileEntity(EntityType<? extends MissileEntity> type, Level level) {
        super(type, level);
    }

    public MissileEntity(Level level, Player launcher) {
        super(ModEntityTypes.MISSILE.get(), launcher, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Flies the way it was thrown and nowhere else. */
    @Override
    protected double getDefaultGravity() {
        return 0.0;
    }

    @Override
    public void tick() {
        super.tick();
        updateRotation();

        if (level().isClientSide) {
            Vec3 v = getDeltaMovement();
            // Particles are placed against the velocity, flame one tick's travel behind and smoke
            // 1.6 times that, so the trail sits behind the nose.
            level().addParticle(ParticleTypes.FLAME, getX() - v.x, getY() - v.y, getZ() - v.z, 0, 0, 0);
            level().addParticle(ParticleTypes.SMOKE, getX() - v.x * 1.6, getY() - v.y * 1.6, getZ() - v.z * 1.6, 0, 0.01, 0);
            return;
        }

        // The check runs after the increment, so with 60 the missile bursts on its 61st server
        // tick, about three seconds at 20 ticks per second.
        if (++fuse > FUSE_TICKS) bang();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!level().isClientSide) bang();
    }

    private void bang() {
        level().explode(this, getX(), getY(), getZ(), BANG, Level.ExplosionInteraction.MOB);
        level().playSound(null, blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
                SoundSource.PLAYERS, 1.0F, 1.1F);
        discard();
    }
}
