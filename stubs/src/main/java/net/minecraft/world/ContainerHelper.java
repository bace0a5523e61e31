// Stand-in for Minecraft 1.21.1 / Forge: slot helpers, and saving slots as an Items list.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraftforge.registries.ForgeRegistries;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            CompoundTag entry = new CompoundTag();
            entry.putByte("Slot", (byte) i);
            // Only the id, count, damage and custom data are saved, as flat keys, whereas the game
            // saves the whole stack with all its components.
            entry.putString("id", ForgeRegistries.ITEMS.getKey(stack.getItem()).toString());
            entry.putInt("count", stack.getCount());
            if (stack.getDamageValue() > 0) entry.putInt("damage", stack.getDamageValue());
            CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
            if (custom != null) entry.put("custom_data", custom.copyTag());
            list.add(entry);
        }
        // With no stacks no Items list is written, unlike the game, which writes an empty list in
        // that case.
        if (!list.isEmpty()) tag.put("Items", list);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            int slot = entry.getByte("Slot") & 255;
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(entry.getString("id")));
            if (slot >= items.size() || item == null) continue;
            ItemStack stack = new ItemStack(item, entry.getInt("count"));
            stack.setDamageValue(entry.getInt("damage"));
            if (entry.contains("custom_data")) {
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(entry.getCompound("custom_data")));
            }
            items.set(slot, stack);
        }
    }
}
