// Stand-in for Minecraft 1.21.1 / Forge: an entity with health, equipment and attributes.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float attackAnim;
    public float oAttackAnim;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    private float health = 20.0F;
    private boolean climbing;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public void setOldPosAndRot() {
        super.setOldPosAndRot();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        oAttackAnim = attackAnim;
    }

    /** The limb swing follows the horizontal distance moved this tick, as the game does. */
    public void calculateEntityAnimation() {
        double dx = getX() - xo;
        double dz = getZ() - zo;
        walkAnimation.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    public float getAttackAnim(float partialTick) {
        return oAttackAnim + (attackAnim - oAttackAnim) * partialTick;
    }

    /**
     * The base value and the equipped items' ADD_VALUE modifiers: those their properties set, or
     * else a fitting armour piece's own armour and toughness.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        double value = attribute.value().getDefaultValue();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.isEmpty()) continue;
            if (stack.getItem().getDefaultAttributeModifiers().modifiers().isEmpty()
                    && stack.getItem() instanceof ArmorItem armor && armor.getEquipmentSlot() == slot) {
                if (attribute == Attributes.ARMOR) value += armor.getDefense();
                if (attribute == Attributes.ARMOR_TOUGHNESS) value += armor.getToughness();
            }
            for (var entry : stack.getItem().getDefaultAttributeModifiers().modifiers()) {
                if (entry.attribute() == attribute && entry.slot().test(slot)
                        && entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE) {
                    value += entry.modifier().amount();
                }
            }
        }
        return value;
    }

    public HumanoidArm getMainArm() {
        // Always the right arm here, while in the game each kind of entity decides, and a player's
        // follows their options.
        return HumanoidArm.RIGHT;
    }

    public boolean onClimbable() {
        return climbing;
    }

    /** Host: on a ladder or vine, as the game finds from the block at the feet. */
    public void setOnClimbable(boolean climbing) {
        this.climbing = climbing;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Stored as given, while the game clamps health between 0 and the maximum health.
        this.health = health;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Takes the whole amount at once, without the armour reduction, invulnerability ticks or
        // Forge hurt events the game applies.
        if (!isAlive() || amount <= 0) return false;
        lastDamageSource = source;
        health = Math.max(0, health - amount);
        return true;
    }

    /** Forge's LivingFallEvent first; unless it is cancelled, the game's damage: a point a block past 3. */
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        boolean hurtRider = super.causeFallDamage(event.getDistance(), event.getDamageMultiplier(), source);
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return hurtRider;
        hurt(source, damage);
        return true;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }
}
