package com.valvirel.item;

import com.valvirel.client.ValvirelClientExtensions;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.DistExecutor;

/**
 * Chestplate whose durability works as charge. Its attribute bonuses apply only from the chest
 * slot.
 */
public class ValvirelItem extends ArmorItem {

    /**
     * These ids must stay distinct and stable, since modifiers that share an id replace one
     * another.
     */
    private static final ResourceLocation STRENGTH_ID = ResourceLocation.fromNamespaceAndPath("valvirel", "strength");
    private static final ResourceLocation TOUGH_ID = ResourceLocation.fromNamespaceAndPath("valvirel", "plating");
    private static final ResourceLocation KNOCK_ID = ResourceLocation.fromNamespaceAndPath("valvirel", "footing");
    private static final ResourceLocation ARMOR_ID = ResourceLocation.fromNamespaceAndPath("valvirel", "armor");

    private static final double EXTRA_PUNCH = 4.0;
    private static final double EXTRA_FOOTING = 0.5;

    /** Custom-data key holding the id of the fitted module. */
    public static final String UPGRADE_TAG = "ExoUpgrade";

    /** Attribute bonuses granted while the suit is worn on the chest. */
    private static ItemAttributeModifiers wornBonuses() {
        // These are flat additions: +4 attack damage, +0.5 knockback resistance (half of the 0 to
        // 1 range) and +2 armour toughness. They replace the armour item's own modifiers, so the
        // material's defence is added here too.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR,
                        new AttributeModifier(ARMOR_ID, ValvirelMaterial.INSTANCE.value().getDefense(ArmorItem.Type.CHESTPLATE),
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.CHEST)
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(STRENGTH_ID, EXTRA_PUNCH, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.CHEST)
                .add(Attributes.KNOCKBACK_RESISTANCE,
                        new AttributeModifier(KNOCK_ID, EXTRA_FOOTING, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.CHEST)
                .add(Attributes.ARMOR_TOUGHNESS,
                        new AttributeModifier(TOUGH_ID, 2, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.CHEST)
                .build();
    }

    public ValvirelItem(Properties properties) {
        // Chestplate base durability times 30 gives 16 × 30 = 480 charge.
        super(ValvirelMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE,
                properties.durability(ArmorItem.Type.CHESTPLATE.getDurability(30))
                        .attributes(wornBonuses()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
        lines.add(Component.translatable("item.valvirel.valvirel_chest.strong").withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("item.valvirel.valvirel_chest.jump").withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("item.valvirel.valvirel_chest.wall").withStyle(ChatFormatting.GRAY));

        String upgrade = upgradeOf(stack);
        if (!upgrade.isEmpty()) {
            // The key is built from the stored id. For example, "missile" gives
            // item.valvirel.missile_module.
            lines.add(Component.translatable("item.valvirel.valvirel_chest.fitted",
                    Component.translatable("item.valvirel." + upgrade + "_module"))
                    .withStyle(ChatFormatting.GOLD));
        }

        // Same cut-off as powered(). With 480 max, damage 479 shows as drained.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            lines.add(Component.translatable("item.valvirel.valvirel_chest.dead").withStyle(ChatFormatting.RED));
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // DistExecutor keeps the client-only extensions class from being loaded on a dedicated
        // server.
        consumer.accept(DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ValvirelClientExtensions.INSTANCE));
    }

    /** Is this player wearing the valvirel at all? */
    public static boolean wornBy(Player player) {
        return player != null && player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof ValvirelItem;
    }

    /** The fitted module, or "" if nothing is fitted. */
    public static String upgradeOf(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A missing component and a missing key both give "".
        return data == null ? "" : data.copyTag().getString(UPGRADE_TAG);
    }

    public static void setUpgrade(ItemStack stack, String id) {
        // This replaces the whole custom-data tag, so any other keys kept there are lost.
        CompoundTag tag = new CompoundTag();
        tag.putString(UPGRADE_TAG, id);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /** Is the suit worn, and does it carry this module? */
    public static boolean hasUpgrade(Player player, String id) {
        if (player == null) return false;
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        // An empty id matches a worn suit with no module fitted.
        return chest.getItem() instanceof ValvirelItem && upgradeOf(chest).equals(id);
    }

    /**
     * Is the suit worn and not drained? The last point of durability is never spent,
     * so the suit does not break.
     */
    public static boolean powered(Player player) {
        if (player == null) return false;
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        // With 480 max, the suit is powered while damage is at most 478.
        return chest.getItem() instanceof ValvirelItem && chest.getDamageValue() < chest.getMaxDamage() - 1;
    }

    /** Spends one charge, unless the suit is already drained. */
    public static void wear(Player player) {
        // Unlike the other helpers, this has no null check, so player must not be null.
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        // Damage is set directly and capped at max minus 1, so spending charge never breaks the
        // stack.
        if (chest.getItem() instanceof ValvirelItem && chest.getDamageValue() < chest.getMaxDamage() - 1) {
            chest.setDamageValue(chest.getDamageValue() + 1);
        }
    }
}
