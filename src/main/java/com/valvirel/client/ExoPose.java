package com.valvirel.client;

import com.valvirel.item.ValvirelItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber that reposes the player model while the suit is worn and banks the whole
 * rendered body during wall-runs and launches.
 */
@Mod.EventBusSubscriber(modid = "valvirel", value = Dist.CLIENT)
public final class ExoPose {

    // ----- Tuning (how the suited drop / land reads) -----
    /** Ticks the landing takes to snap down into its crouch. */
    private static final float IMPACT = 2.0f;
    /** Tick at which the held crouch starts springing back. */
    private static final float HOLD = 9f;
    /** Total landing length, in ticks. */
    private static final float LANDING_TICKS = 24f;
    /** An unsuited drop at least this far still plays the landing. */
    private static final double BIG_DROP = 5.0;
    /** Minimum drop before a landing ever plays. */
    private static final double WORTH_IT = 2.0;
    /** Drop at which the landing reads at full depth. */
    private static final float FULL_DROP = 6f;
    /** Hard-landing crouch: how far the body drops / how far it pitches forward (radians). */
    private static final float LAND_SINK = 9f, LAND_LEAN = 0.95f;
    private static final float HEAD_DOWN = 1.05f;   //looking at the floor
    /** Right fist planted down, left flung wide, legs bent for the absorb. */
    private static final float FIST_DOWN = -0.22f;
    private static final float TRAIL_ARM = 1.35f, TRAIL_OUT = 0.62f;
    private static final float KNEE_BACK = 1.05f, FOOT_FORWARD = -0.42f;

    // ----- Tuning (launch: dash or leap) -----
    /** Length of the leg drive out of the floor, in ticks. */
    private static final float DRIVE_TICKS = 5f;
    /** Length of the whole launch pose, in ticks. */
    private static final float LAUNCH_TICKS = 15f;
    private static final float DRIVE_ARMS_UP = -1.55f;            //hard up at the launch
    private static final float DRIVE_LEGS = 0.18f;
    private static final float DRIVE_ARCH = -0.22f;
    private static final float TUCK_LEGS = -0.5f, TUCK_ARMS = -0.28f, TUCK_SPREAD = 0.3f;
    /** Aim: body leans toward the burst, less when it points backwards. */
    private static final float AIM_LEAN = 0.26f, AIM_LEAN_BACK = 0.13f;
    private static final float TORSO = 11.5f;                     //hip-pivot lever arm for the lean
    private static final float HIP_CHASE_CAP = 3f;                //the hip offset from the lean is capped at this
    private static final float AIM_LEG_TRAIL = 0.38f;
    //Side burst banks the body OUT in the direction of the leap (degrees).
    private static final float LEAP_BANK = 20f;
    /** Sideways splay of the legs toward the side burst. */
    private static final float LEAP_PENDULUM = 0.28f;
    /** Where the splay has eased to by the end of the launch. */
    private static final float SWING_SETTLE = 0.45f;
    private static final float LEAP_HEAD_LEVEL = 0.14f;           //head tilts against the side burst
    /** Level off in the fall: the legs come down into a gliding leg-spread. */
    private static final float FALL_EASE = 0.15f;
    private static final float FALL_LEGS = -0.26f;
    private static final float FALL_LEGS_APART = 0.16f;
    private static final float FALL_ARMS = -0.42f;                //slightly above horizontal
    private static final float FALL_ARMS_OUT = 0.62f;             //wide, canopy
    private static final float FALL_LEAN = 0.14f;
    private static final float FALL_LOOK_DOWN = 0.22f;            //let the eyes check the floor below

