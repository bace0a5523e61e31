package com.valvirel.client;

import com.valvirel.block.ExoFrameBlockEntity;
import com.valvirel.menu.ExoFrameMenu;
import com.valvirel.registry.ModItems;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.model.data.ModelData;

/**
 * {@code ExoFrameScreen} renders the armorer's bay: a dark viewport that
 * holds the suit being assembled, the parts catalogue, and the fitting bar.
 * The slot and panel chrome is drawn by hand (flat fills and bevels); the
 * part models are drawn live on top of it.
 */
public class ExoFrameScreen extends AbstractContainerScreen<ExoFrameMenu> {

    // Flat palette: grey panel with a paired highlight/shadow bevel and a
    // dark outline. Status text stays dark for legibility on the grey ground;
    // glow colours carry status everywhere else.
    private static final int PANEL        = 0xFFC6C6C6;
    private static final int BEVEL_LIGHT  = 0xFFFFFFFF;
    private static final int BEVEL_DARK   = 0xFF555555;
    private static final int OUTLINE      = 0xFF000000;
    private static final int SLOT_DARK    = 0xFF373737;
    private static final int SLOT_MID     = 0xFF8B8B8B;
    private static final int TEXT         = 0xFF404040;
    private static final int FAINT        = 0xFF8B8B8B;
    private static final int DONE         = 0xFF3F8E3F;
    private static final int WELL         = 0xFF0C0E10;
    private static final int GLOW         = 0xFF3FD5FF;
    private static final int GLOW_DIM     = 0x203FD5FF;
    private static final int GLOW_TEXT    = 0xFF1E7A96;

    /** Suit pieces and their pivots, in part index order. */
    static final ResourceLocation[] PIECES = {
            ValvirelLayer.RIGHT_LEG, ValvirelLayer.LEFT_LEG, ValvirelLayer.BODY,
            ValvirelLayer.RIGHT_ARM, ValvirelLayer.LEFT_ARM};
    /**
     * PIVOTS rows line up with PIECES by index, and both must hold five entries for the loops over
     * parts.
     */
    static final float[][] PIVOTS = {
            {-1.9f, 12f, 0f}, {1.9f, 12f, 0f}, {0f, 0f, 0f},
            {-5f, 2f, 0f}, {5f, 2f, 0f}
    };

    private static final ItemStack GHOST_IRON = new ItemStack(Items.IRON_INGOT);
    private static final ItemStack GHOST_DIAMOND = new ItemStack(Items.DIAMOND);

    private ItemStack ghostCore = ItemStack.EMPTY;
    private ItemStack ghostModule = ItemStack.EMPTY;
    private ItemStack ghostSuit = ItemStack.EMPTY;

    public ExoFrameScreen(ExoFrameMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 222;
        this.imageHeight = 210;
    }

