package com.valvirel.client;

import com.valvirel.entity.GrappleHookEntity;
import com.valvirel.item.ValvirelItem;
import com.valvirel.item.UpgradeModuleItem;
import com.valvirel.network.ExoNet;
import com.valvirel.network.FireModulePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client-side valvirel movement: air jumps, wall running and wall jumps,
 * grapple hauling, and servo overheating.
 */
@Mod.EventBusSubscriber(modid = "valvirel", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExoControls {

    private ExoControls() {}

    // Vertical speed set by an air jump.
    private static final double DOUBLE_JUMP = 1.0539;
    // Horizontal kick of an air jump in the pressed direction.
    private static final double SIDE_KICK = 0.72;
    // Share of horizontal velocity kept through an air jump.
    private static final double KEEP_SPEED = 0.55;

    // Wall mechanics.
    private static final double WALL_CLIMB = 0.30;      // rise per tick
    private static final double WALL_SLIDE = -0.08;     // fall speed cap on a wall

    // Run speeds along a wall: sprinting and walking.
    private static final double WALL_RUN_SPEED = 0.2441;
    private static final double WALL_WALK_SPEED = 0.195;
    private static final double RUN_PICKUP = 0.35;     // catch-up step toward cruise speed
    private static final double MOMENTUM_BLEED = 0.055; // slow-down step above cruise speed
    // Entering a wall multiplies the speed brought in, within a floor and a cap.
    private static final double ENTRY_BOOST = 1.9;
    private static final double ENTRY_FLOOR = 0.2441;
    private static final double ENTRY_CAP = 0.62;
    // Speed along the wall needed on arrival for the extra upward pop.
    private static final double RUN_UP_SPEED = 0.22;
    private static final double RUN_UP_BOOST = 0.42;   // the pop
    // How far beside the player a wall face is probed.
    private static final double WALL_REACH = 0.45;
    // Speed along the wall needed to climb while holding jump.
    private static final double CLIMB_NEEDS = 0.14;
    // Ticks of wall running allowed before landing again.
    private static final int WALL_TICKS = 30;
    // Wall jump: upward speed, push away from the wall, and kept velocity.
    private static final double WALL_JUMP_UP = 0.8032;
    private static final double WALL_JUMP_OUT = 0.66;
    private static final double WALL_JUMP_KEEP = 0.92;
    /**
     * Air jumps used since the last reset, compared against the 1 or 2 allowed.
     */
    private static int airJumps;
    /**
     * True once the jump key has been up while airborne. Every wall jump and every reset clears
     * it.
     */
    private static boolean armed;
    /**
     * Key state last tick, used to spot the press edge.
     */
    private static boolean jumpWasDown;

    private static int wallUsed;         // wall-run ticks spent since last landing
    private static Direction wallSide;    // direction of the wall, null = free air
    private static int wallRunning; // ticks of the current wall run

    // ── Grapple rope: winch hauling ──────────────────────────────────────────
    // While the hook is anchored, the player is pulled toward it, harder the
    // farther away it is.
    private static final double REEL = 0.17;
    private static final double REEL_GAIN = 0.005;   // + per block of distance
    private static final double REEL_MAX = 0.34;
    private static final double SWING_KEEP = 0.94;   // pendulum inertia
    private static final double ROPE_TOP_SPEED = 1.35;

    // ── Servo heat: every jump adds heat; enough of it trips a malfunction
    //    that disables the suit's movement until it runs out. ────────────────
    private static final int OVERHEAT_AT = 20;       // heat points to trip
    private static final int COOL_EVERY = 30;        // ticks per cooled point
    private static final int MALFUNCTION_TICKS = 100;
    private static int servoHeat;
    private static int coolTimer;
    private static int malfunction;

    public static boolean malfunctioning() { return malfunction > 0; }

    /** Called on every air jump and wall jump. */
    private static void heatUp(LocalPlayer player) {
        // Heat trips on reaching 20 and restarts from zero. Only one point cools per 30 ticks, so
        // jumping more often than that builds toward the trip.
        if (++servoHeat < OVERHEAT_AT) return;
        servoHeat = 0;
        malfunction = MALFUNCTION_TICKS;
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.9f, 0.5f, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 0.7f, 1.7f, false);
        ExoShake.hit(0.30f);
    }

    // Wall-run speed as a 0..1 share of the sprint speed, eased, for the
    // player model's lean.
    private static float wallPace;
    public static float wallPace() { return wallPace; }
    /** True while a wall is held or running. */
    public static boolean onAWall() { return wallSide != null; }
    public static int wallRunTicks() { return wallRunning; }

    /** Which way the grabbed wall sits, in the player's left/right frame:
     *  -1 or +1 for the two sides, 0 = none. Drives the running-wall lean. */
    public static int wallSide(Player player) {
        if (wallSide == null) return 0;
        // Yaw in degrees converted to radians.
        float g = player.getYRot() * Mth.DEG_TO_RAD;
        // (-cos, -sin) is the opposite of the left vector (cos, sin) used by the input code, so
        // this points to the player's right.
        double lx = -Mth.cos(g), lz = -Mth.sin(g);
        // +1 means the wall is on the right and -1 on the left. A wall straight ahead or behind
        // gives a dot of zero and reads as -1.
        return (wallSide.getStepX() * lx + wallSide.getStepZ() * lz) > 0 ? 1 : -1;
    }

    /** Ticks a wall stays held after it is no longer detected beside the player. */
    private static final int WALL_GRACE = 4;
    private static int wallGrace;
    /** Ticks after a wall-jump before a wall may be grabbed again, so the
     *  jump carries the player off the face. */
    private static int wallCooloff;
    /** Whether the player was running on a wall last tick. */
    private static boolean onWall;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires at START and END of every tick; handling only END runs the logic once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.isPaused() || player.isSpectator()) return;
        // Each click of the fire key goes to the server, which checks power and the module itself.
        while (ModKeys.FIRE.consumeClick())
            ExoNet.CHANNEL.send(new FireModulePacket(), PacketDistributor.SERVER.noArg());
        // Power loss or flight drops all air and wall state, so none of it carries into the next
        // airborne stretch.
        if (!ValvirelItem.powered(player) || player.getAbilities().flying) { reset(); return; }

        boolean jumpDown = mc.options.keyJump.isDown();
        // True only on the tick the key goes down; holding the key does not repeat it.
        boolean jumpPressed = jumpDown && !jumpWasDown;
        jumpWasDown = jumpDown;

        // Cool down steadily; a malfunctioning suit does nothing but spark.
        if (++coolTimer >= COOL_EVERY) {
            coolTimer = 0;
            if (servoHeat > 0) servoHeat--;
        }
        if (malfunction > 0) {
            malfunction--;
            // Counting down from 100, sparks come at 96, 84, and so on down to 12 and 0, nine
            // bursts in all.
            if (malfunction % 12 == 0) {
                player.level().addParticle(ParticleTypes.ELECTRIC_SPARK,
                        player.getX(), player.getY() + 1.0, player.getZ(), 0.05, 0.05, 0.05);
                player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                        SoundEvents.REDSTONE_TORCH_BURNOUT, SoundSource.PLAYERS, 0.4f, 1.6f, false);
            }
            // Reset on every malfunctioning tick, so no air jump, wall grab or rope haul happens
            // until it ends.
            reset();
            return;
        }

        // Hook haul: pull toward the anchor while keeping most of the swing.
        GrappleHookEntity rope = myAnchoredHook(player);
        if (rope != null) {
            // Distance is measured from 0.9 above the feet, not from the feet.
            Vec3 toward = rope.position().subtract(player.position().add(0, 0.9, 0));
            double dist = toward.length();
            // Within 2.2 blocks of the anchor no pull is applied, and the player's own motion is
            // left unchanged.
            if (dist > 2.2) {
                // At 10 blocks the pull is 0.17 + 0.05 = 0.22. The 0.34 cap is reached at 34
                // blocks.
                double reel = Math.min(REEL_MAX, REEL + dist * REEL_GAIN);
                // Old velocity is scaled by 0.94 each tick, so the swing decays while the pull is
                // added.
                Vec3 v = player.getDeltaMovement().scale(SWING_KEEP).add(toward.normalize().scale(reel));
                // Caps the total speed at 1.35, not just the pull.
                if (v.length() > ROPE_TOP_SPEED) v = v.normalize().scale(ROPE_TOP_SPEED);
                player.setDeltaMovement(v);
                player.fallDistance = 0;
            }
        }

        // The haul above runs first, so it also acts on the ground, in water and on climbables.
        // Only the air mechanics below are skipped there.
        if (player.onGround() || player.isInWater() || player.onClimbable()) { reset(); return; }

        // The jump key has to be released once in the air before an air jump
        // or wall jump can fire, so the ground jump doesn't trigger one.
        if (!jumpDown) armed = true;

        // ── Wall grab. After a wall-jump no wall is grabbed for a few ticks. ──
        // A found wall refreshes the grace; without one the held wall counts
        // down before it is dropped.
        if (wallCooloff > 0) { wallCooloff--; wallSide = null; onWall = false; }
        else {
            Direction found = wallBeside(player);
            if (found != null) { wallSide = found; wallGrace = WALL_GRACE; }
            else if (wallGrace > 0 && wallSide != null) wallGrace--;
            else wallSide = null;
            // Pressing away from the wall lets go of it.
            if (wallSide != null && pressingAway(player)) { wallSide = null; wallGrace = 0; }
        }
        // Clearing onWall here makes the next grab count as an arrival, with its entry boost.
        if (wallSide == null) onWall = false;

        // A wall jump wins over running and over an air jump. Returning keeps both of those from
        // firing this tick.
        if (wallSide != null && jumpPressed && armed) {
            wallJump(player);
            return;
        }

        if (wallSide != null) {
            wallRun(player, jumpDown);
            return;
        }
        // The run counter restarts off the wall but wallUsed does not, so the 30-tick budget spans
        // every wall until landing.
        wallRunning = 0;

        // ── Air jumps: one, or two with the triple-jump upgrade. ──
        int allowed = ValvirelItem.hasUpgrade(player, UpgradeModuleItem.TRIPLE_JUMP) ? 2 : 1;
        // airJumps returns to zero only on reset or while running a wall.
        if (jumpPressed && armed && airJumps < allowed) {
            airJumps++;
            heatUp(player);
            leap(player);
        }
    }

    /** Runs along the held wall in the steered or carried direction; holding
     *  jump at enough speed climbs, otherwise the player holds level or slides
     *  slowly down. Once the wall-run ticks are spent, only the slow slide is left. */
    private static void wallRun(LocalPlayer player, boolean jumpDown) {
        Vec3 v = player.getDeltaMovement();
        // The wall runs along Z when it lies on the X side, and vice versa.
        boolean freeIsZ = wallSide.getStepX() != 0;

        // Direction along the wall: the pressed direction wins, otherwise the
        // current momentum's sign.
        double was = freeIsZ ? v.z : v.x;
        float g = player.getYRot() * Mth.DEG_TO_RAD;
        double sn = Mth.sin(g), cs = Mth.cos(g);
        // Input is rotated by yaw into world axes: left impulse along (cos, sin), forward along
        // (-sin, cos). pressingAway and leap use the same formula.
        double wishX = player.input.leftImpulse * cs - player.input.forwardImpulse * sn;
        double wishZ = player.input.leftImpulse * sn + player.input.forwardImpulse * cs;
        double wish = freeIsZ ? wishZ : wishX;
        double heading;
        // Pressed input must exceed 0.05 along the wall and carried speed 0.02. Below both, the
        // player only holds.
        if (Math.abs(wish) > 0.05) heading = Math.signum(wish);       // explicit steer wins
        else if (Math.abs(was) > 0.02) heading = Math.signum(was);     // else keep your momentum
        else heading = 0;
        boolean running = heading != 0.0;
        // A fresh grab: the player was not on the wall last tick.
        boolean arriving = !onWall;
        // Budget ticks are spent only with jump held or a heading, so a wall merely touched costs
        // nothing.
        if (wallUsed < WALL_TICKS && (jumpDown || running)) {
            wallUsed++;
            wallRunning++;
            boolean sprinting = player.isSprinting();
            double cruise = sprinting ? WALL_RUN_SPEED : WALL_WALK_SPEED;
            double target = running ? heading * cruise : 0.0;
            double now;
            if (arriving && running) {
                // Entry boost: the speed brought in is multiplied (bounded),
                // with sound, particles and a shake.
                double brought = Math.max(Math.abs(was), ENTRY_FLOOR);
                // 0.3 brought in gives min(0.57, 0.62) = 0.57. Anything under the 0.2441 floor
                // gives 0.4638, and above about 0.326 the result is capped at 0.62.
                now = heading * Math.min(brought * ENTRY_BOOST, ENTRY_CAP);
                player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                        SoundEvents.PISTON_EXTEND, SoundSource.PLAYERS, 0.8f, 1.15f, false);
                player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                        SoundEvents.NETHERITE_BLOCK_STEP, SoundSource.PLAYERS, 0.7f, 0.7f, false);
                for (int i = 0; i < 8; i++) {
                    player.level().addParticle(ParticleTypes.CRIT,
                        player.getX() + wallSide.getStepX() * 0.42,
                        player.getY() + 0.3 + i * 0.16,
                        player.getZ() + wallSide.getStepZ() * 0.42, 0, -0.04, 0);
                }
                ExoShake.hit(0.20f);
            } else if (Math.abs(was) > cruise) {
                // Closes 5.5% of the gap per tick. From 0.62 toward 0.2441, the next tick is about
                // 0.599.
                now = was + (target - was) * MOMENTUM_BLEED;       // bleed the boost down
            } else {
                // Closes 35% of the gap per tick. With no heading the target is 0, so speed fades
                // toward a standstill.
                now = was + (target - was) * RUN_PICKUP;           // catch up to cruise speed
            }
            double alongPace = Math.abs(now);
            double lift;
            // Climbing needs jump held and at least 0.14 along the wall. Holding level needs a
            // heading and 0.084.
            if (jumpDown && alongPace >= CLIMB_NEEDS) lift = WALL_CLIMB;             // climb
            else if (running && alongPace >= 0.084) lift = 0.02;                     // hold level
            else lift = WALL_SLIDE;                                                  // slide down
            // The pop is added on top, so a fast arrival while climbing sets 0.72 upward.
            if (arriving && Math.abs(was) > RUN_UP_SPEED) lift += RUN_UP_BOOST;      // pop on a fast arrival
            double press = 0.05;                                                     // light push into the wall
            // Across-wall speed is replaced with 0.05 toward the wall, cancelling any drift away
            // from it every tick.
            player.setDeltaMovement(freeIsZ ? wallSide.getStepX() * press : now,
                    lift,
                    freeIsZ ? now : wallSide.getStepZ() * press);
            player.fallDistance = 0;
            airJumps = 0;            // running a wall restores the air jumps
            onWall = true;
            // Pace for the lean: fraction of the sprint speed, eased toward.
            float pace = (float) Mth.clamp(Math.abs(now) / WALL_RUN_SPEED, 0, 1);
            // Eases 30% of the way to the new pace each tick.
            wallPace += (pace - wallPace) * 0.30f;
            // Footstep beat: quicker, louder and higher at a faster pace.
            int every = wallPace > 0.5f ? 5 : 8;
            if (wallRunning % every == 0) {
                player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                        SoundEvents.NETHERITE_BLOCK_STEP, SoundSource.PLAYERS,
                        0.35f + wallPace * 0.20f, 1.35f + wallPace * 0.20f, false);
                Vec3 into = new Vec3(wallSide.getStepX(), 0, wallSide.getStepZ()).scale(0.45);
                player.level().addParticle(ParticleTypes.CRIT,
                        player.getX() + into.x(), player.getY() + 1.0, player.getZ() + into.z(),
                        0, -0.05, 0);
            }
            return;
        }

        // Let go (or ran out): slide down slowly.
        wallRunning = 0;
        // The lean fades by 30% per tick instead of dropping to zero.
        wallPace *= 0.7f;
        // Only a fall faster than 0.08 is capped. Rising or slower motion is untouched.
        if (v.y < WALL_SLIDE) {
            player.setDeltaMovement(v.x, WALL_SLIDE, v.z);
            player.fallDistance = 0;
        }
    }

    /** Whether the movement keys point away from the held wall. */
    private static boolean pressingAway(LocalPlayer player) {
        float g = player.getYRot() * Mth.DEG_TO_RAD;
        double cs = Mth.cos(g), sn = Mth.sin(g);
        double wx = player.input.leftImpulse * cs - player.input.forwardImpulse * sn;
        double wz = player.input.leftImpulse * sn + player.input.forwardImpulse * cs;
        // wallSide points into the wall, so a negative dot means away. The -0.5 threshold ignores
        // a slight sideways component.
        return (wx * wallSide.getStepX() + wz * wallSide.getStepZ()) < -0.5;
    }

    private static void wallJump(LocalPlayer player) {
        Vec3 v = player.getDeltaMovement();
        // Push away from the wall.
        double ox = -wallSide.getStepX() * WALL_JUMP_OUT;
        double oz = -wallSide.getStepZ() * WALL_JUMP_OUT;
        // Vertical speed is set outright; horizontal keeps most of the old
        // velocity plus the push.
        player.setDeltaMovement(v.x * WALL_JUMP_KEEP + ox,
                                WALL_JUMP_UP,
                                v.z * WALL_JUMP_KEEP + oz);
        player.hasImpulse = true;
        player.fallDistance = 0;
        // Disarmed until the jump key is released again.
        armed = false;
        wallRunning = 0;
        heatUp(player);
        // No grab for four ticks. wallSide stays set until the next tick's cooloff clears it.
        wallCooloff = 4; onWall = false;         // get clear of the face before re-grabbing
        // wallSide must still be set here, because this call and both particle loops below read
        // it.
        ExoPose.launched(player, 0.25f, wallSide(player));
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.IRON_GOLEM_DAMAGE, SoundSource.PLAYERS, 0.85f, 1.55f, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.PISTON_EXTEND, SoundSource.PLAYERS, 0.8f, 0.95f, false);
        // Burst off the wall face, drifting with the push.
        for (int i = 0; i < 16; i++) {
            player.level().addParticle(ParticleTypes.POOF,
                    player.getX() + wallSide.getStepX() * 0.42,
                    player.getY() + 0.25 + i * 0.11,
                    player.getZ() + wallSide.getStepZ() * 0.42,
                    ox * 0.55, 0.03, oz * 0.55);
        }
        for (int i = 0; i < 6; i++) {
            player.level().addParticle(ParticleTypes.CRIT,
                    player.getX() + wallSide.getStepX() * 0.42,
                    player.getY() + 0.5 + i * 0.18,
                    player.getZ() + wallSide.getStepZ() * 0.42,
                    ox * 0.3, 0.05, oz * 0.3);
        }
        ExoShake.hit(0.34f);
    }

    private static void leap(LocalPlayer player) {
        Vec3 was = player.getDeltaMovement();
        float fwd = player.input.forwardImpulse;
        float side = player.input.leftImpulse;

        // Kick along what you're pressing.
        double kx = 0, kz = 0;
        if (fwd != 0 || side != 0) {
            float g = player.getYRot() * Mth.DEG_TO_RAD;
            double sn = Mth.sin(g), cs = Mth.cos(g);
            double dx = side * cs - fwd * sn;
            double dz = side * sn + fwd * cs;
            double m = Math.sqrt(dx * dx + dz * dz);
            // Normalised so a diagonal kick is as strong as a straight one. The guard avoids
            // dividing by a near-zero length.
            if (m > 1.0e-4) { kx = dx / m * SIDE_KICK; kz = dz / m * SIDE_KICK; }
        }

        // Y is set, never added to: a leap is always exactly DOUBLE_JUMP.
        player.setDeltaMovement(was.x * KEEP_SPEED + kx,
                                DOUBLE_JUMP,
                                was.z * KEEP_SPEED + kz);
        player.hasImpulse = true;
        player.fallDistance = 0;
        ExoPose.launched(player, fwd, side);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.IRON_GOLEM_DAMAGE, SoundSource.PLAYERS, 0.75f, 1.3f, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.PISTON_EXTEND, SoundSource.PLAYERS, 0.85f, 0.85f, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.3f, 1.9f, false);

        // The launch burst — an expanding ring of clouds plus a few puffs.
        for (int i = 0; i < 20; i++) {
            // 20 points spaced 18 degrees apart.
            double a = i * Math.PI * 2 / 20;
            player.level().addParticle(ParticleTypes.CLOUD,
                    player.getX() + Math.cos(a) * 0.6, player.getY() + 0.1,
                    player.getZ() + Math.sin(a) * 0.6,
                    Math.cos(a) * 0.22, 0.02, Math.sin(a) * 0.22);
        }
        for (int i = 0; i < 6; i++) {
            player.level().addParticle(ParticleTypes.POOF,
                    player.getX(), player.getY() + 0.05, player.getZ(),
                    (i % 2 == 0) ? 0.12 : -0.12, 0.04, (i % 3 == 0) ? 0.12 : -0.12);
        }
        ExoShake.hit(0.30f);
    }

    private static Direction wallBeside(LocalPlayer player) {
        // Of several runnable walls, a later one replaces the earlier only
        // if the player is moving toward it.
        Direction best = null;
        // When the player moves parallel to both walls, the earlier wall is kept.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (!runnable(player, d)) continue;
            Vec3 v = player.getDeltaMovement();
            if (best != null && !(v.x * d.getStepX() + v.z * d.getStepZ() > 0)) continue;
            best = d;
        }
        return best;
    }

    /** A wall can be run here: solid face at mid-body on that side and a
     *  free lane beside it, across three blocks along the wall. */
    private static boolean runnable(LocalPlayer player, Direction wall) {
        // The probe sits at 55% of the bounding-box height above the feet.
        double y = player.getY() + player.getBbHeight() * 0.55;
        boolean alongZ = wall.getStepX() != 0;
        // Checks three columns: the player's own and one block either way along the wall. Any
        // column missing a face or with a blocked lane rejects the wall, so wall ends and narrow
        // pillars can't be run.
        for (int off = -1; off <= 1; off++) {
            double fx = player.getX() + (alongZ ? 0 : off);
            double fz = player.getZ() + (alongZ ? off : 0);
            BlockPos face = BlockPos.containing(fx + wall.getStepX() * WALL_REACH, y,
                                                fz + wall.getStepZ() * WALL_REACH);
            if (player.level().getBlockState(face)
                    .getCollisionShape(player.level(), face).isEmpty()) return false;
            BlockPos lane = BlockPos.containing(fx, y, fz);
            if (!player.level().getBlockState(lane)
                    .getCollisionShape(player.level(), lane).isEmpty()) return false;
        }
        return true;
    }

    private static GrappleHookEntity myAnchoredHook(LocalPlayer player) {
        // Scans every rendered entity each tick and returns the first anchored hook owned by this
        // player.
        ClientLevel level = (ClientLevel) player.level();
        for (Entity entity : level.entitiesForRendering()) {
            if (entity instanceof GrappleHookEntity hook
                    && hook.isAnchored() && hook.getOwner() == player) return hook;
        }
        return null;
    }

    /** Ground, water, climbing, flight or malfunction resets the air and wall state. */
    private static void reset() {
        // Heat, cool timer, malfunction and jumpWasDown persist through reset, so landing does not
        // cool the servos.
        airJumps = 0;
        armed = false;
        wallUsed = 0;
        wallSide = null;
        wallRunning = 0;
        wallPace = 0;
        wallGrace = 0;
        wallCooloff = 0;
        onWall = false;
    }
}
