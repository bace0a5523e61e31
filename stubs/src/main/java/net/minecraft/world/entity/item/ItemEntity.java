// Stand-in for Minecraft 1.21.1 / Forge: a dropped stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    /**
     * Keeps the builder's default tracking range 5 and interval 3, while the game's item type uses
     * 6 and 20.
     */
    public static final EntityType<ItemEntity> TYPE =
            EntityType.Builder.<ItemEntity>of((t, l) -> new ItemEntity(l, 0, 0, 0, ItemStack.EMPTY), MobCategory.MISC)
                    .sized(0.25F, 0.25F).build("item");

    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        setPos(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }
}
