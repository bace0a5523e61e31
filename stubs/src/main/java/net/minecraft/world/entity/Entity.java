// Stand-in for Minecraft 1.21.1 / Forge: an entity's position, motion, rotation, data and life.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    protected final SynchedEntityData entityData;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public double xo, yo, zo;
    public double xOld, yOld, zOld;
    public float yRotO, xRotO;
    public boolean hasImpulse;
    public float fallDistance;
    public int tickCount;
    private boolean onGround;
    private boolean noGravity;
    private boolean removed;
    private boolean inWater;
    private boolean sprinting;
    private boolean crouching;
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        // Only the subclass's values are defined here, whereas the game first defines the base
        // entity's own, such as its flags and air supply.
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Empty here, whereas the game's base tick updates fire, water, portal and other per-tick
     * state.
     */
    public void tick() {
    }

    /** What the world does before each tick: the last position and rotation are kept. */
    public void setOldPosAndRot() {
        xo = xOld = getX();
        yo = yOld = getY();
        zo = zOld = getZ();
        yRotO = yRot;
        xRotO = xRot;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 getLookAngle() {
        float pitch = xRot * Mth.PI / 180;
        float yaw = -yRot * Mth.PI / 180;
        float cosYaw = Mth.cos(yaw);
        float sinYaw = Mth.sin(yaw);
        float cosPitch = Mth.cos(pitch);
        return new Vec3(sinYaw * cosPitch, -Mth.sin(pitch), cosYaw * cosPitch);
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isInWater() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Reads the shift flag directly here, whereas the game reads the crouching pose, which can
     * differ from the shift key.
     */
    public boolean isCrouching() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public void setVehicle(Entity vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Always false here, whereas the game reads the invisible flag from the entity's synched data.
     */
    public boolean isInvisible() {
        return false;
    }

    public Component getDisplayName() {
        return Component.translatable(type.getDescriptionId());
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double g = getGravity();
        if (g != 0.0) setDeltaMovement(getDeltaMovement().add(0, -g, 0));
    }

    /** Host: a movement step without collisions; moves by dy, then lands or keeps falling as the game's move does. */
    public void moveVertically(double dy, boolean onGround) {
        setPos(getX(), getY() + dy, getZ());
        setOnGround(onGround);
        BlockPos pos = BlockPos.containing(getX(), getY() - 0.2, getZ());
        checkFallDamage(dy, onGround, level.getBlockState(pos), pos);
    }

    /** As the game: falling builds the fall distance, landing takes the fall damage (the block's fallOn left out). */
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0.0F;
        } else if (y < 0.0) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Only sets the flag here, whereas the game also takes the entity out of its world.
     */
    public void discard() {
        removed = true;
    }
}
