/*
 * Defines a projectile that flies with no downward pull and detonates either when it hits
 * something or after its fuse runs out. The tick method draws a flame and smoke trail in the
 * branch where field_70170_p.field_72995_K is true, and counts the fuse in the other branch. The
 * impact handler and the fuse both end in bang, which explodes, plays a sound and calls
 * func_70106_y.
 */
package com.valvirel.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Fire-immune missile projectile without gravity. It explodes on impact or
 * once its fuse runs out; block damage follows the mobGriefing game rule.
 */
public class EntityMissile extends EntityThrowable {

    private static final float BANG = 2.2f;
    private static final int FUSE_TICKS = 60;
    /**
     * Counts ticks only outside the particle branch and starts at 0, so with FUSE_TICKS at 60 bang
     * runs on the 61st counted tick.
     */
    private int fuse;

    public EntityMissile(World world) {
        super(world);
        func_70105_a(0.45f, 0.45f);
        this.field_70178_ae = true;
    }

    public EntityMissile(World world, EntityLivingBase shooter) {
        super(world, shooter);
        func_70105_a(0.45f, 0.45f);
        this.field_70178_ae = true;
    }

    protected float func_70185_h() {
        return 0.0f; // flies straight
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) {
            return;
        }
        if (field_70170_p.field_72995_K) {
            // Subtracting one step of motion, and 1.6 steps for the smoke, places the trail behind
            // the missile; the return that follows keeps the fuse from counting in this branch.
            field_70170_p.func_175688_a(EnumParticleTypes.FLAME, field_70165_t - field_70159_w,
                    field_70163_u - field_70181_x, field_70161_v - field_70179_y, 0.0, 0.0, 0.0);
            field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, field_70165_t - field_70159_w * 1.6,
                    field_70163_u - field_70181_x * 1.6, field_70161_v - field_70179_y * 1.6, 0.0, 0.01, 0.0);
            return;
        }
        if (++fuse > FUSE_TICKS) {
            bang();
        }
    }

    protected void func_70184_a(RayTraceResult hit) {
        if (!field_70170_p.field_72995_K) {
            bang();
        }
    }

    private void bang() {
        // The mobGriefing rule is passed as the last argument, so block damage from the explosion
        // follows that world setting.
        boolean grief = field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, BANG, false, grief);
        field_70170_p.func_184133_a(null, func_180425_c(), SoundEvents.field_187539_bB,
                SoundCategory.PLAYERS, 1.0f, 1.1f);
        func_70106_y();
    }
}
