/*
 * Drives the integrated game through the fire key. Each test starts a singleplayer world, puts the
 * suit with one module on the server player, clicks the key mapping and ticks the client. It then
 * checks the entities, inventory, sounds, explosions and render buffers that result. The grapple
 * tests cover anchoring, hauling, drawing, recall and the cases that drop a hook. The missile
 * tests cover ammo use, flight, rendering, impact, cooldown and fuse. Server entities are read
 * from level and client copies from mc.level.
 */
package com.valvirel;

import static net.minecraft.world.entity.EquipmentSlot.CHEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvirel.client.GrappleHookRenderer;
import com.valvirel.client.MissileRenderer;
import com.valvirel.client.ModKeys;
import com.valvirel.entity.GrappleHookEntity;
import com.valvirel.entity.MissileEntity;
import com.valvirel.item.ValvirelItem;
import com.valvirel.registry.ModItems;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** G pressed on the client of the integrated game. */
class FireKeyTest {

    /**
     * The block spans z -5 to -4 at the player's eye level, so a hook fired north stops on its
     * face at z -4.
     */
    private static final BlockPos WALL = new BlockPos(0, 2, -5);

    private Minecraft mc;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void boot() { ModLoader.load(Dist.CLIENT); }

    /**
     * Each test gets a fresh world with a stone floor, the player at the block centre (0.5, 1,
     * 0.5) and facing north, so shots head toward negative z.
     */
    @BeforeEach
    void world() {
        mc = Minecraft.getInstance();
        mc.startSingleplayer();
        var server = mc.getSingleplayerServer();
        level = server.overworld();
        // Suits and inventory are set on this server player, while position and rotation are set
        // on mc.player.
        player = server.getPlayerList().getPlayers().get(0);
        stone(BlockPos.ZERO); // the floor under the player
        mc.player.setPos(0.5, 1, 0.5);
        mc.player.setYRot(180); // looking north
    }

    /**
     * Equips a new chest suit with the named module and returns it, so a test can drain or swap it
     * later.
     */
    private ItemStack wear(String module) {
        var suit = new ItemStack(ModItems.VALVIREL_CHEST.get());
        ValvirelItem.setUpgrade(suit, module);
        player.setItemSlot(CHEST, suit);
        return suit;
    }

    /**
     * Runs one client tick after the click, so the press is handled before the call returns.
     */
    private void press() { KeyMapping.click(ModKeys.FIRE.getKey()); mc.tick(); }

    private void ticks(int n) { for (int i = 0; i < n; i++) mc.tick(); }

    /**
     * Keeps the level's entity order, so get(0) is the first entity of that class.
     */
    private static <T extends Entity> List<T> all(Level in, Class<T> type) {
        return in.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Shows that an entity ends on exactly the next tick.
     */
    private boolean goneNext(Entity entity) { mc.tick(); return entity.isRemoved(); }

    /**
     * Flag 3 notifies neighbours and sends the change to clients.
     */
    private void stone(BlockPos pos) { level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3); }

    private boolean played(SoundEvent sound) { return level.sounds.stream().anyMatch(s -> s.sound() == sound); }

    /**
     * Clears the shared buffer source first, so after rendering with partial tick 1 and light 0 it
     * holds only this entity's models and vertices.
     */
    private MultiBufferSource.BufferSource draw(Entity seen) {
        var buffers = mc.renderBuffers().bufferSource();
        buffers.clear();
        mc.getEntityRenderDispatcher().getRenderer(seen).render(seen, 0, 1, new PoseStack(), buffers, 0);
        return buffers;
    }

    /**
     * Damage 479 leaves the missile suit drained, and triple jump has nothing to fire. So neither
     * press spawns an entity or uses any of the three missiles.
     */
    @Test
    void gDoesNothingUnpoweredOrWithTripleJump() {
        player.getInventory().setItem(0, new ItemStack(ModItems.EXO_MISSILE.get(), 3));
        wear("missile").setDamageValue(479);
        press();
        wear("triple_jump");
        press();
        assertEquals(List.of(player), level.getAllEntities());
        assertEquals(3, player.getInventory().getItem(0).getCount());
    }

    /**
     * Fires, then gives the hook two ticks to reach a block in line. The test fails unless the
     * hook is anchored and alive, so callers need the grapple suit and a target.
     */
    private GrappleHookEntity anchor() {
        press();
        var hook = all(level, GrappleHookEntity.class).get(0);
        ticks(2);
        assertTrue(hook.isAnchored() && hook.isAlive());
        return hook;
    }