    // ----- Tuning (wall-run) -----
    /** Fraction-per-tick the wall pose eases in/out so it never snaps. */
    private static final float WALL_EASE = 0.22f;
    /** Continuous body bank off the wall — degrees of Z-roll that ramps in with wall weight. */
    private static final float WALL_BANK = 34f;
    /** The hand on the wall side: reach forward and out toward the wall. */
    private static final float WALL_HAND = 1.3f, WALL_HAND_OUT = 1.05f;
    /** Full amplitude of the free arm's and the legs' pump. */
    private static final float WALL_PUMP = 1.05f;
    /** Pump cadence per tick at full wall pace. */
    private static final float PUMP_SPEED = 0.88f;
    /** Body roll toward the wall. */
    private static final float WALL_BODY_LEAN = 0.3f;

    // ----- Tuning (grounded gait) -----
    /** Leg swing amplitude at walking / sprinting pace (radians). */
    private static final float WALK_LEG = 0.62f, RUN_LEG = 0.92f;
    /** Arm swing at walking / sprinting pace. */
    private static final float WALK_ARM = 0.34f, RUN_ARM = 0.62f;
    /** Body dip on footfall / a slight foot-staggered roll / lean into the run. */
    private static final float WALK_BOB = 0.45f, RUN_BOB = 0.80f;
    private static final float WALK_ROLL = 0.025f, RUN_ROLL = 0.04f;
    private static final float WALK_LEAN = 0.06f, RUN_LEAN = 0.15f;
    /** Base stance: feet a little apart with arms held a touch out from the body. */
    private static final float STANCE = 0.04f, ARMS_OUT = 0.08f;
    /** Downward speed per tick above which the player counts as really falling. */
    private static final double REAL_AIR = 0.12;

    private ExoPose() {}

    // ===== State machine =====

    private static final Map<Player, ExoState> STATE = new WeakHashMap<>();

    /**
     * State is keyed weakly by the player object, so an entry goes away once that player is no
     * longer referenced. The first lookup for a player starts them with a fresh default record.
     */
    private static ExoState state(Player p) {
        return STATE.computeIfAbsent(p, k -> new ExoState());
    }

    /**
     * A dash or leap just started: record its direction so the launch pose and the bank can follow it.
     */
    public static void launched(Player player, float forward, float side) {
        ExoState data = state(player);
        // Launch timing is measured from this tick. The pose plays for LAUNCH_TICKS after it,
        // unless a touchdown clears it first.
        data.launchedAt = player.tickCount;
        data.launchFwd = forward;
        data.launchSide = side;
        // A suited launch lets a drop between WORTH_IT (2) and BIG_DROP (5) still play the
        // landing.
        data.usedSuit = true;
        // Leaping back up arms a fresh landing.
        data.landedAt = Integer.MIN_VALUE;
    }

