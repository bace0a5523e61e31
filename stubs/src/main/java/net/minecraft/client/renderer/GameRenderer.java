// Stand-in for Minecraft 1.21.1 / Forge: renders a frame: the camera, its Forge angles, the world's entities.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }
    public Camera getMainCamera() { return mainCamera; }

    /** As the game: the camera set up on the player, ComputeCameraAngles posted and kept, then the level
     *  renderer's part: each entity drawn where it stands, the camera's own only when the view is detached. */
    public void renderLevel(DeltaTracker deltaTracker) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        CameraType view = minecraft.options.getCameraType();
        mainCamera.setup(minecraft.level, minecraft.player, !view.isFirstPerson(), view.isMirrored(), partialTick);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(
                partialTick, mainCamera.getYRot(), mainCamera.getXRot(), mainCamera.getRoll());
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());
        Entity eye = mainCamera.getEntity();
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (entity == eye && !mainCamera.isDetached()) continue;
            minecraft.getEntityRenderDispatcher().render(entity,
                    Mth.lerp(partialTick, entity.xo, entity.getX()) - Mth.lerp(partialTick, eye.xo, eye.getX()),
                    Mth.lerp(partialTick, entity.yo, entity.getY()) - Mth.lerp(partialTick, eye.yo, eye.getY()),
                    Mth.lerp(partialTick, entity.zo, entity.getZ()) - Mth.lerp(partialTick, eye.zo, eye.getZ()),
                    Mth.lerp(partialTick, entity.yRotO, entity.getYRot()), partialTick, new PoseStack(),
                    minecraft.renderBuffers().bufferSource(), 0xF000F0);
        }
    }
}
