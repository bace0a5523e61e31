// Stand-in for Minecraft 1.21.1 / Forge: the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("attribute.name.generic.armor", 0));
    public static final Holder<Attribute> ARMOR_TOUGHNESS =
            Holder.direct(new Attribute("attribute.name.generic.armor_toughness", 0));
    /**
     * Defaults to 1 here, while the game's attribute defaults to 2 and a player's base is 1.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE =
            Holder.direct(new Attribute("attribute.name.generic.attack_damage", 1));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE =
            Holder.direct(new Attribute("attribute.name.generic.knockback_resistance", 0));

    private Attributes() {}
}
