package com.valvirel.item;

import com.valvirel.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * An upgrade module for the valvirel. Modules that are not built yet say so in their tooltip.
 */
public class UpgradeModuleItem extends Item {

    /**
     * These ids are stored on suits by setUpgrade and used to build translation keys. Renaming one
     * orphans fitted suits and their lang entries.
     */
    public static final String TRIPLE_JUMP = "triple_jump";
    public static final String MISSILE = "missile";
    public static final String GRAPPLE = "grapple";

    private final String id;
    private final boolean built;

    public UpgradeModuleItem(String id, boolean built, Properties properties) {
        // Modules stack to 16.
        super(properties.stacksTo(16));
        this.id = id;
        this.built = built;
    }

    public String id() {
        return id;
    }

    /** The module for a given id; unknown ids give the triple jump module. */
    public static Item byId(String id) {
        // Unknown or empty ids fall back to the triple jump module, so this never returns null.
        return switch (id) {
            case MISSILE -> ModItems.MISSILE_MODULE.get();
            case GRAPPLE -> ModItems.GRAPPLE_MODULE.get();
            default -> ModItems.TRIPLE_JUMP_MODULE.get();
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
        // Per-module text key. For example, id "grapple" gives item.valvirel.grapple_module.what.
        lines.add(Component.translatable("item.valvirel." + id + "_module.what").withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("item.valvirel.module.how").withStyle(ChatFormatting.DARK_GRAY));
        if (!built) {
            lines.add(Component.translatable("item.valvirel.module.planned").withStyle(ChatFormatting.RED));
        }
    }
}