    /** Track airborne → landing transitions from the client position fields. */
    private static ExoState track(AbstractClientPlayer p) {
        ExoState s = state(p);
        // The pose hook runs every render frame, but the eases and counters below must advance
        // once per tick. Without this guard they would speed up with the frame rate.
        if (s.countedAt == p.tickCount) return s;
        s.countedAt = p.tickCount;

        boolean down = p.onGround();
        // Measured from last tick's position, so it is a per-tick speed in blocks.
        double yVel = p.getY() - p.yOld; // negative while falling

        if (down) {
            if (!s.wasDown) {
                // Height fallen since the highest point of this airborne stretch.
                double drop = s.peak - p.getY();
                // Example: a suited 4-block drop lands at weight 4/6 = 0.67. The same drop without
                // the suit plays nothing. A 2-block suited drop clamps up to 0.4, and any drop
                // over 6 clamps to 1.
                if (drop >= WORTH_IT && (s.usedSuit || drop >= BIG_DROP)) {
                    s.landedAt = p.tickCount;
                    //Sized to the drop — see FULL_DROP.
                    s.landWeight = Mth.clamp((float) drop / FULL_DROP, 0.4f, 1.0f);
                    //Only the local player's own landing shakes the screen.
                    if (p == Minecraft.getInstance().player) {
                        // Runs only on the tick of touchdown, because wasDown is false just this
                        // once.
                        ExoShake.hit(s.landWeight);
                    }
                }
                // Cleared on every touchdown, even one too small to play a landing, so a launch
                // pose never outlives the jump.
                s.launchedAt = Integer.MIN_VALUE; //touchdown spends the launch
                s.usedSuit = false;
            }
            // While grounded, the peak follows the current height, so the next drop is measured
            // from the point of take-off.
            s.peak = p.getY();
        } else {
            // A landing still playing is cut off the moment the player leaves the ground again.
            if (s.wasDown) s.landedAt = Integer.MIN_VALUE; //leaving the ground voids any pending landing
            s.peak = Math.max(s.peak, p.getY());
        }
        s.wasDown = down;

        // Wall-run weight: only known for the local player. Low-passed so it never snaps in and out.
        int side = p == Minecraft.getInstance().player
                ? ExoControls.wallSide(p) : 0;
        boolean wall = side != 0 && !down;
        // The side is kept after the wall ends, so the ease-out keeps banking toward the same
        // wall.
        if (wall) s.wallSide = side;
        // Low-pass at 0.22 per tick: the weight reaches 0.22 after one tick and about 0.92 after
        // ten, and falls off the same way.
        s.wall += ((wall ? 1f : 0f) - s.wall) * WALL_EASE;
        // Advance the run cadence only while the wall-run is live.
        if (s.wall > 0.01f) {
            // Wall pace 0..1 maps to a cadence of 0.528..0.88 radians per tick. wallRun uses the
            // same mapping for its between-tick interpolation.
            float pace = Mth.lerp(ExoControls.wallPace(), 0.528f, PUMP_SPEED);
            s.wallPhase += pace;
        } else {
            s.wallPhase = 0f;
        }

        // Free-flight weight: airborne, falling, and NOT pinned to a wall.
        boolean fall = !down && yVel < -REAL_AIR && !wall;
        // Eases at 0.15 per tick, so a short drop below REAL_AIR speed never builds much weight.
        s.falling += ((fall ? 1f : 0f) - s.falling) * FALL_EASE;

        // Body bank during a launch: a side burst banks you toward the burst, easing in and out.
        boolean levelLeap = s.launchedAt != Integer.MIN_VALUE && !down
                && (p.tickCount - s.launchedAt) < LAUNCH_TICKS;
        // Example: launchSide 1 targets a 20° bank. The bank eases back toward 0 once the launch
        // window ends or the player lands.
        float sideLeanTarget = levelLeap ? s.launchSide * LEAP_BANK : 0f;
        s.sideLean += (sideLeanTarget - s.sideLean) * 0.28f;
        return s;
    }

    // ===== Whole-body bank =====

