/*
 * Checks the suit's look on the client. frame() clears the recorded buffer, renders one level
 * frame and returns the models drawn. The tests then read the level's sounds and particles, the
 * camera's pitch and roll, the player model's part angles, and the pose stack depths recorded by
 * two event listeners. listen() registers those listeners once and switches to the third-person
 * back camera. DEPTHS keeps growing across tests, so last() reads only its final two entries.
 */
package com.valvirel.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvirel.item.UpgradeModuleItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RecordedModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Footfalls, camera shake, the suited pose and the suit layer, seen in the host's frames. */
class ExoLookTest extends SuitedGame {

    /** The pose stack's depth at Pre and at Post, after the mod's listeners. */
    private static final List<Integer> DEPTHS = new ArrayList<>();

    @BeforeAll
    static void listen() {
        Minecraft.getInstance().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // Pre and Post each add one depth per rendered player, so after a frame the last two
        // entries are that frame's Pre and Post depths.
        MinecraftForge.EVENT_BUS.addListener(RenderPlayerEvent.Pre.class, e -> DEPTHS.add(e.getPoseStack().depth()));
        MinecraftForge.EVENT_BUS.addListener(RenderPlayerEvent.Post.class, e -> DEPTHS.add(e.getPoseStack().depth()));
    }

    private List<RecordedModel> frame() {
        mc.renderBuffers().bufferSource().clear();
        mc.gameRenderer.renderLevel(ignored -> 0F);
        return mc.renderBuffers().bufferSource().models;
    }

