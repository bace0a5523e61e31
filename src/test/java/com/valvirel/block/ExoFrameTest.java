/*
 * Tests the Exo Frame block end to end in an integrated single-player game. Before each test a
 * fresh world is set up: stone at the origin, and the player standing on stone four blocks south,
 * looking north. The tests place the frame through the server player's game mode, then drive it by
 * ticks, menu clicks, hopper calls and direct slot writes. place() and use() issue the same
 * useItemOn calls a right click would, frame() reads the block entity of the lower half, and
 * drops() gathers item entities so break and swap tests can count what came out. Server state is
 * read from level and player, while mc.level and mc.player show what the client holds.
 */
package com.valvirel.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvirel.client.ValvirelLayer;
import com.valvirel.item.ValvirelItem;
import com.valvirel.menu.ExoFrameMenu;
import com.valvirel.registry.ModBlocks;
import com.valvirel.registry.ModItems;
import com.valvirel.registry.ModMenus;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Exo Frame placed, used and broken by a player on the stand-in host's integrated game. */
class ExoFrameTest {

    /**
     * GROUND is the block the frame is placed on, so the frame's lower half sits at LOWER (0, 1,
     * 0) and its upper half at (0, 2, 0).
     */
    private static final BlockPos GROUND = new BlockPos(0, 0, 0);
    private static final BlockPos LOWER = GROUND.above();

