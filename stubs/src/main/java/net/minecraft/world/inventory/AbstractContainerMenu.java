// Stand-in for Minecraft 1.21.1 / Forge: a menu's slots and synced data, with the game's stack moving.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();
    protected final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected static void checkContainerSize(Container container, int min) {
        if (container.getContainerSize() < min) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + min);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** The synced value at a flat index over every added ContainerData, as the game numbers them. */
    public void setData(int id, int value) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) {
                data.set(id, value);
                return;
            }
            id -= data.getCount();
        }
    }

    /** Host: the client's copy of this menu, which broadcastChanges keeps in step. */
    public void setSynchronizer(AbstractContainerMenu remote) {
        // The game's setSynchronizer takes a ContainerSynchronizer that sends packets; this stub
        // instead writes straight into another menu object.
        this.remote = remote;
    }

    /** Sends every slot's stack and every data value to the client's copy, as the game syncs them. */
    public void broadcastChanges() {
        if (remote == null) return;
        // Every slot is copied on each call, while the game sends only slots whose stack changed
        // since the last broadcast and also syncs the carried stack.
        for (int i = 0; i < slots.size(); i++) remote.slots.get(i).set(slots.get(i).getItem().copy());
        int id = 0;
        for (ContainerData data : dataSlots) {
            for (int i = 0; i < data.getCount(); i++) remote.setData(id++, data.get(i));
        }
    }

    /** A click in a slot: PICKUP swaps or merges with the carried stack, QUICK_MOVE shift-clicks. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // The button is ignored here, so a right click acts like a left one, and slot id -999
        // throws an index error; in the game, button 1 with PICKUP takes half the stack or places
        // one item, and -999 drops the carried stack.
        Slot slot = slots.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            // The game repeats the move while it moves the same item.
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItemSameComponents(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
            return;
        }
        ItemStack here = slot.getItem();
        if (carried.isEmpty()) {
            carried = slot.remove(here.getCount());
        } else if (!slot.mayPlace(carried)) {
            return;
        } else if (here.isEmpty()) {
            slot.set(carried.split(Math.min(carried.getCount(), slot.getMaxStackSize(carried))));
        } else if (ItemStack.isSameItemSameComponents(here, carried)) {
            int moved = Math.min(carried.getCount(), slot.getMaxStackSize(here) - here.getCount());
            here.grow(moved);
            carried.shrink(moved);
            slot.setChanged();
        } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            carried = here;
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.position().distanceTo(pos.getCenter()) <= 8.0, true);
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.getMaxStackSize() > 1 && stack.getDamageValue() == 0) {
            while (!stack.isEmpty() && (reverse ? i >= start : i < end)) {
                Slot slot = slots.get(i);
                ItemStack here = slot.getItem();
                if (!here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here)) {
                    int total = here.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(here);
                    if (total <= max) {
                        stack.setCount(0);
                        here.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (here.getCount() < max) {
                        stack.shrink(max - here.getCount());
                        here.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