    @Override
    protected void init() {
        super.init();
        // Centres the title across the full panel width.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 7;
        this.inventoryLabelX = 30;
        this.inventoryLabelY = 116;
        // Ghost icons for empty slots; they are only drawn, never placed in a slot.
        this.ghostModule = new ItemStack(ModItems.TRIPLE_JUMP_MODULE.get());
        this.ghostSuit = new ItemStack(ModItems.VALVIREL_CHEST.get());
        this.ghostCore = new ItemStack(ModItems.EXO_CORE.get());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The tooltip goes last so it draws over the slots and labels.
        this.renderBackground(g, mouseX, mouseY, partialTick);
        super.render(g, mouseX, mouseY, partialTick);
        this.renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos, y = this.topPos;
        panel(g, x, y, this.imageWidth, this.imageHeight);

        int part = ExoFrameBlockEntity.currentPart(this.menu.data);
        int kind = ExoFrameBlockEntity.neededKind(this.menu.data);

        // Slot backgrounds: the three task slots, then the player inventory and hotbar.
        slot(g, x + ExoFrameMenu.INPUT_X, y + ExoFrameMenu.INPUT_Y);
        slot(g, x + ExoFrameMenu.UPGRADE_X, y + ExoFrameMenu.UPGRADE_Y);
        slot(g, x + ExoFrameMenu.DOCK_X, y + ExoFrameMenu.DOCK_Y);
        // Slots sit at an 18 px pitch. The third row ends at y + 182, leaving a 4 px gap above the
        // hotbar.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slot(g, x + 30 + col * 18, y + 128 + row * 18);
        for (int col = 0; col < 9; col++)
            slot(g, x + 30 + col * 18, y + 186);

        // A dim predictive ghost sits in a table slot until something is put
        // there. The feed slot shows the item the current step needs next.
        if (!this.menu.getSlot(ExoFrameMenu.SLOT_INPUT).hasItem() && part >= 0) {
            ItemStack wanted = switch (kind) {
                case ExoFrameBlockEntity.WANTS_DIAMOND -> GHOST_DIAMOND;
                case ExoFrameBlockEntity.WANTS_CORE -> this.ghostCore;
                default -> GHOST_IRON;
            };
            ghost(g, wanted, x + ExoFrameMenu.INPUT_X, y + ExoFrameMenu.INPUT_Y);
        }
        if (!this.menu.getSlot(ExoFrameMenu.SLOT_UPGRADE).hasItem())
            ghost(g, this.ghostModule, x + ExoFrameMenu.UPGRADE_X, y + ExoFrameMenu.UPGRADE_Y);
        if (!this.menu.getSlot(ExoFrameMenu.SLOT_DOCK).hasItem())
            ghost(g, this.ghostSuit, x + ExoFrameMenu.DOCK_X, y + ExoFrameMenu.DOCK_Y);

        // Feed slot -> arrow. The arrow fills as the current step progresses.
        float step = this.menu.data.get(6) / (float) ExoFrameBlockEntity.TICKS_PER_STEP;
        arrow(g, x + ExoFrameMenu.INPUT_X + 20, y + ExoFrameMenu.INPUT_Y + 5, step);

        // Parts catalogue: what is built, in progress, and what is left.
        int listX = x + 74, listY = y + 22;
        int totalHave = 0, totalNeed = 0;
        for (int i = 0; i < 5; i++) {
            int have = this.menu.data.get(i);
            int need = ExoFrameBlockEntity.PART_STEPS[i];
            totalHave += have;
            totalNeed += need;
            // A finished part shows green, even when it is also the current part.
            boolean done = have >= need;
            g.drawString(this.font, Component.translatable("screen.valvirel.part." + i),
                    listX, listY + i * 15,
                    done ? DONE : (i == part ? TEXT : FAINT), false);
            String txt = have + "/" + need;
            g.drawString(this.font, txt, listX + 60 - this.font.width(txt), listY + i * 15,
                    done ? DONE : FAINT, false);
            bar(g, listX, listY + i * 15 + 9, 60, have / (float) need,
                    done ? DONE : GLOW);
        }
        // Overall progress: one percentage across all parts in the frame.
        int fitting = this.menu.data.get(5);
        boolean installed = this.menu.getSlot(ExoFrameMenu.SLOT_DOCK).hasItem();
        int pct = Math.round(100f * totalHave / totalNeed);
        // Fitting progress outranks everything. Otherwise the bay reads complete when no part
        // remains, or when a suit is docked and nothing is built.
        Component headline = fitting > 0
                ? Component.translatable("screen.valvirel.fitting_pct",
                        Math.round(100f * fitting / ExoFrameBlockEntity.INSTALL_TICKS))
                : (part < 0 || (installed && totalHave == 0))
                        ? Component.translatable("screen.valvirel.complete")
                        : Component.literal(pct + "%");
        int headColour = fitting > 0
                ? GLOW_TEXT
                : (part < 0 || (installed && totalHave == 0)) ? DONE : TEXT;
        g.drawString(this.font, headline, listX, listY + 75 + 4, headColour, false);
        // The fitting bar sits just under the module slot.
        if (fitting > 0)
            bar(g, x + ExoFrameMenu.UPGRADE_X, y + ExoFrameMenu.UPGRADE_Y + 20, 16,
                    fitting / (float) ExoFrameBlockEntity.INSTALL_TICKS, GLOW);

        // Remaining materials: iron for every part, plus up to two diamonds
        // and one core for the body.
        if (part >= 0) {
            int haveBody = this.menu.data.get(2);
            // The body's steps are iron first, then up to two diamonds, then one core, so its iron
            // share is its step count less three. With twelve body steps, nine are iron.
            int ironInBody = ExoFrameBlockEntity.PART_STEPS[2] - 1 - ExoFrameBlockEntity.DIAMOND_STEPS;
            // Only the body's iron share counts here. Its diamonds and core are counted separately
            // below.
            int remIron = Math.max(0, ironInBody - haveBody);
            for (int i = 0; i < 5; i++)
                if (i != 2)
                    remIron += Math.max(0, ExoFrameBlockEntity.PART_STEPS[i] - this.menu.data.get(i));
            // Diamonds are counted only for the body steps after the iron share. With twelve body
            // steps, progress up to 9 leaves two, 10 leaves one, and 11 or more leaves none.
            int remDiamond = Math.max(0, Math.min(ExoFrameBlockEntity.DIAMOND_STEPS,
                    ExoFrameBlockEntity.PART_STEPS[2] - 1 - Math.max(haveBody, ironInBody)));
            // The core is the body's last step, so it stays wanted until the body count reaches
            // its full step total.
            int remCore = haveBody < ExoFrameBlockEntity.PART_STEPS[2] ? 1 : 0;

            int nx = x + 30, ny = y + 110;
            g.drawString(this.font, Component.translatable("screen.valvirel.needs"),
                    nx, ny + 5, TEXT, false);
            // The first icon starts 6 px after the label.
            nx += this.font.width(Component.translatable("screen.valvirel.needs")) + 6;
            nx = need(g, nx, ny, GHOST_IRON, remIron);
            nx = need(g, nx, ny, GHOST_DIAMOND, remDiamond);
            need(g, nx, ny, this.ghostCore, remCore);
        }

        // The well: a rotating preview of the built pieces.
        int x0 = x + 142, y0 = y + 18, w = 72, h = 86;
        well(g, x0, y0, w, h);
        suit(g, x0 + w / 2, y0 + 13, partialTick);
        // A scan line drifts down the glass.
        float t = this.minecraft.player == null ? 0
                : this.minecraft.player.tickCount + partialTick;
        // The line wraps every h - 4 px. At 0.7 px per tick, 82 px takes about 117 ticks.
        int sy = y0 + 2 + (int) ((t * 0.7f) % (h - 4));
        g.fill(x0 + 1, sy, x0 + w - 1, sy + 1, GLOW_DIM);
        brackets(g, x0 + 2, y0 + 2, w - 4, h - 4);
    }

