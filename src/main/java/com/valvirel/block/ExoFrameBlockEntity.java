/*
 * Builds a suit chest piece from iron ingots, diamonds and a core item placed in the input slot.
 * It works on five parts in order and adds one unit per 60 ticks. Each server tick first advances
 * assembly and then any module install on a docked suit. It resyncs the block to clients whenever
 * the set of visible pieces changes. Slot contents and part progress are the shared state: they
 * are saved to disk and sent to clients in the update tag, and the menu sees them, together with
 * the two tick counters, through a seven-value ContainerData.
 */
package com.valvirel.block;

import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.menu.ExoFrameMenu;
import com.valvirel.registry.ModBlockEntities;
import com.valvirel.registry.ModItems;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Builds an valvirel part by part from materials fed into the input slot, one unit every few
 * seconds. The finished suit appears in the dock slot, where a module in the upgrade slot gets
 * installed into it. Built parts are tracked so the block can show its progress.
 */
public class ExoFrameBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_UPGRADE = 1;
    public static final int SLOT_DOCK = 2;

    /** Units needed per part. */
    public static final int[] PART_STEPS = {6, 6, 12, 5, 5};
    public static final int TICKS_PER_STEP = 60; // 3 seconds of work per unit

    /** Units of the middle part that take diamond, just before its final core unit. */
    public static final int DIAMOND_STEPS = 2;
    /**
     * Material codes returned by neededKind.
     */
    public static final int WANTS_IRON = 0;
    public static final int WANTS_DIAMOND = 1;
    public static final int WANTS_CORE = 2;

    public static final int INSTALL_TICKS = 100; // 5 seconds

    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * Completed units per part, indexed like PART_STEPS. A value at or above its PART_STEPS entry
     * means that part is done.
     */
    private final int[] partProgress = new int[5];
    private int stepTicks;
    private int installTicks;

    /** Synced to the menu: 5 part values, then install ticks, then build ticks. */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Indices 0 to 4 map to parts, 5 maps to install ticks, and any higher index maps to
            // build ticks.
            if (index < 5) return partProgress[index];
            return index == 5 ? installTicks : stepTicks;
        }

        @Override
        public void set(int index, int value) {
            if (index < 5) partProgress[index] = value;
            else if (index == 5) installTicks = value;
            else stepTicks = value;
        }

        @Override
        public int getCount() {
            return 7;
        }
    };

    public ExoFrameBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.EXO_FRAME.get(), pos, state);
    }

    /**
     * Marks the entity dirty for saving. On the server it also sends a block update so clients
     * receive getUpdatePacket's data. level is null before the entity is placed in a world.
     */
    private void sync() {
        setChanged();
        if (level != null && !level.isClientSide) {
            // Push the new state to the client so the block re-renders its parts
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // --- client sync --------------------------------------------------------------------------

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Reuses saveAdditional, so clients get the slots and part progress that showsPiece reads.
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    // --- machine display: which frame pieces are visible --------------------------------------

    /**
     * Whether piece i is shown: every piece while a suit is docked, otherwise once its steps
     * are complete.
     */
    public boolean showsPiece(int i) {
        // i must be 0 to 4. A docked suit shows the whole frame even though progress was reset to
        // 0 for the next build.
        if (items.get(SLOT_DOCK).getItem() instanceof ValvirelItem) return true;
        return partProgress[i] >= PART_STEPS[i];
    }

    /** True while a suit is docked or once any part has been completed. */
    public boolean showsAnything() {
        if (items.get(SLOT_DOCK).getItem() instanceof ValvirelItem) return true;
        for (int i = 0; i < PART_STEPS.length; i++) {
            if (partProgress[i] >= PART_STEPS[i]) return true;
        }
        return false;
    }

    // --- shared helpers -----------------------------------------------------------------------

    /** The part under construction, or -1 when the suit is complete. */
    public static int currentPart(ContainerData data) {
        // Reads through ContainerData so the menu's synced copy can use the same logic.
        for (int i = 0; i < PART_STEPS.length; i++) {
            if (data.get(i) < PART_STEPS[i]) return i;
        }
        return -1;
    }

    /**
     * Only part 2 takes other materials. Of its 12 units, counts 0 to 8 want iron, 9 and 10 (from
     * 12-1-2 up) want diamond, and 11 wants the core. A finished suit (part -1) reports
     * WANTS_IRON.
     */
    public static int neededKind(ContainerData data) {
        int part = currentPart(data);
        if (part != 2) return WANTS_IRON;
        int have = data.get(2);
        if (have == PART_STEPS[2] - 1) return WANTS_CORE;
        if (have >= PART_STEPS[2] - 1 - DIAMOND_STEPS) return WANTS_DIAMOND;
        return WANTS_IRON;
    }

    // --- server tick --------------------------------------------------------------------------

    private int lastShown = -1;

    private int shownMask() {
        // Bit 5 flags a docked suit and bits 0 to 4 flag finished parts. The mask is never
        // negative, so lastShown starting at -1 forces one sync on the first tick.
        int mask = items.get(SLOT_DOCK).getItem() instanceof ValvirelItem ? 1 << 5 : 0;
        for (int i = 0; i < PART_STEPS.length; i++) {
            if (partProgress[i] >= PART_STEPS[i]) mask |= 1 << i;
        }
        return mask;
    }

    public void serverTick() {
        // Assembly runs first, so a suit docked this tick can start installing the same tick if a
        // different module is waiting.
        assemble();
        install();
        int shown = shownMask();
        if (shown != lastShown) {
            lastShown = shown;
            sync(); // re-render the block model so pieces pop in when they're done
        }
    }

    private void assemble() {
        int part = currentPart(data);
        if (part < 0) {
            // A finished suit waits in the dock slot for the player
            if (items.get(SLOT_DOCK).isEmpty()) {
                items.set(SLOT_DOCK, new ItemStack(ModItems.VALVIREL_CHEST.get()));
                Arrays.fill(partProgress, 0); // reset progress for the next build
                level.playSound(null, worldPosition, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 1.0F, 0.8F);
                level.playSound(null, worldPosition, SoundEvents.IRON_GOLEM_REPAIR, SoundSource.BLOCKS, 1.0F, 1.0F);
                sync();
            }
            return;
        }

        ItemStack input = items.get(SLOT_INPUT);
        int kind = neededKind(data);
        boolean right = switch (kind) {
            case WANTS_DIAMOND -> input.is(Items.DIAMOND);
            case WANTS_CORE -> input.is(ModItems.EXO_CORE.get());
            default -> input.is(Items.IRON_INGOT);
        };
        // Any non-matching input, including an empty slot, resets the counter, so removing
        // material partway through a unit loses that unit's work.
        if (!right) {
            stepTicks = 0; // wrong material: work stalls until you swap the stack
            return;
        }

        stepTicks++;
        // Sounds every 10 ticks, six times per unit.
        if (stepTicks % 10 == 0) {
            level.playSound(null, worldPosition, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.35F, 1.3F);
        }
        if (stepTicks < TICKS_PER_STEP) return;

        stepTicks = 0;
        // Material is consumed only when a unit completes, not when work on it begins.
        input.shrink(1);
        partProgress[part]++;
        level.playSound(null, worldPosition, SoundEvents.NETHERITE_BLOCK_PLACE, SoundSource.BLOCKS, 0.6F, 1.1F);
        // Marks a finished part, for example the sixth unit of part 0.
        if (partProgress[part] >= PART_STEPS[part]) {
            level.playSound(null, worldPosition, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.5F, 1.5F);
        }
        sync(); // a piece just locked into place
    }

    private void install() {
        ItemStack dock = items.get(SLOT_DOCK);
        ItemStack module = items.get(SLOT_UPGRADE);
        // Install runs only with a suit docked and a module whose id differs from the installed
        // one. Any other state resets the counter.
        if (!(dock.getItem() instanceof ValvirelItem)
                || !(module.getItem() instanceof UpgradeModuleItem upgrade)
                || upgrade.id().equals(ValvirelItem.upgradeOf(dock))) {
            installTicks = 0;
            return;
        }

        installTicks++;
        if (installTicks % 20 == 0) {
            level.playSound(null, worldPosition, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.5F, 0.9F);
        }
        if (installTicks < INSTALL_TICKS) return;

        installTicks = 0;
        String old = ValvirelItem.upgradeOf(dock);
        ValvirelItem.setUpgrade(dock, upgrade.id());
        module.shrink(1);
        // An empty old id means no prior upgrade, so nothing is returned. The replaced module goes
        // into the upgrade slot if shrink emptied it. With a stack of two, one module remains, so
        // the old module drops above the block instead.
        if (!old.isEmpty()) {
            ItemStack returned = new ItemStack(UpgradeModuleItem.byId(old));
            if (items.get(SLOT_UPGRADE).isEmpty()) {
                items.set(SLOT_UPGRADE, returned);
            } else {
                Containers.dropItemStack(level, worldPosition.getX() + 0.5, worldPosition.getY() + 1,
                        worldPosition.getZ() + 0.5, returned);
            }
        }
        level.playSound(null, worldPosition, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 0.8F, 1.3F);
        sync(); // the upgrade is installed
    }

    // --- container ----------------------------------------------------------------------------

    @Override
    public int getContainerSize() {
        return 3;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = ContainerHelper.removeItem(items, slot, amount);
        // Only an actual removal syncs. removeItemNoUpdate and clearContent never sync.
        if (!taken.isEmpty()) {
            sync();
        }
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Always syncs, even when the same stack is set again.
        items.set(slot, stack);
        sync();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    // WorldlyContainer: hoppers feed materials in from the top and sides and take the suit out the bottom.
    @Override
    public int[] getSlotsForFace(Direction side) {
        // DOWN exposes only the dock, and every other face exposes only the input.
        return side == Direction.DOWN ? new int[] { SLOT_DOCK } : new int[] { SLOT_INPUT };
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Any of the three materials is accepted whatever the current step needs. A mismatch just
        // stalls assembly until the stack changes.
        return slot == SLOT_INPUT
                && (stack.is(Items.IRON_INGOT) || stack.is(Items.DIAMOND) || stack.is(ModItems.EXO_CORE.get()));
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return slot == SLOT_DOCK && stack.getItem() instanceof ValvirelItem;
    }

    // --- persistence --------------------------------------------------------------------------

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // Only items and part progress are written, so stepTicks and installTicks restart from 0
        // after a reload.
        tag.putIntArray("Parts", partProgress.clone());
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
        int[] parts = tag.getIntArray("Parts");
        // Copies only as many entries as both arrays hold. A missing key gives an empty array,
        // which leaves the current progress as it is.
        for (int i = 0; i < Math.min(partProgress.length, parts.length); i++) {
            partProgress[i] = parts[i];
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.valvirel.exo_frame");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets the live ContainerData, so its seven values read and write this entity's
        // fields.
        return new ExoFrameMenu(id, inventory, this, data, ContainerLevelAccess.create(level, worldPosition));
    }
}