    /**
     * mc is the client; level and player are the integrated server's overworld and the player
     * taken from it, and world() sets all three again before each test.
     */
    private Minecraft mc;
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Mods are loaded once for the class, on the client distribution, so renderers, menus and
     * screens are all available.
     */
    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void world() {
        mc = Minecraft.getInstance();
        mc.startSingleplayer();
        level = mc.getSingleplayerServer().overworld();
        // Takes the first player in the server's list, the one startSingleplayer joined, as the
        // server-side actor for every use and break.
        player = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level.setBlock(GROUND, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 0, 4), Blocks.STONE.defaultBlockState(), 3); // the player stands on it
        // Standing at (0.5, 1, 4.5) keeps the player south of the frame, which is why the placed
        // frame faces SOUTH in the first test.
        mc.player.setPos(0.5, 1, 4.5);
        mc.player.setYRot(180); // looking north, at the frame
    }

    /**
     * Clicks the top face of GROUND with a fresh frame item, after one tick of the client. Returns
     * true only if the lower half became an Exo Frame, so a blocked placement gives false rather
     * than failing.
     */
    private boolean place() {
        mc.tick();
        ItemStack frame = new ItemStack(ModItems.EXO_FRAME.get());
        player.gameMode.useItemOn(player, level, frame, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, GROUND, false));
        return level.getBlockState(LOWER).is(ModBlocks.EXO_FRAME.get());
    }

    /** The player uses one half of the frame, as a right click does. */
    private void use(BlockPos half) {
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.NORTH, half, false));
    }

    /**
     * The tests always read the block entity at LOWER, even after the upper half was used or a
     * hopper was involved; the cast needs a frame to be there.
     */
    private ExoFrameBlockEntity frame() {
        return (ExoFrameBlockEntity) level.getBlockEntity(LOWER);
    }

    /**
     * The timer assertions below count in these client ticks, e.g. ticks(99) versus ticks(1) for
     * the 100-tick module fit.
     */
    private void ticks(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    /**
     * Recomputed on each call from every item entity in the server level, so counts include both
     * block drops and modules ejected by a swap.
     */
    private List<ItemStack> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
    }

    @Test
    void placedTwoTallFacingThePlayerAndBrokenWhole() {
        assertTrue(place());
        assertTrue(level.getBlockState(LOWER.above()).is(ModBlocks.EXO_FRAME.get()));
        assertEquals(Direction.SOUTH, level.getBlockState(LOWER).getValue(ExoFrameBlock.FACING));
        // The client level already shows the upper half, without a further tick.
        assertTrue(mc.level.getBlockState(LOWER.above()).is(ModBlocks.EXO_FRAME.get()));
        frame().setItem(ExoFrameBlockEntity.SLOT_INPUT, new ItemStack(Items.IRON_INGOT, 5));

        // Breaking the upper half rather than the lower one checks that both halves go, and that
        // the input held by the lower half's block entity still drops: two stacks, one frame and
        // five iron ingots.
        player.gameMode.destroyBlock(LOWER.above());
        assertTrue(level.getBlockState(LOWER).isAir() && level.getBlockState(LOWER.above()).isAir());
        assertEquals(2, drops().size());
        assertEquals(1, drops().stream().filter(s -> s.is(ModItems.EXO_FRAME.get())).mapToInt(ItemStack::getCount).sum());
        assertEquals(5, drops().stream().filter(s -> s.is(Items.IRON_INGOT)).mapToInt(ItemStack::getCount).sum());
    }

    @Test
    void noRoomAboveNoFrameAndCreativeBreakDropsNoFrame() {
        // Stone in the upper half's space makes placement fail with nothing at LOWER; once that
        // block is removed, the same click succeeds.
        level.setBlock(LOWER.above(), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(place());
        level.removeBlock(LOWER.above(), false);
        assertTrue(place());
        frame().setItem(ExoFrameBlockEntity.SLOT_INPUT, new ItemStack(Items.IRON_INGOT, 5));
        // instabuild is the creative instant-build ability. With it the break yields no frame
        // item, but the five ingots still drop as the only stack.
        player.getAbilities().instabuild = true;
        player.gameMode.destroyBlock(LOWER.above());
        assertTrue(level.getBlockState(LOWER).isAir() && level.getBlockState(LOWER.above()).isAir());
        assertEquals(List.of(Items.IRON_INGOT), drops().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void eitherHalfOpensTheLowerHalfsMenuOnTheClient() {
        place();
        for (BlockPos half : List.of(LOWER.above(), LOWER)) {
            // Cleared each round so the instance check proves that this use opened the menu, not
            // the one from the previous half.
            player.containerMenu = null;
            use(half);
            ExoFrameMenu menu = assertInstanceOf(ExoFrameMenu.class, player.containerMenu);
            // A write to the block entity shows up in the menu's dock slot, so the menu is backed
            // by the lower half's container even when the upper half was used. After a tick the
            // client's open menu has the frame menu type.
            frame().setItem(ExoFrameBlockEntity.SLOT_DOCK, new ItemStack(ModItems.VALVIREL_CHEST.get()));
            assertTrue(menu.getSlot(ExoFrameMenu.SLOT_DOCK).hasItem());
            mc.tick();
            assertSame(ModMenus.EXO_FRAME.get(), mc.player.containerMenu.getType());
            // Emptied so the next half starts with an empty dock.
            frame().setItem(ExoFrameBlockEntity.SLOT_DOCK, ItemStack.EMPTY);
        }
    }

    /** Keeps the input fed with what the build wants, as a player would. */
    private void feed(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Item wanted = switch (ExoFrameBlockEntity.neededKind(player.containerMenu instanceof ExoFrameMenu m ? m.data : null)) {
                case ExoFrameBlockEntity.WANTS_DIAMOND -> Items.DIAMOND;
                case ExoFrameBlockEntity.WANTS_CORE -> ModItems.EXO_CORE.get();
                default -> Items.IRON_INGOT;
            };
            // Slot 0 gets one item of the wanted kind unless it already holds that kind; a
            // consumed item leaves the slot empty, so it is refilled on the next tick.
            if (!frame().getItem(0).is(wanted)) frame().setItem(0, new ItemStack(wanted));
            mc.tick();
        }
    }

    @Test
    void assemblyTakesIronDiamondsAndTheCoreStallsOnWrongInputAndSurvivesReload() {
        place();
        use(LOWER);
        ExoFrameMenu menu = (ExoFrameMenu) player.containerMenu;
        frame().setItem(0, new ItemStack(Items.DIAMOND));
        ticks(200);
        // Two hundred ticks with only a diamond in slot 0, while the first unit wants another
        // item, leave the count at 0: wrong input stalls the build.
        assertEquals(0, menu.data.get(0));
        feed(60);
        // One unit is built per 60 fed ticks.
        assertEquals(1, menu.data.get(0));
        // 60 + 60 × 14 + 30 = 930 ticks: 15 whole units (6 + 6 + 3 in data 0, 1 and 2) and 30
        // ticks into the sixteenth, which the client's copy of the menu shows in data 6.
        feed(60 * 14 + 30);
        assertEquals(List.of(6, 6, 3), List.of(menu.data.get(0), menu.data.get(1), menu.data.get(2)));
        assertEquals(30, ((ExoFrameMenu) mc.player.containerMenu).data.get(6));
        // After the reload a new menu, id 9, is made from the reloaded block entity and installed
        // as the player's menu, so feed reads its data; body step 3 was kept.
        level.reloadBlockEntities();
        menu = (ExoFrameMenu) frame().createMenu(9, player.getInventory(), player);
        player.containerMenu = menu;
        assertEquals(3, menu.data.get(2));
        feed(60 * 19); // the unit under way when saved starts over
        // The build is 34 units (6 + 6 + 12 + 5 + 5, as in neededKindFollowsTheBodySteps). 19
        // remain, and 19 × 60 = 1140 ticks still leave the dock empty. One more tick puts a
        // ValvirelItem in the dock and resets data 2 to 0.
        assertTrue(frame().getItem(ExoFrameBlockEntity.SLOT_DOCK).isEmpty());
        feed(1);
        assertTrue(frame().getItem(ExoFrameBlockEntity.SLOT_DOCK).getItem() instanceof ValvirelItem);
        assertEquals(0, menu.data.get(2));
    }

    /**
     * With data 0 and 1 both at 6, data 2 is the body step: steps 0–8 want kind 0, 9–10 kind 1 and
     * 11 kind 2. At 12, with data 3 still 0, the next unit wants iron again. With data 3 and 4
     * also at 5, currentPart gives -1.
     */
    @Test
    void neededKindFollowsTheBodySteps() {
        SimpleContainerData data = new SimpleContainerData(7);
        data.set(0, 6);
        data.set(1, 6);
        int[] expected = {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2};
        for (int have = 0; have < 12; have++) {
            data.set(2, have);
            assertEquals(expected[have], ExoFrameBlockEntity.neededKind(data), "body step " + have);
        }
        data.set(2, 12);
        assertEquals(ExoFrameBlockEntity.WANTS_IRON, ExoFrameBlockEntity.neededKind(data));
        data.set(3, 5);
        data.set(4, 5);
        assertEquals(-1, ExoFrameBlockEntity.currentPart(data));
    }

    @Test
    void moduleIsFittedAfter100TicksAndTheOldOneComesBackOrDrops() {
        place();
        ItemStack suit = new ItemStack(ModItems.VALVIREL_CHEST.get());
        frame().setItem(ExoFrameBlockEntity.SLOT_DOCK, suit);
        frame().setItem(ExoFrameBlockEntity.SLOT_UPGRADE, new ItemStack(ModItems.GRAPPLE_MODULE.get()));
        // After 99 ticks the suit has no module. The hundredth tick fits the grapple and uses up
        // the single module in the slot.
        ticks(99);
        assertEquals("", ValvirelItem.upgradeOf(suit));
        ticks(1);
        assertEquals("grapple", ValvirelItem.upgradeOf(suit));
        assertTrue(frame().getItem(ExoFrameBlockEntity.SLOT_UPGRADE).isEmpty());

        // Fitting a missile over the grapple puts the removed grapple back into the emptied
        // upgrade slot.
        frame().setItem(ExoFrameBlockEntity.SLOT_UPGRADE, new ItemStack(ModItems.MISSILE_MODULE.get()));
        ticks(100);
        assertEquals("missile", ValvirelItem.upgradeOf(suit));
        assertTrue(frame().getItem(ExoFrameBlockEntity.SLOT_UPGRADE).is(ModItems.GRAPPLE_MODULE.get()));

        // With two grapples, one is fitted and one stays in the slot, so the outgoing missile has
        // no room there and becomes the first item entity in the world.
        frame().setItem(ExoFrameBlockEntity.SLOT_UPGRADE, new ItemStack(ModItems.GRAPPLE_MODULE.get(), 2));
        ticks(100);
        assertEquals("grapple", ValvirelItem.upgradeOf(suit));
        assertEquals(1, frame().getItem(ExoFrameBlockEntity.SLOT_UPGRADE).getCount());
        assertTrue(drops().get(0).is(ModItems.MISSILE_MODULE.get()));

        ticks(150); // the same module again does nothing
        // After 150 more ticks the count is still 1, so the module was not consumed.
        assertEquals(1, frame().getItem(ExoFrameBlockEntity.SLOT_UPGRADE).getCount());
    }

    @Test
    void hoppersFeedMaterialsThroughTopAndSidesAndTakeTheSuitFromTheBottom() {
        place();
        ExoFrameBlockEntity frame = frame();
        // addItem returns what it could not insert. A module at the top comes back whole, and so
        // does a diamond at the bottom. A diamond through the east side goes in completely and
        // lands in the input slot.
        assertTrue(HopperBlockEntity.addItem(null, frame, new ItemStack(ModItems.GRAPPLE_MODULE.get()), Direction.UP)
                .is(ModItems.GRAPPLE_MODULE.get()));
        assertTrue(HopperBlockEntity.addItem(null, frame, new ItemStack(Items.DIAMOND), Direction.DOWN).is(Items.DIAMOND));
        assertTrue(HopperBlockEntity.addItem(null, frame, new ItemStack(Items.DIAMOND), Direction.EAST).isEmpty());
        assertTrue(frame.getItem(ExoFrameBlockEntity.SLOT_INPUT).is(Items.DIAMOND));
        frame.setItem(ExoFrameBlockEntity.SLOT_DOCK, new ItemStack(ModItems.VALVIREL_CHEST.get()));
        // With a suit docked, nothing can be taken through the top, while the bottom gives the
        // suit.
        assertTrue(HopperBlockEntity.takeItem(frame, Direction.UP).isEmpty());
        assertTrue(HopperBlockEntity.takeItem(frame, Direction.DOWN).is(ModItems.VALVIREL_CHEST.get()));
    }

    @Test
    void shiftClickRoutesEachItemToItsSlotAndBack() {
        place();
        use(LOWER);
        ExoFrameMenu menu = (ExoFrameMenu) player.containerMenu;
        player.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 10));
        player.getInventory().setItem(10, new ItemStack(ModItems.MISSILE_MODULE.get()));
        player.getInventory().setItem(11, new ItemStack(ModItems.VALVIREL_CHEST.get()));
        player.getInventory().setItem(12, new ItemStack(ModItems.EXO_MISSILE.get()));
        // Menu slots 3 to 6 hold inventory slots 9 to 12. Shift-clicking them sends the ten ingots
        // to the input, the missile module to the upgrade slot and the suit to the dock. The exo
        // missile fits nowhere and stays in slot 12.
        for (int slot = 3; slot < 7; slot++) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        assertEquals(10, menu.getSlot(ExoFrameMenu.SLOT_INPUT).getItem().getCount());
        assertTrue(menu.getSlot(ExoFrameMenu.SLOT_UPGRADE).getItem().is(ModItems.MISSILE_MODULE.get()));
        assertTrue(menu.getSlot(ExoFrameMenu.SLOT_DOCK).getItem().is(ModItems.VALVIREL_CHEST.get()));
        assertTrue(player.getInventory().getItem(12).is(ModItems.EXO_MISSILE.get()));
        // The dock takes a single item.
        assertEquals(1, menu.getSlot(ExoFrameMenu.SLOT_DOCK).getMaxStackSize());

        // Shift-clicking the input sends the ingots back to the player, where they land in
        // inventory slot 8.
        menu.clicked(ExoFrameMenu.SLOT_INPUT, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(8).is(Items.IRON_INGOT)); // the hotbar fills first
        assertTrue(menu.stillValid(player));
        // At (40, 1, 40) the player is about 56.6 blocks from the frame, and the menu stops being
        // valid.
        player.setPos(40, 1, 40);
        assertFalse(menu.stillValid(player));
    }

    @Test
    void rendererDrawsTheBuiltPiecesTurnedToTheFacing() {
        place();
        mc.tick();
        // The renderer gets the client's block entity, which learns of server-side changes only
        // after a tick; hence the tick before each render.
        ExoFrameBlockEntity seen = (ExoFrameBlockEntity) mc.level.getBlockEntity(LOWER);
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        // Cleared so the recorded models come from these renders alone.
        buffers.clear();
        mc.getBlockEntityRenderDispatcher().getRenderer(seen).render(seen, 0, new PoseStack(), buffers, 0, 0);
        // Just placed, with nothing built or docked, the frame draws no pieces.
        assertTrue(buffers.models.isEmpty());

        // A docked chest piece, once synced by the tick, makes the renderer draw five pieces, from
        // the legs up to the arms.
        frame().setItem(ExoFrameBlockEntity.SLOT_DOCK, new ItemStack(ModItems.VALVIREL_CHEST.get()));
        mc.tick();
        mc.getBlockEntityRenderDispatcher().getRenderer(seen).render(seen, 0, new PoseStack(), buffers, 0, 0);
        assertEquals(List.of(ValvirelLayer.RIGHT_LEG, ValvirelLayer.LEFT_LEG, ValvirelLayer.BODY,
                ValvirelLayer.RIGHT_ARM, ValvirelLayer.LEFT_ARM), buffers.models.stream().map(m -> m.model().id().id()).toList());
        // Facing south turns the pieces by 180 - 0 degrees: the body's x axis points west.
        assertEquals(-1, buffers.models.get(2).pose().m00() / Math.abs(buffers.models.get(2).pose().m00()), 1e-6);
        // The pose scales the body's unit up vector to 0.95.
        assertEquals(0.95, buffers.models.get(2).pose().transformDirection(new Vector3f(0, 1, 0)).length(), 1e-5); // 16 units of 0.059375
    }
}
