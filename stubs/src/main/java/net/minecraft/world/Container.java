// Stand-in for Minecraft 1.21.1 / Forge: a set of item slots.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 99;
    }

    void setChanged();

    boolean stillValid(Player player);

    void clearContent();

    /** The block entity is still in its world and the player within reach of its block (4.5 + 4 blocks). */
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        BlockPos pos = be.getBlockPos();
        return be.getLevel() != null && be.getLevel().getBlockEntity(pos) == be
                && new AABB(pos).distanceToSqr(player.getEyePosition()) < 8.5 * 8.5;
    }
}
