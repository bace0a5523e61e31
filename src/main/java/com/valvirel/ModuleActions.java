/*
 * Runs the suit's fire action on the server. fire checks that the wearer is powered, reads the
 * upgrade id from the chest-slot stack and sends control to the grapple or missile routine. The
 * grapple keeps at most one hook per player by storing the hook's entity id in the player's
 * persistent data, so firing again recalls that hook instead of launching a second one. The
 * missile routine is gated by an item cooldown and takes one missile from the inventory unless the
 * player is in creative.
 */
package com.valvirel;

import com.valvirel.entity.GrappleHookEntity;
import com.valvirel.entity.MissileEntity;
import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.registry.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * The server end of the module action: fires whatever upgrade is installed in the worn suit.
 */
public final class ModuleActions {

    /**
     * Key in the player's persistent data for the current hook's entity id. 0, which getInt also
     * returns when the key is absent, means no hook is out.
     */
    private static final String HOOK_ID = "valvirel:hook_id";
    private static final double HOOK_SPEED = 2.7;
    private static final double MISSILE_SPEED = 1.7;
    /**
     * 40 ticks is two seconds at 20 ticks per second.
     */
    private static final int MISSILE_COOLDOWN = 40;

    private ModuleActions() {}

    public static void fire(ServerPlayer player) {
        if (!ValvirelItem.powered(player)) return;
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        switch (ValvirelItem.upgradeOf(chest)) {
            case UpgradeModuleItem.GRAPPLE -> grapple(player);
            case UpgradeModuleItem.MISSILE -> missile(player);
            default -> {} // other upgrades have no fire action
        }
    }

    // ---- grapple: one hook at a time; firing again recalls it -------------------------------

    private static void grapple(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        int existing = player.getPersistentData().getInt(HOOK_ID);
        if (existing != 0) {
            Entity hook = level.getEntity(existing);
            // The type and liveness check keeps a stored id that now points at nothing, or at some
            // other entity, from being discarded. In that case the id is only cleared.
            if (hook instanceof GrappleHookEntity && hook.isAlive()) {
                hook.discard();
                player.getPersistentData().putInt(HOOK_ID, 0);
                level.playSound(null, player.blockPosition(), SoundEvents.LEASH_KNOT_PLACE,
                        SoundSource.PLAYERS, 0.6F, 1.3F);
                return;
            }
            player.getPersistentData().putInt(HOOK_ID, 0); // the old hook is gone; shoot a new one
        }

        GrappleHookEntity hook = new GrappleHookEntity(level, player);
        Vec3 look = player.getLookAngle();
        // Launch from just below eye level
        hook.setPos(player.getX(), player.getEyeY() - 0.2, player.getZ());
        hook.shoot(look.x, look.y, look.z, (float) HOOK_SPEED, 0.0F);
        level.addFreshEntity(hook);
        // The id is stored after addFreshEntity so the next fire can look the hook up and recall
        // it.
        player.getPersistentData().putInt(HOOK_ID, hook.getId());
        level.playSound(null, player.blockPosition(), SoundEvents.FISHING_BOBBER_THROW,
                SoundSource.PLAYERS, 0.9F, 0.7F);
        level.playSound(null, player.blockPosition(), SoundEvents.PISTON_EXTEND,
                SoundSource.PLAYERS, 0.7F, 1.4F);
    }

    // ---- missile: consumes ammo unless creative ---------------------------------------------

    private static void missile(ServerPlayer player) {
        // The cooldown is checked before any ammo is taken and only started after a launch, so a
        // dry fire costs nothing and can be retried at once.
        if (player.getCooldowns().isOnCooldown(ModItems.MISSILE_MODULE.get())) return;
        if (!player.getAbilities().instabuild) {
            ItemStack ammo = findAmmo(player);
            if (ammo.isEmpty()) {
                player.serverLevel().playSound(null, player.blockPosition(),
                        SoundEvents.DISPENSER_FAIL, SoundSource.PLAYERS, 0.8F, 0.8F);
                return;
            }
            // findAmmo returns the stack held in the inventory itself, so shrinking it removes the
            // missile from the player.
            ammo.shrink(1);
        }

        ServerLevel level = player.serverLevel();
        MissileEntity missile = new MissileEntity(level, player);
        Vec3 look = player.getLookAngle();
        // A quarter turn of the look's horizontal part gives a sideways direction scaled to 0.45.
        // For example, looking along +Z gives an offset of (-0.45, 0, 0).
        Vec3 side = new Vec3(-look.z, 0, look.x).normalize().scale(0.45); // out of the shoulder launcher
        missile.setPos(player.getX() + side.x, player.getEyeY() + 0.35, player.getZ() + side.z);
        missile.shoot(look.x, look.y, look.z, (float) MISSILE_SPEED, 0.5F);
        level.addFreshEntity(missile);
        player.getCooldowns().addCooldown(ModItems.MISSILE_MODULE.get(), MISSILE_COOLDOWN);
        level.playSound(null, player.blockPosition(), SoundEvents.FIREWORK_ROCKET_LAUNCH,
                SoundSource.PLAYERS, 1.0F, 0.8F);
        level.playSound(null, player.blockPosition(), SoundEvents.PISTON_EXTEND,
                SoundSource.PLAYERS, 0.8F, 0.7F);
    }

    private static ItemStack findAmmo(ServerPlayer player) {
        // Scans slots in index order and returns the first missile stack, or EMPTY when there is
        // none.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.EXO_MISSILE.get())) return stack;
        }
        return ItemStack.EMPTY;
    }
}
