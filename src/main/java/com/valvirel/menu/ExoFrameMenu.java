/*
 * Defines the Exo Frame assembly menu: three filtered block slots sit at indices 0–2, then 27
 * main-inventory slots at 3–29 and 9 hotbar slots at 30–38. The client constructor supplies a
 * local three-slot container, seven-value data and NULL level access. The server constructor
 * receives the real ones, and both add the slots in the same order so the indices match on each
 * side. quickMoveStack routes shift-clicks with the same item tests the slot filters use, and
 * stillValid ties the menu to the Exo Frame block.
 */
package com.valvirel.menu;

import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.registry.ModBlocks;
import com.valvirel.registry.ModItems;
import com.valvirel.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Assembly menu of the Exo Frame block. Three block slots followed by the
 * player inventory and hotbar.
 *
 * <pre>
 *   [ Input ]    Iron / Diamond / Exo Core
 *   [ Upgrade ]  upgrade module slot
 *   [ Dock ]     the VALVIREL chest itself - 1 item
 * </pre>
 */
public class ExoFrameMenu extends AbstractContainerMenu {

    /**
     * quickMoveStack relies on these being 0–2, so that index < 3 means a block slot.
     */
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_UPGRADE = 1;
    public static final int SLOT_DOCK = 2;

    /**
     * Screen pixel positions of the three block slots, one column with the slots 32 pixels apart.
     */
    public static final int INPUT_X = 30, INPUT_Y = 30;
    public static final int UPGRADE_X = 30, UPGRADE_Y = 62;
    public static final int DOCK_X = 30, DOCK_Y = 94;

    private final Container container;
    public final ContainerData data;
    private final ContainerLevelAccess access;

    /** Client-side constructor: uses an empty local container and data. */
    public ExoFrameMenu(int id, Inventory inventory) {
        // The local container and data are filled by server sync, and NULL access means no block
        // position is known on this side.
        this(id, inventory, new SimpleContainer(3), new SimpleContainerData(7), ContainerLevelAccess.NULL);
    }

    /** Server-side constructor: bound to the given container, data and level access. */
    public ExoFrameMenu(int id, Inventory inventory, Container container,
                        ContainerData data, ContainerLevelAccess access) {
        super(ModMenus.EXO_FRAME.get(), id);
        this.container = container;
        this.data = data;
        this.access = access;

        // Throws if the container holds fewer than three slots, before any slot is bound to
        // indices 0–2.
        checkContainerSize(container, 3);

        addSlot(new Slot(container, SLOT_INPUT, INPUT_X, INPUT_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.IRON_INGOT)
                        || stack.is(Items.DIAMOND)
                        || stack.is(ModItems.EXO_CORE.get());
            }
        });

        addSlot(new Slot(container, SLOT_UPGRADE, UPGRADE_X, UPGRADE_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof UpgradeModuleItem;
            }
        });

        addSlot(new Slot(container, SLOT_DOCK, DOCK_X, DOCK_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof ValvirelItem;
            }

            // Caps the dock at one item even when moveItemStackTo fills it, so a shift-click moves
            // exactly one chest.
            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        // Player inventory
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                addSlot(new Slot(inventory, col + row * 9 + 9, 30 + col * 18, 128 + row * 18));
        // The hotbar uses inventory indices 0–8 in a row at y 186. The main rows above map row r,
        // column c to index c + 9r + 9; for example, row 1, column 2 is index 20 at x 66, y 146.
        for (int col = 0; col < 9; ++col)
            addSlot(new Slot(inventory, col, 30 + col * 18, 186));

        // Each value in data is tracked, so changes on the server are sent to the client's
        // SimpleContainerData copy.
        addDataSlots(data);
    }

    /**
     * Returns EMPTY when nothing can move and a copy of the original stack when some of it moved.
     * Vanilla click handling calls this again until it gets EMPTY.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack moved = slot.getItem();
        ItemStack before = moved.copy();

        // Block items go to player slots 3 to the end, with reverse true so the hotbar end is
        // filled first.
        if (index < 3) {
            // From block inventory -> player inventory
            if (!moveItemStackTo(moved, 3, slots.size(), true)) return ItemStack.EMPTY;
        } else {
            // From player inventory -> block inventory
            boolean placed = false;
            // A player item goes only into the one block slot whose filter it passes. Anything
            // else, including moves between the main inventory and the hotbar, stays put and
            // returns EMPTY.
            if (moved.is(Items.IRON_INGOT)
                    || moved.is(Items.DIAMOND)
                    || moved.is(ModItems.EXO_CORE.get())) {
                placed = moveItemStackTo(moved, SLOT_INPUT, SLOT_INPUT + 1, false);
            } else if (moved.getItem() instanceof UpgradeModuleItem) {
                placed = moveItemStackTo(moved, SLOT_UPGRADE, SLOT_UPGRADE + 1, false);
            } else if (moved.getItem() instanceof ValvirelItem) {
                placed = moveItemStackTo(moved, SLOT_DOCK, SLOT_DOCK + 1, false);
            }
            if (!placed) return ItemStack.EMPTY;
        }

        // moveItemStackTo shrinks moved in place, so an emptied stack clears the slot and a partly
        // moved one just marks it changed.
        if (moved.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return before;
    }

    /**
     * Checks that the block at the menu's position is still the Exo Frame and that the player is
     * in reach. With the client's NULL access the check yields true.
     */
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.EXO_FRAME.get());
    }

}