    private void tickAndFrame(int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.tick();
            frame();
        }
    }

    @SuppressWarnings("unchecked")
    private PlayerModel<?> model() {
        // The live model of the client player's renderer, whose part angles the most recent frame
        // set.
        return ((LivingEntityRenderer<?, PlayerModel<?>>) mc.getEntityRenderDispatcher().getRenderer(mc.player)).getModel();
    }

    /**
     * Pitches of the netherite step sounds, in the order they were played.
     */
    private List<Float> steps() {
        return mc.level.sounds.stream().filter(s -> s.sound() == SoundEvents.NETHERITE_BLOCK_STEP).map(s -> s.pitch()).toList();
    }

    @Test
    void footfallsEveryStrideAlternateWithDustAndShakeThenTheTakeOff() {
        mc.level.sounds.clear();
        mc.level.particles.clear();
        double z0 = mc.player.getZ();
        mc.player.input.forwardImpulse = 1;
        float kick = 0;
        // n holds the step count before each tick, so kick adds the camera pitch only on ticks
        // that produced a new footfall.
        for (int i = 0, n = 0; i < 60; i++, n = steps().size()) {
            tickAndFrame(1);
            if (steps().size() > n) kick += Math.abs(mc.gameRenderer.getMainCamera().getXRot());
        }
        List<Float> steps = steps();
        // One footfall per 2.1 blocks walked, rounded down: 6.5 blocks gives 3 steps.
        assertEquals((int) ((mc.player.getZ() - z0) / 2.1), steps.size());
        for (int i = 1; i < steps.size(); i++) assertEquals(1.3F, steps.get(i - 1) + steps.get(i), 1e-6); // 0.62, 0.68
        // Each footfall also spawns one POOF particle.
        assertEquals(steps.size(), mc.level.particles.stream().filter(p -> p.type() == ParticleTypes.POOF).count());
        assertTrue(kick > 0);

        mc.player.input.forwardImpulse = 0;
        mc.level.sounds.clear();
        // Pressing jump gives the take-off: a piston extend at pitch 1.5, and the next frame has
        // the camera pitched.
        mc.options.keyJump.setDown(true);
        mc.tick();
        assertTrue(mc.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.PISTON_EXTEND && s.pitch() == 1.5F));
        frame();
        assertNotEquals(0F, mc.gameRenderer.getMainCamera().getXRot());
    }

    /** Camera pitch and roll as ExoShake kicks them at that amount. */
    private void shaken(float amount) {
        frame();
        float t = mc.player.tickCount;
        assertEquals(Mth.sin(t * 2.3F) * 5.5F * amount, mc.gameRenderer.getMainCamera().getXRot(), 1e-4);
        assertEquals(Mth.sin(t * 1.6F) * 3.2F * amount, mc.gameRenderer.getMainCamera().getRoll(), 1e-4);
    }

    @Test
    void shakeKicksDecaysHoldsWhilePausedAndTakesTheMaxNotTheSum() {
        shaken(0);
        ExoShake.hit(0.5F);
        shaken(0.5F);
        // One tick decays 0.5 to 0.36, a factor of 0.72. A paused tick keeps 0.36. A hit of 0.2
        // leaves 0.36 rather than summing to 0.56, and a hit of 0.9 replaces it.
        mc.tick();
        shaken(0.36F);
        mc.setPaused(true);
        mc.tick();
        shaken(0.36F);
        mc.setPaused(false);
        ExoShake.hit(0.2F);
        shaken(0.36F);
        ExoShake.hit(0.9F);
        shaken(0.9F);
    }

    @Test
    void suitedModelFallsSpreadLandsCrouchedUnsuitedStaysVanilla() {
        assertInstanceOf(ExoPlayerModel.class, model());
        mc.player.setPos(0.5, 30, 0.5);
        // After 15 ticks of falling from y 30, the arms and legs are spread.
        tickAndFrame(15);
        assertTrue(model().rightArm.zRot > 0.5F && model().leftArm.zRot < -0.5F); // arms out wide
        assertTrue(model().rightLeg.zRot > 0.1F && model().leftLeg.zRot < -0.1F); // legs spread
        for (int i = 0; i < 60 && !mc.player.onGround(); i++) tickAndFrame(1);
        tickAndFrame(1); // a tick into the landing from 6+ blocks: the crouch at 3/4
        // The crouch at 3/4 gives body y 9 × 0.75 = 6.75 and body xRot 0.95 × 0.75 = 0.7125.
        assertEquals(9F * 0.75F, model().body.y, 1e-4);
        assertEquals(0.95F * 0.75F, model().body.xRot, 1e-4);

        suit(null);
        mc.player.setPos(0.5, 30, 0.5);
        tickAndFrame(15);
        // Unsuited, the same fall leaves the model's plain values.
        assertEquals(0.005F, model().rightLeg.zRot);
        assertEquals(0F, model().body.y);
    }

    private static List<Integer> last() {
        return DEPTHS.subList(DEPTHS.size() - 2, DEPTHS.size());
    }

    @Test
    void bodyBankIsPushedAtPreAndPoppedAtPost() {
        tickAndFrame(1);
        // Standing, Pre and Post both see depth 1: no bank is pushed.
        assertEquals(List.of(1, 1), last()); // no bank standing
        mc.options.keyJump.setDown(true);
        tickAndFrame(1);
        mc.options.keyJump.setDown(false);
        tickAndFrame(1);
        // The held ground jump is released first, so this press with leftImpulse is an air jump.
        // Pre then sees depth 2, one pose pushed for the bank, and Post sees 1 after it is popped.
        mc.player.input.leftImpulse = 1; // an air jump to the left banks the body
        mc.options.keyJump.setDown(true);
        tickAndFrame(3);
        assertEquals(List.of(2, 1), last());
    }

    /** A piece's place in a part's frame, from the model's root. */
    private static Matrix4f in(ModelPart part) {
        // A fresh stack holding only the part's translation and rotation; its top pose is copied
        // out.
        PoseStack stack = new PoseStack();
        part.translateAndRotate(stack);
        return new Matrix4f(stack.last().pose());
    }

    @Test
    void layerDrawsPiecesInThePartsFramesPodsOrWinchNothingUnsuited() {
        for (String module : List.of(UpgradeModuleItem.MISSILE, UpgradeModuleItem.GRAPPLE)) {
            suit(module);
            List<RecordedModel> drawn = frame();
            // The piece after the body is a pod with the missile module and a winch with the
            // grapple.
            assertEquals(List.of(ValvirelLayer.BODY, module.equals(UpgradeModuleItem.MISSILE) ? ValvirelLayer.POD : ValvirelLayer.WINCH, ValvirelLayer.LEFT_ARM, ValvirelLayer.RIGHT_ARM,
                    ValvirelLayer.LEFT_LEG, ValvirelLayer.RIGHT_LEG), drawn.stream().map(m -> m.model().id().id()).toList());
            assertTrue(drawn.stream().noneMatch(m -> m.model().id().equals(ModelManager.MISSING_MODEL_VARIANT)));
            PlayerModel<?> model = model();
            // The root is recovered from the first drawn piece by undoing the body's frame. Each
            // piece must then equal root × its part's frame within 1e-4; the body appears twice
            // because the pod or winch is drawn in the body's frame.
            Matrix4f root = new Matrix4f(drawn.get(0).pose()).mul(in(model.body).invert());
            List<ModelPart> parts = List.of(model.body, model.body, model.leftArm, model.rightArm, model.leftLeg, model.rightLeg);
            for (int i = 0; i < 6; i++) assertTrue(new Matrix4f(root).mul(in(parts.get(i))).equals(drawn.get(i).pose(), 1e-4F));
        }
        // With the suit taken off, the layer draws nothing.
        suit(null);
        assertTrue(frame().isEmpty());
    }
}