    /**
     * Visually rotate the whole rendered player body by the wall-run bank plus the launch bank.
     * Pushed at {@code Pre}, popped at {@code Post}.
     *
     * <p>Rotated about the model's vertical center and yaw-compensated so it banks relative to the
     * world, not the facing.
     */
    @SubscribeEvent
    public static void onRenderPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!ValvirelItem.wornBy(player)) return;
        ExoState s = state(player);
        // Wall and launch banks add. Example: wallSide 1 at full wall weight with no launch gives
        // -34°.
        float degrees = -s.wallSide * WALL_BANK * s.wall + s.sideLean;
        // Tiny banks skip the push entirely. pushed stays false, so Post pops nothing and the
        // stack stays balanced.
        if (Math.abs(degrees) <= 0.5f) return;

        PoseStack pose = event.getPoseStack();
        pose.pushPose();
        // Set right after the push, so Post pops exactly once for each push.
        s.pushed = true;
        // Model origin is at the feet; rotate about the visual center, in the world frame.
        pose.translate(0, player.getBbHeight() * 0.5, 0);
        float yaw = Mth.rotLerp(event.getPartialTick(), player.yBodyRotO, player.yBodyRot);
        pose.mulPose(Axis.YP.rotationDegrees(-yaw)); // to body space
        pose.mulPose(Axis.ZP.rotationDegrees(degrees));
        pose.mulPose(Axis.YP.rotationDegrees(yaw)); // back out
        pose.translate(0, -player.getBbHeight() * 0.5, 0);
    }

    /** Restore the pose stack after the player has been rendered. */
    @SubscribeEvent
    public static void onRenderPost(RenderPlayerEvent.Post event) {
        // A plain get, so rendering the suit-less players never creates state entries for them.
        ExoState s = STATE.get(event.getEntity());
        if (s != null && s.pushed) {
            s.pushed = false;
            event.getPoseStack().popPose();
        }
    }

    // ===== Pose assembly =====

    public static void pose(PlayerModel<?> model, AbstractClientPlayer player, float limbSwing,
                            float limbSwingAmount, float ageInTicks) {
        if (!ValvirelItem.wornBy(player)) return;

        ExoState s = track(player);
        // Fraction of the way into the current tick, used to make tick-based timers smooth between
        // ticks.
        float frac = ageInTicks - Mth.floor(ageInTicks); // per-render partial tick
        float since = player.tickCount - s.landedAt + frac;

        // A wall-run beats every other pose.
        if (s.wall > 0.01f) {
            // The poses are exclusive and checked in priority order: wall-run, landing, launch,
            // fall, then ground gait. Each one returns once it has posed the model.
            wallRun(model, s, ageInTicks);
            return;
        }

        // Landing outranks the launch.
        if (s.landedAt != Integer.MIN_VALUE && since >= 0f && since < LANDING_TICKS) {
            // The landing plays for LANDING_TICKS (24) from touchdown.
            landing(model, s, since);
            return;
        }

        float sinceLaunch = player.tickCount - s.launchedAt + frac;
        if (s.launchedAt != Integer.MIN_VALUE && sinceLaunch >= 0f && sinceLaunch < LAUNCH_TICKS) {
            // The launch plays for LAUNCH_TICKS (15) unless a landing is already running.
            launch(model, s, sinceLaunch);
            return;
        }

        if (s.falling > 0.01f) {
            falling(model, player, s, ageInTicks);
            return;
        }

        // Otherwise only a plain run on the ground gets its own gait; everything else stays vanilla.
        if (player.onGround() && limbSwingAmount > 0.02f && !player.isCrouching() && !player.isPassenger()) {
            // Crouching, riding, standing still or airborne without enough fall weight all keep
            // the pose vanilla already set.
            onFoot(model, player, limbSwing, limbSwingAmount);
        }
    }

    // ===== Free fall — level into a leg-spread, with flutter =====

    /**
     * Levelled fall into a leg-spread: the legs spread ({@code zRot} on each leg) with a gentle
     * out-of-phase flutter, and the arms open wide to a canopy.
     */
    private static void falling(PlayerModel<?> model, AbstractClientPlayer player, ExoState s, float ageInTicks) {
        // Every target is blended from vanilla's pose by the fall weight, so the spread grows in
        // as the fall builds instead of snapping.
        float w = s.falling;
        float flutter = Mth.sin(ageInTicks * 0.19f) * 0.07f; //swim gently on top of the spread, not instead of it
        float cx = Mth.sin(ageInTicks * 0.11f) * 0.05f;      //a slow drift keeps it off a metronome

        model.rightLeg.xRot = Mth.lerp(w, model.rightLeg.xRot, FALL_LEGS + flutter);
        model.leftLeg.xRot  = Mth.lerp(w, model.leftLeg.xRot,  FALL_LEGS - flutter);
        model.rightLeg.zRot = Mth.lerp(w, model.rightLeg.zRot,  FALL_LEGS_APART);
        model.leftLeg.zRot  = Mth.lerp(w, model.leftLeg.zRot, -FALL_LEGS_APART);
        // Arms levelled to a canopy: hands a touch above the shoulders, wide. An arm busy with an
        // attack swing is left alone.
        HumanoidArm swinging = swingingArm(model, player);
        // A null result (no attack swing) lets both arms take the canopy.
        if (swinging != HumanoidArm.RIGHT) {
            model.rightArm.xRot = Mth.lerp(w, model.rightArm.xRot, FALL_ARMS + cx);
            model.rightArm.zRot = Mth.lerp(w, model.rightArm.zRot,  FALL_ARMS_OUT);
        }
        if (swinging != HumanoidArm.LEFT) {
            model.leftArm.xRot = Mth.lerp(w, model.leftArm.xRot,  FALL_ARMS - cx);
            model.leftArm.zRot = Mth.lerp(w, model.leftArm.zRot, -FALL_ARMS_OUT);
        }
        model.body.xRot = Mth.lerp(w, model.body.xRot, FALL_LEAN);
        // The head follows at 70% of the weight, so it lags the body.
        model.head.xRot = Mth.lerp(w * 0.7f, model.head.xRot, FALL_LOOK_DOWN);
        dress(model);
    }

    // ===== Launch — leap OR dash =====

    /**
     * A two-beat launch: the legs drive and the arms shoot up out of the floor, then both tuck while
     * the body leans toward the burst and the legs splay toward a side burst. The whole pose fades
     * back to the vanilla pose over the last ticks of the launch.
     */
    private static void launch(PlayerModel<?> model, ExoState s, float since) {
        // drive runs from 1 at launch down to 0 at tick 5. At tick 2.5 it is 0.5, and smoothstep
        // keeps it at 0.5 there while flattening both ends.
        float drive = Mth.clamp(1f - since / DRIVE_TICKS, 0f, 1f);
        drive = drive * drive * (3f - 2f * drive); //smoothstep — a hard leg-snap reads as rigged
        // Fades the launch pose out over its last 4.5 ticks.
        float level = Mth.clamp(1f - (since - 10.5f) / 4.5f, 0f, 1f);

        float fwd = s.launchFwd;
        float side = s.launchSide;

        // The side splay scales from full at launch down to SWING_SETTLE (0.45) by tick 15.
        float rate = Mth.lerp(Mth.clamp(since / LAUNCH_TICKS, 0f, 1f), 1.0f, SWING_SETTLE);
        // Example: full-forward fwd 1 after the drive gives 0.26 rad of lean. Full-backward gives
        // -0.13.
        float pitch = DRIVE_ARCH * drive + (fwd >= 0f ? fwd * AIM_LEAN : fwd * AIM_LEAN_BACK);

        model.body.xRot = Mth.lerp(level, model.body.xRot, pitch);
        model.body.zRot = Mth.lerp(level, model.body.zRot, 0f);

        // Pitching the body about the hips moves the hips; follow that, capped.
        float hipZ = Mth.clamp(Mth.sin(pitch) * TORSO * level, -HIP_CHASE_CAP, HIP_CHASE_CAP);
        // Example: pitch 0.26 gives hipZ = sin(0.26)·11.5 ≈ 2.96, just under the cap of 3, and
        // hipY = (1-cos 0.26)·11.5 ≈ 0.39.
        float hipY = Mth.clamp((1f - Mth.cos(pitch)) * TORSO * level, -HIP_CHASE_CAP, HIP_CHASE_CAP);
        // These positions are set outright, not lerped, and return to 12 and 0.1 when the offsets
        // reach zero.
        model.rightLeg.y = 12f - hipY;
        model.leftLeg.y  = 12f - hipY;
        model.rightLeg.z = 0.1f + hipZ;
        model.leftLeg.z  = 0.1f + hipZ;

        // Full drive lifts the legs by 0.18. After the drive they tuck to -0.5, and they trail
        // further back as the forward burst grows.
        float legX = Mth.lerp(drive, TUCK_LEGS, DRIVE_LEGS) - fwd * AIM_LEG_TRAIL;
        float launchRoll = side * LEAP_PENDULUM * rate;
        model.rightLeg.xRot = Mth.lerp(level, model.rightLeg.xRot, legX);
        model.leftLeg.xRot  = Mth.lerp(level, model.leftLeg.xRot, legX);
        model.rightLeg.zRot = Mth.lerp(level, model.rightLeg.zRot, launchRoll + STANCE);
        model.leftLeg.zRot  = Mth.lerp(level, model.leftLeg.zRot, launchRoll - STANCE);
        // The yaw is zeroed outright so that no vanilla leg twist survives under the launch pose.
        model.rightLeg.yRot = 0f;
        model.leftLeg.yRot  = 0f;

        // Arms: hard up in the drive, then tucked and spread.
        float armX = Mth.lerp(drive, TUCK_ARMS, DRIVE_ARMS_UP);
        float armZ = side * LEAP_PENDULUM * 0.5f * rate;
        float spread = Mth.lerp(drive, TUCK_SPREAD, 0.1f);
        model.rightArm.xRot = Mth.lerp(level, model.rightArm.xRot, armX);
        model.leftArm.xRot  = Mth.lerp(level, model.leftArm.xRot, armX);
        model.rightArm.zRot = Mth.lerp(level, model.rightArm.zRot, armZ + spread);
        model.leftArm.zRot  = Mth.lerp(level, model.leftArm.zRot, armZ - spread);
        model.rightArm.yRot = 0f;
        model.leftArm.yRot  = 0f;
        model.head.zRot = Mth.lerp(level, model.head.zRot, -side * LEAP_HEAD_LEVEL);
        dress(model);
    }

    // ===== Landing — absorb =====

    /**
     * Hard landing: brief snap down, a HELD crouch on the floor, then a spring recovery back to
     * idle. Depth scales with drop height ({@code landWeight}); the body is pitched over the feet
     * with the right fist down, the left arm flung wide and the legs bent.
     */
    private static void landing(PlayerModel<?> model, ExoState s, float since) {
        float env;
        if (since < IMPACT) {
            // Example: at tick 1, t is 0.5 and the ease-out gives 0.75.
            float t = since / IMPACT;
            env = 1f - (1f - t) * (1f - t); // snap down (ease-out)
        } else if (since < HOLD) {
            env = 1f;                        // held against the floor
        } else {
            // Example: at tick 16.5, r is 0.5 and env is 0.5. At tick 24, env is 0 and the crouch
            // is fully undone.
            float r = (since - HOLD) / (LANDING_TICKS - HOLD);
            env = 1f - r * r * (3f - 2f * r);  // spring back (ease in-out)
        }
        // Scaled by the drop weight, so a minimum landing never sinks deeper than 40%.
        env = Mth.clamp(env * s.landWeight, 0f, 1f);

        // The head drops with the impact and lifts back on its own, faster ramp.
        float grounded = since < IMPACT ? since / IMPACT
                : Mth.clamp(1f - (since - IMPACT) / 13.200001f, 0f, 1f);
        // The head ramps in over IMPACT and is back up by about tick 15.2, well before the body
        // recovers at 24.
        grounded *= s.landWeight;

        float drop = LAND_SINK * env;

        // These are assigned outright rather than lerped. With every value scaled by env, the pose
        // lands exactly back on the base positions when env reaches 0.
        model.body.xRot = LAND_LEAN * env;
        model.body.y    = drop;
        model.body.z    = 1.5f * env;   // roll the torso forward over the feet

        // Looking down at the floor.
        model.head.y   = drop;
        model.head.z   = 1.0f * env;
        model.head.xRot = Mth.lerp(grounded, model.head.xRot, HEAD_DOWN);

        // Arms drop with the body.
        model.rightArm.y = 2f + drop;
        model.leftArm.y  = 2f + drop;

        //Right fist down.
        model.rightArm.xRot = FIST_DOWN * env;
        model.rightArm.zRot = 0.14f * env;
        model.rightArm.z    = 1.5f * env;
        //Left swings wide.
        model.leftArm.xRot  = TRAIL_ARM * env;
        model.leftArm.zRot  = -TRAIL_OUT * env;

        //Right knee bent back, left foot out front.
        model.rightLeg.xRot = KNEE_BACK * env;
        model.rightLeg.z = 0.1f + 3f * env;
        model.leftLeg.xRot  = FOOT_FORWARD * env;
        model.leftLeg.z = 0.1f - 1f * env;
        model.rightLeg.zRot = 0.08f * env;
        model.leftLeg.zRot  = -0.06f * env;

        dress(model);
    }

    // ===== Wall-run =====

    /**
     * The hand on the wall side reaches forward and out to the wall, while the free arm and the
     * legs pump on the run's cadence clock. Body and head roll with the wall side; reach and
     * commitment grow with the wall pace.
     */
    private static void wallRun(PlayerModel<?> model, ExoState s, float ageInTicks) {
        float w = s.wall;
        int side = s.wallSide;
        float pace = ExoControls.wallPace();
        // Pump amplitude grows from 0.5775 to WALL_PUMP (1.05) with pace, and commitment grows
        // from 0.65 to 1.
        float reach = Mth.lerp(pace, 0.5775f, WALL_PUMP);
        float commit = Mth.lerp(pace, 0.65f, 1f);
        // Interpolate the cadence clock between ticks at the same rate it advances.
        float frac = ageInTicks - Mth.floor(ageInTicks);
        float cadence = Mth.lerp(pace, 0.528f, PUMP_SPEED);
        // The tick-stepped phase is advanced by the fraction of one more tick's step, so the pump
        // stays smooth between ticks.
        float cycle = Mth.sin(s.wallPhase + frac * cadence) * reach;

        // A positive side puts the right hand on the wall and the left arm on the pump. A negative
        // side swaps them.
        boolean rightHand = side > 0;
        float nearX = -WALL_HAND * commit;
        float nearZ = WALL_HAND_OUT * side;
        if (rightHand) {
            model.rightArm.xRot = Mth.lerp(w, model.rightArm.xRot, nearX);
            model.rightArm.zRot = Mth.lerp(w, model.rightArm.zRot, nearZ);
            model.leftArm.xRot  = Mth.lerp(w, model.leftArm.xRot, cycle);
            model.leftArm.zRot  = Mth.lerp(w, model.leftArm.zRot, -0.1f);
        } else {
            model.leftArm.xRot  = Mth.lerp(w, model.leftArm.xRot, nearX);
            model.leftArm.zRot  = Mth.lerp(w, model.leftArm.zRot, nearZ);
            model.rightArm.xRot = Mth.lerp(w, model.rightArm.xRot, cycle);
            model.rightArm.zRot = Mth.lerp(w, model.rightArm.zRot, 0.1f);
        }

        // The legs pump opposite each other, at 90% of the arm amplitude.
        model.rightLeg.xRot = Mth.lerp(w, model.rightLeg.xRot, -cycle * 0.9f);
        model.leftLeg.xRot  = Mth.lerp(w, model.leftLeg.xRot, cycle * 0.9f);
        model.rightLeg.zRot = Mth.lerp(w, model.rightLeg.zRot, 0.07f);
        model.leftLeg.zRot  = Mth.lerp(w, model.leftLeg.zRot, -0.07f);

        model.body.zRot = Mth.lerp(w, model.body.zRot, WALL_BODY_LEAN * side * commit);
        model.head.zRot = Mth.lerp(w, model.head.zRot, -0.36f * side * commit);
        model.head.yRot = Mth.lerp(w, model.head.yRot, -0.35f * side * commit);

        dress(model);
    }

    // ===== On foot =====

    /**
     * The grounded gait, restrained at walking pace and driven when sprinting: an arm/leg swing
     * keyed to the run cycle, a body dip on each footfall, a lean into the run, and a slight
     * foot-staggered roll.
     */
    private static void onFoot(PlayerModel<?> model, AbstractClientPlayer player,
                               float limbSwing, float limbSwingAmount) {
        boolean sprint = player.isSprinting();
        // Capped at 1 so fast movement never pushes the swing past its full amplitude.
        float amount = Math.min(1f, limbSwingAmount);
        // s runs -1..1 over each stride. Its zero crossings are where the legs pass each other.
        float s = Mth.cos(limbSwing * 0.6662f);
        // Ease the cosine toward its peaks so each foot dwells at the end of its stride.
        float stride = Math.copySign((float) Math.pow(Math.abs(s), 0.72), s);

        // Example: s 0.5 becomes 0.5^0.72 ≈ 0.61, so each foot holds near its peak longer.
        float swing = sprint ? RUN_LEG : WALK_LEG;
        float amp   = sprint ? RUN_ARM : WALK_ARM;
        float bob   = sprint ? RUN_BOB : WALK_BOB;
        float roll  = sprint ? RUN_ROLL : WALK_ROLL;
        float lean  = sprint ? RUN_LEAN : WALK_LEAN;

        // Legs: swing opposite each other, feet slightly apart.
        model.rightLeg.xRot = stride * swing * amount;
        model.leftLeg.xRot  = -stride * swing * amount;
        model.rightLeg.yRot = 0;
        model.leftLeg.yRot  = 0;
        model.rightLeg.zRot = STANCE;
        model.leftLeg.zRot  = -STANCE;

        // Arms: each swings opposite its own leg; an arm busy with an attack swing is left alone.
        HumanoidArm swinging = swingingArm(model, player);
        if (swinging != HumanoidArm.RIGHT) {
            model.rightArm.xRot = -stride * amp * amount;
            model.rightArm.zRot = ARMS_OUT;
            model.rightArm.yRot = 0;
        }
        if (swinging != HumanoidArm.LEFT) {
            model.leftArm.xRot = stride * amp * amount;
            model.leftArm.zRot = -ARMS_OUT;
            model.leftArm.yRot = 0;
        }

        // Body dips on footfall + leans INTO the run.
        float dip = (1f - Math.abs(s)) * bob * amount;
        // The dip is deepest as the legs pass (s = 0) and zero at the stride ends. At full walking
        // amount it reaches 0.45.
        model.body.y = dip;
        model.head.y = dip;
        model.rightArm.y = 2f + dip;
        model.leftArm.y  = 2f + dip;
        model.body.xRot = lean * amount;
        model.body.zRot = s * roll * amount;
        model.head.zRot = -s * roll * 0.6f * amount;

        dress(model);
    }

    /** Which arm vanilla is currently swinging with its attack (null when no swing). */
    private static HumanoidArm swingingArm(PlayerModel<?> model, AbstractClientPlayer player) {
        // A null result means no swing is running, so the gait may pose both arms.
        if (model.attackTime <= 0.001f) return null;
        HumanoidArm main = player.getMainArm();
        // The off-hand swing maps to the arm opposite the player's main arm.
        return player.swingingArm == InteractionHand.MAIN_HAND ? main : main.getOpposite();
    }

    // ===== Shared helpers =====

    /** Re-sync second-layer parts (skin overlay) to their base parts. */
    private static void dress(PlayerModel<?> model) {
        // This must run after every base part is posed, or the skin overlay would show the
        // previous pose.
        model.rightSleeve.copyFrom(model.rightArm);
        model.leftSleeve.copyFrom(model.leftArm);
        model.rightPants.copyFrom(model.rightLeg);
        model.leftPants.copyFrom(model.leftLeg);
        model.jacket.copyFrom(model.body);
        model.hat.copyFrom(model.head);
    }
}
