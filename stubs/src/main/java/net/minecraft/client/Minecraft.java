// Stand-in for Minecraft 1.21.1 / Forge: the client; the host sets player, level and screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    /**
     * Fixed at 427 by 240 GUI pixels, whereas the game works these out from its framebuffer size
     * and GUI scale.
     */
    private final Window window = new Window(427, 240);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final GameRenderer gameRenderer = new GameRenderer(this);
    private boolean pause;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    private IntegratedServer singleplayerServer;
    private final Map<Entity, Entity> clientCopies = new HashMap<>();

    /** Host: the new client becomes the instance. */
    public Minecraft() { instance = this; }
    public static Minecraft getInstance() { return instance; }
    public boolean isPaused() { return pause; }
    public Window getWindow() { return window; }

    /** Host: the game pauses while a pausing screen is open in singleplayer. */
    public void setPaused(boolean pause) { this.pause = pause; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public ModelManager getModelManager() { return modelManager; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    /** Host: a singleplayer world: the integrated server's world and player, and the client's view of them. */
    public void startSingleplayer() {
        singleplayerServer = new IntegratedServer();
        ServerLifecycleHooks.setCurrentServer(singleplayerServer);
        ServerLevel overworld = singleplayerServer.overworld();
        level = new ClientLevel();
        overworld.setClientView(level);
        ServerPlayer serverPlayer = new ServerPlayer(overworld);
        singleplayerServer.getPlayerList().getPlayers().add(serverPlayer);
        overworld.addFreshEntity(serverPlayer);
        player = new LocalPlayer(level);
        level.addFreshEntity(player);
        clientCopies.put(serverPlayer, player);
    }

    /** One client tick: ClientTickEvent START, the player and the server tick, what the server sends, END. */
    public void tick() {
        // Unlike the game, where the integrated server ticks on its own thread at its own pace,
        // each client tick here runs exactly one server tick in step, so tests can count ticks on
        // both sides alike.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!pause && singleplayerServer != null) {
            player.setOldPosAndRot();
            player.tickCount++;
            player.tick();
            ServerPlayer serverPlayer = singleplayerServer.getPlayerList().getPlayers().get(0);
            // the movement packet: the server moves its player by the client's move and checks the fall itself
            serverPlayer.setPos(player.getX(), serverPlayer.getY(), player.getZ());
            serverPlayer.moveVertically(player.getY() - serverPlayer.getY(), player.onGround());
            serverPlayer.setYRot(player.getYRot());
            serverPlayer.setXRot(player.getXRot());
            singleplayerServer.tickServer();
            sendToClient(serverPlayer);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** What the server sends each tick: the player's inventory, health and abilities, the open menu, the entities. */
    private void sendToClient(ServerPlayer serverPlayer) {
        // Every tick copies all slots, health, two abilities and each entity's position, motion,
        // angles and synched data outright, whereas the game sends packets only for what changed
        // and interpolates entity moves on the client.
        for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
            player.getInventory().setItem(i, serverPlayer.getInventory().getItem(i).copy());
        }
        player.setHealth(serverPlayer.getHealth());
        player.getAbilities().instabuild = serverPlayer.getAbilities().instabuild;
        player.getAbilities().flying = serverPlayer.getAbilities().flying;
        syncMenu(serverPlayer);
        ServerLevel overworld = singleplayerServer.overworld();
        for (Entity entity : overworld.getAllEntities()) {
            Entity copy = clientCopies.computeIfAbsent(entity, e -> {
                Entity made = e.getType().create(level);
                made.setPos(e.position()); // the spawn packet carries the position
                level.addFreshEntity(made);
                return made;
            });
            if (copy == player) continue;
            copy.setOldPosAndRot();
            copy.tickCount++;
            copy.tick();
            copy.setPos(entity.position());
            copy.setDeltaMovement(entity.getDeltaMovement());
            copy.setYRot(entity.getYRot());
            copy.setXRot(entity.getXRot());
            copy.getEntityData().assignValues(entity.getEntityData().getAll());
            if (entity instanceof Projectile shot && copy instanceof Projectile seen) {
                seen.setOwner(clientCopies.get(shot.getOwner()));
            }
        }
        clientCopies.entrySet().removeIf(e -> {
            if (overworld.getEntity(e.getKey().getId()) == e.getKey()) return false;
            e.getValue().discard();
            return true;
        });
        level.getAllEntities().stream().filter(Entity::isRemoved).forEach(level::removeEntity);
    }

    /** Opens the client's menu and screen when the server opens one, syncs it, and closes it with the server's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void syncMenu(ServerPlayer serverPlayer) {
        AbstractContainerMenu open = serverPlayer.containerMenu;
        if (open == null) {
            player.containerMenu = null;
            screen = null;
            return;
        }
        if (player.containerMenu == null || player.containerMenu.containerId != open.containerId) {
            // The client menu is built from the server menu's type and handed to it directly as
            // its synchronizer, instead of going through open-screen and slot packets.
            player.containerMenu = open.getType().create(open.containerId, player.getInventory());
            open.setSynchronizer(player.containerMenu);
            MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(open.getType());
            screen = constructor == null ? null
                    : constructor.create(player.containerMenu, player.getInventory(), serverPlayer.menuTitle);
            if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
        open.broadcastChanges();
    }
}
