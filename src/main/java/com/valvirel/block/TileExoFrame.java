/*
 * Runs the frame's build and upgrade logic on the server each tick and mirrors its state to
 * clients. Each tick, assemble() finds the first unfinished part, checks the input slot against
 * the material neededKind() asks for, and after a full step consumes one item and banks a step;
 * install() then separately counts toward fitting the module onto the docked suit. Part progress
 * and the two tick counters are exposed as seven numbered fields so a container can mirror them,
 * and currentPart() and neededKind() read only those fields. Any change pushes a block update
 * whose packet carries the same NBT as the save.
 */
package com.valvirel.block;

import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.registry.ModItems;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/** Workstation: feed iron, diamonds and an exo core to the frame to build the
 * five parts in sequence; once all are done the finished chest piece lands in
 * the dock slot. An upgrade module in the upgrade slot is installed into the
 * docked suit. Hoppers feed the input slot and pull the suit from below. */
public class TileExoFrame extends TileEntity implements ISidedInventory, ITickable
{
    /**
     * Slot indices into items; 0 and 1 are filled by players or hoppers, 2 holds the finished or
     * docked suit.
     */
    public static final int SLOT_INPUT = 0, SLOT_UPGRADE = 1, SLOT_DOCK = 2;

    /** Steps per assembled part, in build order. */
    public static final int[] PART_STEPS = { 6, 6, 12, 5, 5 }; // 34 steps total
    /** Three seconds per step. */
    public static final int TICKS_PER_STEP = 60;
    /** Diamond steps of part 2, right before its final core step. */
    public static final int DIAMOND_STEPS = 2;

    /**
     * Field ids 0 to 4 are the per-part progress counters, so the tick counters start at 5.
     */
    public static final int FIELD_INSTALL = 5;
    public static final int FIELD_STEP = 6;
    public static final int FIELD_COUNT = 7;

    /** What the feed slot needs for the next assembly step. */
    public static final int WANTS_IRON = 0, WANTS_DIAMOND = 1, WANTS_CORE = 2;

    /** Ticks needed to install an upgrade module. */
    public static final int INSTALL_TICKS = 100;

    /**
     * Three slots, indexed by the SLOT_ constants.
     */
    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(3, ItemStack.field_190927_a);
    /** Steps banked per part. */
    private final int[] partProgress = new int[5];
    /** Ticks of progress toward the next step. */
    private int stepTicks;
    /**
     * Ticks counted toward the current install; it drops back to 0 whenever the dock or module
     * stops qualifying.
     */
    private int installTicks;

    /**
     * Ids below 5 read partProgress, 5 reads installTicks, and any other id, including FIELD_STEP,
     * reads stepTicks.
     */
    @Override
    public int func_174887_a_(int id)
    {
        if (id < 5) return partProgress[id];
        if (id == FIELD_INSTALL) return installTicks;
        return stepTicks;
    }

    /**
     * Mirrors the getter's id mapping, so values read on one side can be written back on the
     * other.
     */
    @Override
    public void func_174885_b(int id, int value)
    {
        if (id < 5) partProgress[id] = value;
        else if (id == FIELD_INSTALL) installTicks = value;
        else stepTicks = value;
    }

    @Override
    public int func_174890_g()
    {
        // Seven values: five part counters plus the install and step tick counters.
        return FIELD_COUNT;
    }

    /** First unfinished part, or -1 when the body is complete. */
    public static int currentPart(IInventory data)
    {
        // Reads progress through the inventory's fields rather than partProgress, so it gives the
        // same answer for any inventory exposing this field layout.
        for (int i = 0; i < PART_STEPS.length; i++)
            if (data.func_174887_a_(i) < PART_STEPS[i]) return i;
        return -1;
    }

    /** Kind the feed slot wants for the part in progress (see the constants). */
    public static int neededKind(IInventory data)
    {
        int part = currentPart(data);
        // Only part 2 uses diamonds and the core; every other part, and a finished body (part -1),
        // reports iron.
        if (part != 2) return WANTS_IRON;
        int have = data.func_174887_a_(2);
        if (have == PART_STEPS[2] - 1) return WANTS_CORE;
        // With 12 steps for part 2: have 0 to 8 wants iron, have 9 and 10 (at least 12 - 1 - 2)
        // want diamonds, and have 11 wants the core.
        return have >= PART_STEPS[2] - 1 - DIAMOND_STEPS ? WANTS_DIAMOND : WANTS_IRON;
    }

    /** Whether the given part should be drawn on the frame. */
    public boolean showsPiece(int part)
    {
        // A docked suit shows every part regardless of build progress.
        if (items.get(SLOT_DOCK).func_77973_b() instanceof ValvirelItem) return true;
        return partProgress[part] >= PART_STEPS[part];
    }

