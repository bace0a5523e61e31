// Stand-in for Minecraft 1.21.1 / Forge: a plain mob (10 health, no AI) for the world to hold.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Pig extends LivingEntity {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
        setHealth(10.0F);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }
}
