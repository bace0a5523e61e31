// Stand-in for Minecraft 1.21.1 / Forge: the player this client controls; it moves by plain game physics.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    public Input input = new Input();

    public LocalPlayer(ClientLevel level) { super(level); }

    /** As the game: the client takes no damage of its own; its health is what the server sends. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    /** As the game, shortened: the jump key read into the input, a ground jump, then travel by the impulses. */
    public void aiStep() {
        input.jumping = Minecraft.getInstance().options.keyJump.isDown();
        yHeadRot = yBodyRot = getYRot();
        if (input.jumping && onGround()) jumpFromGround();
        travel(new Vec3(input.leftImpulse * 0.98F, 0, input.forwardImpulse * 0.98F));
    }

    protected void jumpFromGround() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, 0.42, v.z);
        if (isSprinting()) {
            float yaw = getYRot() * Mth.PI / 180F;
            setDeltaMovement(getDeltaMovement().add(-Mth.sin(yaw) * 0.2F, 0, Mth.cos(yaw) * 0.2F));
        }
        hasImpulse = true;
    }

    /** As the game: the input's push (ground or air, sprint), the move, gravity 0.08 with drag 0.98, friction. */
    public void travel(Vec3 impulse) {
        float friction = onGround() ? 0.6F * 0.91F : 0.91F; // every block here has the usual friction 0.6
        float speed = onGround() ? (isSprinting() ? 0.13F : 0.1F) : isSprinting() ? 0.026F : 0.02F;
        double length = impulse.lengthSqr();
        if (length > 1.0E-7) {
            Vec3 in = (length > 1 ? impulse.normalize() : impulse).scale(speed);
            float yaw = getYRot() * Mth.PI / 180F;
            double sin = Mth.sin(yaw), cos = Mth.cos(yaw);
            setDeltaMovement(getDeltaMovement().add(in.x * cos - in.z * sin, 0, in.z * cos + in.x * sin));
        }
        Vec3 want = getDeltaMovement();
        Vec3 moved = collide(want);
        setPos(position().add(moved));
        setOnGround(want.y < 0 && moved.y != want.y);
        BlockPos below = blockPosition().below();
        checkFallDamage(moved.y, onGround(), level().getBlockState(below), below);
        Vec3 v = new Vec3(moved.x != want.x ? 0 : want.x, moved.y != want.y ? 0 : want.y, moved.z != want.z ? 0 : want.z);
        double gravity = getAbilities().flying ? 0 : 0.08;
        setDeltaMovement(v.x * friction, (v.y - gravity) * 0.98, v.z * friction);
        calculateEntityAnimation();
    }

    /** As the game: the motion clipped against the blocks' collision shapes, axis by axis (y, x, z). */
    private Vec3 collide(Vec3 motion) {
        AABB box = getBoundingBox();
        double[] lo = {box.minX(), box.minY(), box.minZ()}, hi = {box.maxX(), box.maxY(), box.maxZ()};
        double[] d = {motion.x, motion.y, motion.z};
        for (int axis : new int[] {1, 0, 2}) {
            double[] from = lo.clone(), to = hi.clone();
            if (d[axis] < 0) from[axis] += d[axis]; else to[axis] += d[axis];
            for (int x = Mth.floor(from[0]); x <= Mth.floor(to[0]); x++)
                for (int y = Mth.floor(from[1]); y <= Mth.floor(to[1]); y++)
                    for (int z = Mth.floor(from[2]); z <= Mth.floor(to[2]); z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        for (AABB s : level().getBlockState(pos).getCollisionShape(level(), pos).toAabbs()) {
                            d[axis] = clip(s.move(x, y, z), lo, hi, axis, d[axis]);
                        }
                    }
            lo[axis] += d[axis];
            hi[axis] += d[axis];
        }
        return new Vec3(d[0], d[1], d[2]);
    }

    private static double clip(AABB block, double[] lo, double[] hi, int axis, double d) {
        double[] min = {block.minX(), block.minY(), block.minZ()}, max = {block.maxX(), block.maxY(), block.maxZ()};
        for (int other = 0; other < 3; other++) {
            if (other != axis && (max[other] <= lo[other] || min[other] >= hi[other])) return d;
        }
        if (d > 0 && min[axis] >= hi[axis] - 1.0E-7) return Math.min(d, min[axis] - hi[axis]);
        if (d < 0 && max[axis] <= lo[axis] + 1.0E-7) return Math.max(d, max[axis] - lo[axis]);
        return d;
    }
}