    @Test
    void grappleAnchorsHaulsIsDrawnAndRecalled() {
        wear("grapple");
        stone(WALL);
        press();
        var hook = all(level, GrappleHookEntity.class).get(0);
        // The hook starts 0.2 below the eye, at feet height 1 plus eye height 1.62, above the
        // player's x and z.
        assertEquals(0, hook.position().distanceTo(new Vec3(0.5, 1 + 1.62 - 0.2, 0.5)), 1e-6);
        // The launch velocity is the look direction scaled to 2.7 blocks per tick.
        assertEquals(0, hook.getDeltaMovement().subtract(player.getLookAngle().scale(2.7)).length(), 1e-6);
        mc.tick();
        assertEquals(-0.018, hook.getDeltaMovement().y, 1e-6); // light gravity
        // Fall distance is set here so the haul can be seen resetting it to zero.
        mc.player.fallDistance = 5;
        mc.tick();
        assertEquals(-4, hook.getZ(), 1e-6); // on the wall's face
        // The client copy of the hook must also be anchored and know the client player as its
        // owner.
        var seen = all(mc.level, GrappleHookEntity.class).get(0);
        assertTrue(seen.isAnchored() && seen.getOwner() == mc.player);
        // Runs from the player's mid-body, 0.9 above the feet, to the hook.
        Vec3 toward = hook.position().subtract(mc.player.position().add(0, 0.9, 0));
        Vec3 pull = mc.player.getDeltaMovement(); // the player stood still: only the haul is across the ground
        // The reel speed grows with distance: for a hook 4.5 blocks away it is 0.17 + 4.5 × 0.005
        // = 0.1925.
        double reel = 0.17 + toward.length() * 0.005;
        assertEquals(toward.normalize().x * reel, pull.x, 1e-6);
        assertEquals(toward.normalize().z * reel, pull.z, 1e-6);
        assertEquals(0, mc.player.fallDistance);

        var buffers = draw(seen);
        assertEquals(GrappleHookRenderer.HOOK_MODEL, buffers.models.get(0).model().id().id());
        assertEquals(1, buffers.models.get(0).pose().transformDirection(new Vector3f(1, 0, 0)).length(), 1e-5); // in blocks, as baked
        // 21 vertices make 20 segments, so index 10 is the cable's midpoint.
        var cable = buffers.vertices(RenderType.lineStrip());
        assertEquals(21, cable.size());
        assertEquals(-toward.z, cable.get(20).z, 1e-5); // from the hook to the wearer
        // At the midpoint the cable lies half the height difference down, plus a sag of 0.04 per
        // block of length, which is 0.2 for a 5-block cable.
        assertEquals(-toward.y / 2 - toward.length() * 0.04, cable.get(10).y, 1e-5); // sags below the line

        // A second press while anchored recalls the hook and plays the leash-knot sound.
        press();
        assertTrue(hook.isRemoved() && played(SoundEvents.LEASH_KNOT_PLACE));
    }

    /**
     * Each section anchors a fresh hook, breaks one condition, checks that the next tick removes
     * the hook, then restores the condition. The conditions are: wall removed, suit drained, suit
     * taken off, 200 ticks without arriving, and arrival. A low target at the holder's height
     * keeps the hook, and a flying hook is dropped past 64 blocks.
     */
    @Test
    void hookLetsGoBlockGoneSuitOffDrained200TicksArrivedPast64() {
        ItemStack suit = wear("grapple");
        stone(WALL);
        GrappleHookEntity hook = anchor();
        level.removeBlock(WALL, false);
        assertTrue(goneNext(hook));
        stone(WALL);

        hook = anchor();
        suit.setDamageValue(479);
        assertTrue(goneNext(hook));
        suit.setDamageValue(0);

        hook = anchor();
        player.setItemSlot(CHEST, ItemStack.EMPTY);
        assertTrue(goneNext(hook));
        player.setItemSlot(CHEST, suit);

        hook = anchor();
        // 199 held-back ticks keep the hook; the 200th tick, run inside goneNext, drops it.
        for (int i = 0; i < 199; i++) {
            mc.player.setPos(0.5, 1, 0.5); // held back, so it never arrives
            mc.tick();
        }
        assertFalse(hook.isRemoved());
        assertTrue(goneNext(hook));

        hook = anchor();
        // Placing the player next to the anchored wall counts as arrival.
        mc.player.setPos(0.5, 1.5, -3);
        assertTrue(goneNext(hook));

        mc.player.setPos(0.5, 1, 0.5);
        mc.player.setXRot(17); // down at the top of a block five ahead, at the holder's height
        stone(new BlockPos(0, 0, -5));
        hook = anchor();
        // The hook lands on the top face of the block, at y 1, level with the player's feet, yet
        // the next tick keeps it.
        assertEquals(1, hook.getY(), 1e-6);
        assertFalse(goneNext(hook));
        mc.player.setXRot(0);

        mc.player.setYRot(0); // south, into open air
        press();
        hook = all(level, GrappleHookEntity.class).get(0);
        mc.tick();
        // The hook is flying south from z 0.5, so the player at z -62 is about 68 blocks away.
        mc.player.setPos(0.5, 1, -62);
        assertTrue(goneNext(hook)); // a flying hook snaps past 64 blocks
    }

