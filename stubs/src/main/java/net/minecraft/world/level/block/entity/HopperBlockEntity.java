// Stand-in for Minecraft 1.21.1 / Forge: a hopper's part: moving items into and out of a container through a face.
package net.minecraft.world.level.block.entity;

import java.util.stream.IntStream;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public final class HopperBlockEntity {
    private HopperBlockEntity() {}

    private static int[] slots(Container container, Direction face) {
        return container instanceof WorldlyContainer worldly ? worldly.getSlotsForFace(face)
                : IntStream.range(0, container.getContainerSize()).toArray();
    }

    /** Inserts as much of the stack as the face allows; returns what is left. */
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction face) {
        for (int slot : slots(destination, face)) {
            if (stack.isEmpty()) break;
            if (destination instanceof WorldlyContainer worldly && !worldly.canPlaceItemThroughFace(slot, stack, face)) {
                continue;
            }
            ItemStack here = destination.getItem(slot);
            if (here.isEmpty()) {
                destination.setItem(slot, stack.split(Math.min(stack.getCount(), destination.getMaxStackSize())));
            } else if (ItemStack.isSameItemSameComponents(here, stack)) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
                destination.setChanged();
            }
        }
        return stack;
    }

    /** Takes one item from the first slot the face allows it to be taken from, or EMPTY. */
    public static ItemStack takeItem(Container source, Direction face) {
        for (int slot : slots(source, face)) {
            ItemStack here = source.getItem(slot);
            if (here.isEmpty()) continue;
            if (source instanceof WorldlyContainer worldly && !worldly.canTakeItemThroughFace(slot, here, face)) continue;
            return source.removeItem(slot, 1);
        }
        return ItemStack.EMPTY;
    }
}