    /** Draws the built pieces (all of them once a suit is docked), slowly rotating. */
    private void suit(GuiGraphics g, int cx, int cy, float partialTick) {
        var mc = Minecraft.getInstance();
        float t = mc.player == null ? 0 : mc.player.tickCount + partialTick;
        boolean installed = this.menu.getSlot(ExoFrameMenu.SLOT_DOCK).hasItem();

        g.pose().pushPose();
        // Z 120 lifts the models above the flat panel fills drawn earlier in this pass.
        g.pose().translate(cx, cy, 120);
        g.pose().scale(2.8f, 2.8f, 2.8f);
        // At 1.2 degrees per tick, the suit makes one full turn every 300 ticks.
        g.pose().mulPose(Axis.YP.rotationDegrees(t * 1.2f));
        Lighting.setupFor3DItems();

        var bufs = mc.renderBuffers().bufferSource();
        VertexConsumer buffer = bufs.getBuffer(RenderType.entityCutoutNoCull(
                TextureAtlas.LOCATION_BLOCKS));
        for (int i = 0; i < 5; i++) {
            // A docked suit shows every piece, whatever the part counts say.
            boolean built = installed
                    || this.menu.data.get(i) >= ExoFrameBlockEntity.PART_STEPS[i];
            if (!built)
                continue;
            g.pose().pushPose();
            g.pose().translate(PIVOTS[i][0], PIVOTS[i][1], PIVOTS[i][2]);
            g.pose().scale(16f, 16f, 16f); // baked models are in blocks, 16 units each
            mc.getBlockRenderer().getModelRenderer().renderModel(g.pose().last(), buffer, null,
                    mc.getModelManager().getModel(ModelResourceLocation.inventory(PIECES[i])),
                    1f, 1f, 1f, 0xF000F0, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
            g.pose().popPose();
        }
        // Flush the batch while 3D item lighting is still set, so the pieces are drawn with it.
        bufs.endBatch();
        // Restore flat lighting, or item icons drawn later on this screen are lit as 3D.
        Lighting.setupForFlatItems();
        g.pose().popPose();
    }

    /** A dimmed icon, so it is never mistaken for a real item in the slot. */
    private static void ghost(GuiGraphics g, ItemStack stack, int sx, int sy) {
        g.renderFakeItem(stack, sx, sy);
        var p = g.pose();
        p.pushPose();
        // Z 250 puts the grey veil over the rendered item instead of under it.
        p.translate(0, 0, 250);
        g.fill(sx, sy, sx + 16, sy + 16, 0xB08B8B8B);
        p.popPose();
    }

    /** An arrow outline that fills from left to right: grey cue, glowing fill. */
    private static void arrow(GuiGraphics g, int ax, int ay, float amount) {
        // Shaft, then the two steps of the head.
        g.fill(ax, ay + 2, ax + 16, ay + 5, SLOT_MID);
        g.fill(ax + 16, ay, ax + 19, ay + 7, SLOT_MID);
        g.fill(ax + 19, ay + 1, ax + 21, ay + 6, SLOT_MID);
        // The arrow is 21 px long: a 16 px shaft, then 3 px and 2 px head steps. An amount of 0.5
        // fills 11 px.
        int filled = Math.round(21 * Mth.clamp(amount, 0f, 1f));
        if (filled > 0) {
            g.fill(ax, ay + 2, ax + Math.min(filled, 16), ay + 5, GLOW);
            if (filled > 16) g.fill(ax + 16, ay, ax + Math.min(filled, 19), ay + 7, GLOW);
            if (filled > 19) g.fill(ax + 19, ay + 1, ax + filled, ay + 6, GLOW);
        }
    }

    /** Corner brackets: the assembly-bay framing. */
    private static void brackets(GuiGraphics g, int x, int y, int w, int h) {
        int s = 7;
        // top-left
        g.fill(x, y, x + s, y + 1, GLOW); g.fill(x, y, x + 1, y + s, GLOW);
        // top-right
        g.fill(x + w - s, y, x + w, y + 1, GLOW); g.fill(x + w - 1, y, x + w, y + s, GLOW);
        // bottom-left
        g.fill(x, y + h - 1, x + s, y + h, GLOW); g.fill(x, y + h - s, x + 1, y + h, GLOW);
        // bottom-right
        g.fill(x + w - s, y + h - 1, x + w, y + h, GLOW); g.fill(x + w - 1, y + h - s, x + w, y + h, GLOW);
    }

    /** The classic beveled panel, drawn flat. */
    private static void panel(GuiGraphics g, int x, int y, int w, int h) {
        // The outline fills one pixel beyond the panel on every side. The dark bevels are drawn
        // after the light ones and win at the corners they share.
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, OUTLINE);
        g.fill(x, y, x + w, y + h, PANEL);
        g.fill(x, y, x + w - 1, y + 2, BEVEL_LIGHT);
        g.fill(x, y, x + 2, y + h - 1, BEVEL_LIGHT);
        g.fill(x + 1, y + h - 2, x + w, y + h, BEVEL_DARK);
        g.fill(x + w - 2, y + 1, x + w, y + h, BEVEL_DARK);
    }