    /**
     * A hook hitting a pig deals 2 damage, taking it from 10 to 8, with the hook as direct source
     * and the player as cause, and the hook is removed. Two more presses then show that a stale
     * stored id, or one naming a non-hook entity, leads to a new hook being fired.
     */
    @Test
    void hookHits2DamageStaleOrForeignIdFiresAnew() {
        wear("grapple");
        var pig = EntityType.PIG.create(level);
        pig.setPos(0.5, 2, -4);
        level.addFreshEntity(pig);
        press();
        var hook = all(level, GrappleHookEntity.class).get(0);
        ticks(2);
        assertEquals(8, pig.getHealth());
        var source = pig.getLastDamageSource();
        assertTrue(source.getDirectEntity() == hook && source.getEntity() == player && hook.isRemoved());

        press(); // the stored id is stale
        assertEquals(1, all(level, GrappleHookEntity.class).size());
        // Points the stored hook id in the server player's persistent data at the pig.
        player.getPersistentData().putInt("valvirel:hook_id", pig.getId());
        press(); // an id that now names some other entity
        assertTrue(pig.isAlive());
        assertEquals(2, all(level, GrappleHookEntity.class).size());
    }

    @Test
    void missileTakesARoundFliesStraightNoseFirstBlowsUpOnHit() {
        wear("missile");
        // A 2×2 stone face at x 0..1, y 2..3, z -10, so a missile that drifts sideways still hits
        // stone.
        for (int i = 0; i < 4; i++) stone(new BlockPos(i / 2, 2 + i % 2, -10)); // room for the spread
        var inventory = player.getInventory();
        inventory.setItem(30, new ItemStack(ModItems.EXO_MISSILE.get(), 2));
        inventory.setItem(40, new ItemStack(ModItems.EXO_MISSILE.get())); // the offhand
        press();
        // Slot 30 drops from 2 to 1 while the offhand keeps its missile, so the shot took from
        // slot 30 here.
        assertEquals(List.of(1, 1), List.of(inventory.getItem(30).getCount(), inventory.getItem(40).getCount()));
        var missile = all(level, MissileEntity.class).get(0);
        // The missile starts 0.45 along x from the player (0.95) and 0.35 above the eye (1 +
        // 1.62).
        assertEquals(0, missile.position().distanceTo(new Vec3(0.95, 1 + 1.62 + 0.35, 0.5)), 1e-6);

        mc.tick();
        var seen = all(mc.level, MissileEntity.class).get(0);
        var buffers = draw(seen);
        assertEquals(MissileRenderer.MISSILE_MODEL, buffers.models.get(0).model().id().id());
        Vec3 flight = seen.getDeltaMovement().normalize();
        // The model's x axis is its nose. After the pose it must be a unit vector along the
        // flight, so its dot product with the flight direction is 1.
        Vector3f nose = buffers.models.get(0).pose().transformDirection(new Vector3f(1, 0, 0));
        assertEquals(1, nose.length(), 1e-5); // in blocks, as baked
        assertEquals(1, nose.dot((float) flight.x, (float) flight.y, (float) flight.z), 1e-4);

        // Four more ticks bring the missile to the wall without an explosion; it blows up on the
        // tick after.
        ticks(4);
        assertTrue(level.explosions.isEmpty());
        assertTrue(goneNext(missile));
        var boom = level.explosions.get(0);
        // Radius 2.2. The blast lies within 1.7 blocks south of the wall face at z -9, and near
        // the launch height of 2.97.
        assertEquals(2.2F, boom.radius());
        assertTrue(boom.z() > -9 && boom.z() < -9 + 1.7);
        assertEquals(2.97, boom.y(), 0.1); // no fall
    }

    /**
     * With no ammo a press plays the dispenser-fail sound. In creative mode a missile fires for
     * free. A press 39 ticks after the first is refused, and one 40 ticks after fires. The first
     * missile then explodes by its fuse.
     */
    @Test
    void noAmmoFailsCreativeFiresFreeOncePer40TicksFuse60() {
        wear("missile");
        press();
        assertTrue(played(SoundEvents.DISPENSER_FAIL));
        // A failed shot must not start the module's cooldown.
        assertFalse(player.getCooldowns().isOnCooldown(ModItems.MISSILE_MODULE.get()));

        player.getAbilities().instabuild = true;
        press();
        var first = all(level, MissileEntity.class).get(0);
        ticks(38);
        press();
        assertEquals(1, all(level, MissileEntity.class).size());
        press();
        assertEquals(2, all(level, MissileEntity.class).size());

        // No missile has exploded twenty ticks on; on the next tick only the first one does.
        ticks(20);
        assertTrue(level.explosions.isEmpty());
        mc.tick();
        assertEquals(List.of(first), level.explosions.stream().map(e -> e.source()).toList());
    }
}
