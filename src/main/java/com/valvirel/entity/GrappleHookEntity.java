package com.valvirel.entity;

import com.valvirel.item.ValvirelItem;
import com.valvirel.registry.ModEntityTypes;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Player-fired hook. It flies under light gravity until it hits a block, then anchors in place.
 * All removal and anchoring decisions run on the server; clients only see ANCHORED.
 */
public class GrappleHookEntity extends ThrowableProjectile {

    private static final EntityDataAccessor<Boolean> ANCHORED =
            SynchedEntityData.defineId(GrappleHookEntity.class, EntityDataSerializers.BOOLEAN);

    /** How close to the holder counts as "arrived". */
    private static final double THERE = 2.4;

    /** Further than this from the holder while flying, the line snaps. */
    private static final double ROPE_LENGTH = 64.0;

    /** Ticks the hook stays anchored before it lets go. */
    private static final int ANCHOR_TICKS = 200;

    private int anchoredFor;

    /** The face the hook was set in; set on the server when it anchors. */
    private Direction face;

    public GrappleHookEntity(EntityType<? extends GrappleHookEntity> type, Level level) {
        super(type, level);
    }

    public GrappleHookEntity(Level level, Player holder) {
        super(ModEntityTypes.GRAPPLE_HOOK.get(), holder, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(ANCHORED, false);
    }

    public boolean isAnchored() {
        return entityData.get(ANCHORED);
    }

    /** Light gravity while flying, none once anchored. */
    @Override
    protected double getDefaultGravity() {
        return isAnchored() ? 0.0 : 0.018;
    }

    @Override
    public void tick() {
        super.tick();
        // Clients only move and draw the hook. Checks here would remove a client copy the server
        // still keeps.
        if (level().isClientSide) return;

        Entity owner = getOwner();
        // This also covers a null owner. The hook is dropped as soon as the holder takes the suit
        // off or it runs out of charge.
        if (!(owner instanceof Player holder) || !holder.isAlive() || !ValvirelItem.powered(holder)) {
            discard();
            return;
        }

        if (!isAnchored()) {
            // Still flying; the line snaps if the holder is too far away.
            if (distanceTo(holder) > ROPE_LENGTH) {
                playHere(SoundEvents.LEASH_KNOT_BREAK, 0.7F, 1.4F);
                discard();
            }
            return;
        }

        // Anchored: hold still, and let go if the block it was set in is gone.
        setDeltaMovement(Vec3.ZERO);
        // The hook rests on the hit surface, so its own block can be air. It checks that block and
        // the one behind the face it was set in. It only lets go when both are air.
        if (level().getBlockState(blockPosition()).isAir()
                && level().getBlockState(blockPosition().relative(face.getOpposite())).isAir()) {
            playHere(SoundEvents.LEASH_KNOT_BREAK, 0.7F, 1.1F);
            discard();
            return;
        }

        // Distance is measured to 0.9 above the holder's feet, not to the feet.
        double dist = this.position().subtract(holder.position().add(0, 0.9, 0)).length();
        // When the holder is close enough, the counter is not advanced. Either way the hook goes.
        // Without a close approach, it is removed on the 201st anchored tick.
        if (dist < THERE || ++anchoredFor > ANCHOR_TICKS) {
            discard();
        } else if (anchoredFor % 6 == 0) {
            playHere(SoundEvents.PISTON_CONTRACT, 0.4F, 1.8F);
        }
    }

    private void playHere(SoundEvent sound, float volume, float pitch) {
        level().playSound(null, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (level().isClientSide) return;
        // ANCHORED is synced, so clients also switch to zero gravity.
        entityData.set(ANCHORED, true);
        face = result.getDirection();
        Vec3 spot = result.getLocation();
        setPos(spot.x, spot.y, spot.z);
        setDeltaMovement(Vec3.ZERO);
        // Together with getDefaultGravity, this keeps an anchored hook from sinking.
        setNoGravity(true);
        playHere(SoundEvents.IRON_GOLEM_STEP, 0.8F, 1.6F);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (level().isClientSide) return;
        // Hitting an entity never anchors the hook. It deals 2 damage and is removed.
        result.getEntity().hurt(damageSources().thrown(this, getOwner()), 2.0F);
        playHere(SoundEvents.ARROW_HIT, 0.7F, 1.2F);
        discard();
    }
}
