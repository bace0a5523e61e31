// Stand-in for Minecraft 1.21.1 / Forge: the view's entity and angles (Forge adds the roll).
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

public class Camera {
    private Entity entity;
    private boolean detached;
    private float xRot, yRot, roll;

    /** As the game: the entity's view angles between its last and current tick (turned round when mirrored). */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        float yaw = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
        float pitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
        if (thirdPersonReverse) setRotation(yaw + 180F, -pitch);
        else setRotation(yaw, pitch);
    }

    protected void setRotation(float yRot, float xRot) { setRotation(yRot, xRot, 0F); }

    public void setRotation(float yRot, float xRot, float roll) { this.yRot = yRot; this.xRot = xRot; this.roll = roll; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public float getRoll() { return roll; }
    public Entity getEntity() { return entity; }
    public boolean isDetached() { return detached; }
}