    /** An inset item slot drawn without the vanilla texture. */
    private static void slot(GuiGraphics g, int sx, int sy) {
        // The slot frame starts one pixel outside the 16×16 item area. Dark top and left edges
        // with light bottom and right edges make it look inset.
        g.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_MID);
        g.fill(sx - 1, sy - 1, sx + 17, sy, SLOT_DARK);
        g.fill(sx - 1, sy - 1, sx, sy + 17, SLOT_DARK);
        g.fill(sx - 1, sy + 16, sx + 17, sy + 17, BEVEL_LIGHT);
        g.fill(sx + 16, sy - 1, sx + 17, sy + 17, BEVEL_LIGHT);
        g.fill(sx, sy, sx + 16, sy + 16, SLOT_MID);
    }

    /** The dark viewport where the suit assembles. */
    private static void well(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x - 1, y - 1, x + w + 1, y, SLOT_DARK);
        g.fill(x - 1, y - 1, x, y + h + 1, SLOT_DARK);
        g.fill(x - 1, y + h, x + w + 1, y + h + 1, BEVEL_LIGHT);
        g.fill(x + w, y - 1, x + w + 1, y + h + 1, BEVEL_LIGHT);
        g.fill(x, y, x + w, y + h, WELL);
    }

    private static void bar(GuiGraphics g, int x, int y, int w, float amount, int colour) {
        g.fill(x - 1, y - 1, x + w + 1, y + 3, SLOT_DARK);
        g.fill(x, y, x + w, y + 2, SLOT_MID);
        int filled = Math.round(w * Mth.clamp(amount, 0f, 1f));
        if (filled > 0) g.fill(x, y, x + filled, y + 2, colour);
    }

    /**
     * One step of the needs line: a ghost stack and its count, shown only
     * while that material is still wanted. Returns the advanced x.
     */
    private int need(GuiGraphics g, int nx, int ny, ItemStack icon, int remaining) {
        if (remaining <= 0)
            return nx;
        g.renderFakeItem(icon, nx, ny);
        String count = "x" + remaining;
        g.drawString(this.font, count, nx + 17, ny + 5, TEXT, false);
        // Advance past the 16 px icon, a 1 px gap, the count text, and 8 px of spacing.
        return nx + 17 + this.font.width(count) + 8;
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Only the title is drawn. The inventory label position set in init is not used here.
        g.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT, false);
    }
}
