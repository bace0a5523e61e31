// Stand-in for Minecraft 1.21.1 / Forge: a player's 36 slots, armour and offhand as one container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }

    public ItemStack getSelected() {
        // There is no hotbar check: the game gives empty when selected is outside 0 to 8, while
        // here indexes up to 35 read the main slots and others throw.
        return items.get(selected);
    }

    private List<ItemStack> listOf(int[] slot) {
        for (List<ItemStack> list : List.of(items, armor, offhand)) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty) && armor.stream().allMatch(ItemStack::isEmpty)
                && offhand.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        int[] at = {slot};
        List<ItemStack> list = listOf(at);
        return list == null ? ItemStack.EMPTY : list.get(at[0]);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int[] at = {slot};
        List<ItemStack> list = listOf(at);
        if (list != null) list.set(at[0], stack);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        int[] at = {slot};
        List<ItemStack> list = listOf(at);
        return list == null ? ItemStack.EMPTY : ContainerHelper.removeItem(list, at[0], amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        int[] at = {slot};
        List<ItemStack> list = listOf(at);
        return list == null ? ItemStack.EMPTY : ContainerHelper.takeItem(list, at[0]);
    }

    /** Puts a stack into the main slots, merging first; what does not fit stays in the stack. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack here = items.get(i);
            if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }

    /**
     * Does nothing, while the game's inventory counts each change here.
     */
    @Override
    public void setChanged() {
    }

    /**
     * Always true, while the game's check fails once the owner is removed or more than 8 blocks
     * away.
     */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        items.clear();
        armor.clear();
        offhand.clear();
    }
}
