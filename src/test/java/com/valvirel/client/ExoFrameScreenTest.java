/*
 * Opens the frame screen as a player would and checks what it draws. The player places a frame on
 * stone at the origin and uses its upper half, and progress is written straight into the server
 * menu's data. A tick then makes the client open ExoFrameScreen. It is rendered into a recording
 * GuiGraphics, and the test checks the recorded text, the scale of the last leg model drawn and
 * where the ghost of the wanted item sits.
 */
package com.valvirel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvirel.menu.ExoFrameMenu;
import com.valvirel.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCall;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The frame screen opened by a player's use of the frame and drawn part way through a build. */
class ExoFrameScreenTest {

    @Test
    void drawsTheHeadlineTheNeedsAndTheGhostOfTheWantedItem() {
        ModLoader.load(Dist.CLIENT);
        Minecraft mc = Minecraft.getInstance();
        mc.startSingleplayer();
        ServerLevel level = mc.getSingleplayerServer().overworld();
        ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        mc.player.setPos(0.5, 1, 4.5);
        mc.player.setYRot(180);
        mc.tick();
        player.gameMode.useItemOn(player, level, new ItemStack(ModItems.EXO_FRAME.get()), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, BlockPos.ZERO, false));
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.NORTH, BlockPos.ZERO.above(), false));
        ExoFrameMenu menu = (ExoFrameMenu) player.containerMenu;
        // 21 of 34 units is 61.8%, shown as 62%, and the body step reads 9/12.
        menu.data.set(0, 6);
        menu.data.set(1, 6);
        menu.data.set(2, 9); // legs built, the body at its first diamond step: 21 of 34 units
        mc.tick();
        ExoFrameScreen screen = assertInstanceOf(ExoFrameScreen.class, mc.screen);

        GuiGraphics g = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        screen.render(g, 0, 0, 0);
        // Writes the rendered screen to target/exo_frame_screen.png.
        g.saveImage(Path.of("target", "exo_frame_screen.png"));

        List<String> texts = g.calls.stream().filter(c -> c.kind().equals("text")).map(GuiCall::text).toList();
        // What is still needed at body step 9: x2 for the two diamond steps 9 and 10, x1 for the
        // core at step 11 and x10 for the arms' 5 + 5 iron units.
        assertTrue(texts.containsAll(List.of("62%", "Body", "9/12", "Needs:", "x10", "x2", "x1")), texts.toString());
        // No text may look like a dotted lower-case translation key; each one must appear as
        // resolved text.
        assertTrue(texts.stream().noneMatch(t -> t.matches("[a-z0-9_]+(\\.[a-z0-9_]+)+")), texts.toString());
        var legs = mc.renderBuffers().bufferSource().models;
        // The last model recorded is a leg piece whose pose scales the unit up vector by 2.8 × 16
        // = 44.8.
        assertEquals(2.8 * 16, legs.get(legs.size() - 1).pose().transformDirection(new Vector3f(0, 1, 0)).length(), 1e-4); // a block of leg
        GuiCall ghost = g.calls.stream().filter(c -> c.kind().equals("fake_item")).findFirst().orElseThrow();
        assertTrue(ghost.item().is(Items.DIAMOND));
        // The ghost sits 30 in from the left and top of the panel, which is centred: 222 wide and
        // 210 high, with integer halving of the leftover space.
        assertEquals((mc.getWindow().getGuiScaledWidth() - 222) / 2 + 30, ghost.x1());
        assertEquals((mc.getWindow().getGuiScaledHeight() - 210) / 2 + 30, ghost.y1());
    }
}
