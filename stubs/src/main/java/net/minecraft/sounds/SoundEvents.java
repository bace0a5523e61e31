// Stand-in for Minecraft 1.21.1 / Forge: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Sounds here are bare records, and the two holders are direct holders; nothing is put in a
 * registry, unlike the game, which registers each of its sounds.
 */
public final class SoundEvents {
    public static final SoundEvent ANVIL_LAND = of("block.anvil.land");
    public static final SoundEvent ANVIL_USE = of("block.anvil.use");
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");
    public static final SoundEvent BEACON_DEACTIVATE = of("block.beacon.deactivate");
    public static final SoundEvent DISPENSER_FAIL = of("block.dispenser.fail");
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = of("entity.firework_rocket.launch");
    public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");
    public static final SoundEvent FISHING_BOBBER_THROW = of("entity.fishing_bobber.throw");
    public static final SoundEvent IRON_GOLEM_DAMAGE = of("entity.iron_golem.damage");
    public static final SoundEvent IRON_GOLEM_REPAIR = of("entity.iron_golem.repair");
    public static final SoundEvent IRON_GOLEM_STEP = of("entity.iron_golem.step");
    public static final SoundEvent LEASH_KNOT_BREAK = of("entity.leash_knot.break");
    public static final SoundEvent LEASH_KNOT_PLACE = of("entity.leash_knot.place");
    public static final SoundEvent NETHERITE_BLOCK_PLACE = of("block.netherite_block.place");
    public static final SoundEvent NETHERITE_BLOCK_STEP = of("block.netherite_block.step");
    public static final SoundEvent PISTON_CONTRACT = of("block.piston.contract");
    public static final SoundEvent PISTON_EXTEND = of("block.piston.extend");
    public static final SoundEvent REDSTONE_TORCH_BURNOUT = of("block.redstone_torch.burnout");
    public static final SoundEvent SMITHING_TABLE_USE = of("block.smithing_table.use");
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(of("entity.generic.explode"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(of("item.armor.equip_iron"));

    private SoundEvents() {}

    private static SoundEvent of(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
