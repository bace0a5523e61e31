/*
 * Builds the Exo-Frame menu from three machine slots on TileExoFrame followed by 36
 * player-inventory slots, and keeps seven numeric fields of the frame in step with the client.
 * func_75142_b polls fields 0 to 6 and sends only the values that changed to every listener.
 * func_75137_b writes each received value back into the frame. func_82846_b moves a clicked stack
 * between the machine slots and the player slots, choosing the target machine slot by item type.
 */
package com.valvirel.inventory;

import com.valvirel.block.TileExoFrame;
import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.registry.ModItems;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Menu for the Exo-Frame: the input slot, one upgrade-module slot, a dock
 * slot holding a single valvirel, and the player inventory.
 */
public class ContainerExoFrame extends Container {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_UPGRADE = 1;
    public static final int SLOT_DOCK = 2;

    // slot anchors
    public static final int INPUT_X = 30;
    public static final int INPUT_Y = 30;
    public static final int UPGRADE_X = 30;
    public static final int UPGRADE_Y = 62;
    public static final int DOCK_X = 30;
    public static final int DOCK_Y = 94;
    public static final int INV_X = 30;
    public static final int INV_Y = 128;
    public static final int HOTBAR_Y = 186;

    private final TileExoFrame frame;
    /**
     * Holds the last value sent for each of the seven fields; it starts filled with -1, so the
     * first poll sends every field whose value is not -1.
     */
    private final int[] lastFields = new int[7];

    public ContainerExoFrame(InventoryPlayer playerInv, TileExoFrame frame) {
        this.frame = frame;
        Arrays.fill(lastFields, -1);

        // The machine slots are added first so that their container indices 0, 1 and 2 match
        // SLOT_INPUT, SLOT_UPGRADE and SLOT_DOCK, which func_82846_b relies on when it routes
        // stacks.
        func_75146_a(new Slot(frame, SLOT_INPUT, INPUT_X, INPUT_Y) {
            public boolean func_75214_a(ItemStack stack) {
                return frame.func_94041_b(SLOT_INPUT, stack);
            }
        });
        func_75146_a(new Slot(frame, SLOT_UPGRADE, UPGRADE_X, UPGRADE_Y) {
            public boolean func_75214_a(ItemStack stack) {
                return stack.func_77973_b() instanceof UpgradeModuleItem;
            }
        });
        func_75146_a(new Slot(frame, SLOT_DOCK, DOCK_X, DOCK_Y) {
            public boolean func_75214_a(ItemStack stack) {
                return stack.func_77973_b() instanceof ValvirelItem;
            }

            // The dock holds one valvirel at a time.
            public int func_75219_a() {
                return 1;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory rows take container indices 3 to 29 and player indices 9 to 35;
                // for example, row 1, column 2 maps to player index 20, drawn at x 66, y 146.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar follows as container indices 30 to 38, mapped to player indices 0 to 8 on
            // the row at HOTBAR_Y.
            func_75146_a(new Slot(playerInv, col, INV_X + col * 18, HOTBAR_Y));
        }
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        listener.func_175173_a(this, frame);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // The upper bound of 7 must stay equal to the length of lastFields.
        for (int id = 0; id < 7; id++) {
            int value = frame.func_174887_a_(id);
            if (value != lastFields[id]) {
                lastFields[id] = value;
                for (int i = 0; i < field_75149_d.size(); i++) {
                    field_75149_d.get(i).func_71112_a(this, id, value);
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int data) {
        frame.func_174885_b(id, data);
    }

    public boolean func_75145_c(EntityPlayer player) {
        return frame.func_70300_a(player);
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = slot.func_75211_c();
        ItemStack snapshot = stack.func_77946_l();
        int machineEnd = 3;

        // A stack taken from any of the three machine slots is merged into the player slots, from
        // index 3 through the last slot.
        if (index < machineEnd) {
            if (!func_75135_a(stack, machineEnd, field_75151_b.size(), true)) {
                return ItemStack.field_190927_a;
            }
        } else {
            boolean moved;
            // From the player side, three specific items go to the input slot, upgrade modules go
            // to the upgrade slot and valvirels go to the dock. Anything else stays where it is
            // and an empty stack is returned.
            if (stack.func_77973_b() == Items.field_151042_j || stack.func_77973_b() == Items.field_151045_i
                    || stack.func_77973_b() == ModItems.EXO_CORE) {
                moved = func_75135_a(stack, SLOT_INPUT, SLOT_INPUT + 1, false);
            } else if (stack.func_77973_b() instanceof UpgradeModuleItem) {
                moved = func_75135_a(stack, SLOT_UPGRADE, SLOT_UPGRADE + 1, false);
            } else if (stack.func_77973_b() instanceof ValvirelItem) {
                moved = func_75135_a(stack, SLOT_DOCK, SLOT_DOCK + 1, false);
            } else {
                moved = false;
            }
            if (!moved) {
                return ItemStack.field_190927_a;
            }
        }
        // A stack that moved in full leaves its slot emptied; otherwise func_75218_e is called on
        // the slot that still holds the remainder.
        if (stack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        // A count equal to the snapshot taken before merging means nothing moved, so an empty
        // stack is returned. The snapshot itself is returned only after part or all of the stack
        // has moved.
        if (stack.func_190916_E() == snapshot.func_190916_E()) {
            return ItemStack.field_190927_a;
        }
        slot.func_190901_a(player, stack);
        return snapshot;
    }
}
