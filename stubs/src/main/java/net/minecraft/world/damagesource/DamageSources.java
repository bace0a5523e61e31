// Stand-in for Minecraft 1.21.1 / Forge: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Sources carry a plain type name here, not a registered damage type as in the game.
 */
public class DamageSources {
    public DamageSource thrown(Entity projectile, Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null, null);
    }
}