    public boolean showsAnything()
    {
        if (items.get(SLOT_DOCK).func_77973_b() instanceof ValvirelItem) return true;
        for (int p = 0; p < PART_STEPS.length; p++)
            if (partProgress[p] >= PART_STEPS[p]) return true;
        return false;
    }

    /** Summary of what the client should draw; anything changed server-side
     * re-mirrors through the update packet. */
    private int lastShown = -1;

    /**
     * Bits 0 to 4 mark finished parts and bit 5 (32) a docked suit; parts 0 and 1 done with an
     * empty dock gives 3.
     */
    private int shownMask()
    {
        int mask = items.get(SLOT_DOCK).func_77973_b() instanceof ValvirelItem ? 32 : 0;
        for (int p = 0; p < PART_STEPS.length; p++)
            if (partProgress[p] >= PART_STEPS[p]) mask |= 1 << p;
        return mask;
    }

    @Override
    public void func_73660_a()
    {
        // Only the server advances the build; clients get everything through the update packet.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        assemble();
        install();
        int shown = shownMask();
        // Re-sends the update whenever what the frame should draw differs from the last value
        // sent.
        if (shown != lastShown)
        {
            lastShown = shown;
            sync();
        }
    }

    private void sync()
    {
        // Flags the entity as changed, then on the server notifies the block, passing the current
        // state as both old and new so only the entity data is re-sent to clients.
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K)
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                field_145850_b.func_180495_p(field_174879_c), 3);
    }

    private void assemble()
    {
        int part = currentPart(this);
        if (part < 0)
        {
            // all parts done: the finished chest piece goes to the dock
            if (items.get(SLOT_DOCK).func_190926_b())
            {
                items.set(SLOT_DOCK, new ItemStack(ModItems.VALVIREL_CHEST));
                // Clearing progress lets the next build start again at part 0.
                Arrays.fill(partProgress, 0);
                field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 1F, 0.8F);
                field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187596_cD, SoundCategory.BLOCKS, 1F, 1F);
                sync();
            }
            return;
        }
        ItemStack input = items.get(SLOT_INPUT);
        int kind = neededKind(this);
        // The input must match the kind wanted right now; the slot accepts any of the three
        // materials, so a mismatched item just stalls here.
        boolean right = kind == WANTS_CORE
            ? input.func_77973_b() == ModItems.EXO_CORE
            : kind == WANTS_DIAMOND
            ? input.func_77973_b() == Items.field_151045_i : input.func_77973_b() == Items.field_151042_j;
        if (!right || input.func_190926_b())
        {
            // Any partial step is lost, but banked steps in partProgress stay.
            stepTicks = 0; // wrong material stalls the assembly, doesn't reset it
            return;
        }
        stepTicks++;
        // A quiet tick sound every 10 ticks while work continues.
        if (stepTicks % 10 == 0)
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 0.35F, 1.3F);
        if (stepTicks < TICKS_PER_STEP) return;
        stepTicks = 0;
        // One item is consumed per completed step, not per tick; a stack of 6 covers all of part
        // 0.
        input.func_190918_g(1);
        partProgress[part]++;
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187772_dn, SoundCategory.BLOCKS, 0.6F, 1.1F);
        // A finished part gets an extra chime; on the next tick currentPart() moves on to the
        // following part.
        if (partProgress[part] >= PART_STEPS[part])
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187689_f, SoundCategory.BLOCKS, 0.5F, 1.5F);
        sync();
    }

    private void install()
    {
        ItemStack dock = items.get(SLOT_DOCK);
        ItemStack module = items.get(SLOT_UPGRADE);
        // Installing needs a suit in the dock and a module in the upgrade slot; otherwise the
        // counter resets.
        if (!(dock.func_77973_b() instanceof ValvirelItem) || !(module.func_77973_b() instanceof UpgradeModuleItem))
        {
            installTicks = 0;
            return;
        }
        UpgradeModuleItem upgrade = (UpgradeModuleItem) module.func_77973_b();
        // A module matching the already fitted upgrade is left alone, so it is not consumed for
        // nothing.
        if (upgrade.id().equals(ValvirelItem.upgradeOf(dock)))
        {
            installTicks = 0;
            return;
        }
        installTicks++;
        if (installTicks % 20 == 0)
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 0.5F, 0.9F);
        // After 100 ticks the module is fitted; until then only the counter and a sound every 20
        // ticks change.
        if (installTicks < INSTALL_TICKS) return;
        installTicks = 0;
        // The old upgrade is read before the tag is overwritten so it can be handed back.
        String old = ValvirelItem.upgradeOf(dock);
        // The suit's tag is created if missing so the upgrade id can be written into it.
        if (!dock.func_77942_o()) dock.func_77982_d(new NBTTagCompound());
        dock.func_77978_p().func_74778_a("ExoUpgrade", upgrade.id());
        module.func_190918_g(1);
        if (!old.isEmpty())
        {
            // give the previous module back: into the slot if free, else drop it
            ItemStack returned = new ItemStack(UpgradeModuleItem.byId(old));
            // After the shrink, a single-module stack leaves the slot empty for the old module;
            // otherwise it drops centred one block above the frame.
            if (items.get(SLOT_UPGRADE).func_190926_b()) items.set(SLOT_UPGRADE, returned);
            else InventoryHelper.func_180173_a(field_145850_b, field_174879_c.func_177958_n() + 0.5D,
                field_174879_c.func_177956_o() + 1D, field_174879_c.func_177952_p() + 0.5D, returned);
        }
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187698_i, SoundCategory.BLOCKS, 0.8F, 1.3F);
        sync();
    }

    // —— IInventory ————————————————————————————————————————————————

    @Override
    public int func_70302_i_()
    {
        return 3;
    }

    @Override
    public boolean func_191420_l()
    {
        for (ItemStack stack : items)
            if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return items.get(slot);
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount)
    {
        // Only a removal that actually took items triggers a sync.
        ItemStack taken = ItemStackHelper.func_188382_a(items, slot, amount);
        if (!taken.func_190926_b()) sync();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        return ItemStackHelper.func_188383_a(items, slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack)
    {
        items.set(slot, stack);
        // Every direct set syncs, even when the stack is unchanged.
        sync();
    }

    @Override
    public int func_70297_j_()
    {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
        // Usable only while this entity is still at its position and the player is within 8 blocks
        // (squared distance 64) of the block's centre.
        return field_145850_b.func_175625_s(field_174879_c) == this
            && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D) <= 64;
    }

    @Override
    public void func_174889_b(EntityPlayer player)
    {
    }

    @Override
    public void func_174886_c(EntityPlayer player)
    {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack)
    {
        // The input slot accepts all three materials at any time; order is enforced by assemble(),
        // not here.
        if (slot == SLOT_INPUT) return stack.func_77973_b() == Items.field_151042_j
            || stack.func_77973_b() == Items.field_151045_i
            || stack.func_77973_b() == ModItems.EXO_CORE;
        if (slot == SLOT_UPGRADE) return stack.func_77973_b() instanceof UpgradeModuleItem;
        // Any slot besides input and upgrade, meaning the dock, takes only suit items.
        return stack.func_77973_b() instanceof ValvirelItem;
    }

    @Override
    public void func_174888_l()
    {
        items.clear();
    }

    @Override
    public String func_70005_c_()
    {
        return "container.valvirel.exo_frame";
    }

    @Override
    public boolean func_145818_k_()
    {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_()
    {
        return new TextComponentTranslation(func_70005_c_());
    }

    // —— ISidedInventory ———————————————————————————————————————————

    @Override
    public int[] func_180463_a(EnumFacing side)
    {
        // feed from above and the sides, pick the finished suit from below
        return side == EnumFacing.DOWN ? new int[]{ SLOT_DOCK } : new int[]{ SLOT_INPUT };
    }

    @Override
    public boolean func_180462_a(int slot, ItemStack stack, EnumFacing side)
    {
        // Automation may only insert into the input slot, and only items that slot accepts.
        return slot == SLOT_INPUT && func_94041_b(slot, stack);
    }

    @Override
    public boolean func_180461_b(int slot, ItemStack stack, EnumFacing side)
    {
        // Only a suit in the dock can be pulled out.
        return slot == SLOT_DOCK && stack.func_77973_b() instanceof ValvirelItem;
    }

    // —— NBT + sync ————————————————————————————————————————————————

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag)
    {
        super.func_189515_b(tag);
        // Only items and part progress are stored; stepTicks and installTicks are not, so a
        // partial step or install restarts after a reload.
        ItemStackHelper.func_191282_a(tag, items);
        tag.func_74783_a("Parts", partProgress.clone());
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        super.func_145839_a(tag);
        // Clearing first matters because only non-empty slots are written, so a slot emptied on
        // the server would otherwise keep its stale stack here.
        items.clear();
        ItemStackHelper.func_191283_b(tag, items);
        int[] parts = tag.func_74759_k("Parts");
        // Copies at most five entries, so a missing or short array leaves the remaining counters
        // at their current values.
        for (int i = 0; i < Math.min(5, parts.length); i++)
            partProgress[i] = parts[i];
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        // The initial client data is the full save, so clients see the items needed to draw the
        // frame.
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet)
    {
        // Loads the packet's tag through the same read path used for saved data.
        func_145839_a(packet.func_148857_g());
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
    {
        // The entity survives state changes as long as the block itself stays the same.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /** Two blocks tall, so the cull box covers the upper half too. */
    @Override
    public AxisAlignedBB getRenderBoundingBox()
    {
        // Spans from the block's corner to one block across and two up.
        return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 2, 1));
    }
}
