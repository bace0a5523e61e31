package com.valvirel.client;

import com.valvirel.block.TileExoFrame;
import com.valvirel.inventory.ContainerExoFrame;
import com.valvirel.registry.ModItems;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;

/**
 * The crafting-frame GUI: three input slots on the left (material / module /
 * chestplate) with ghost items, a per-part progress checklist, a remaining
 * materials readout, and a live 3D preview of the assembling suit on the right.
 * The panel, slots and wells are drawn as flat bevelled rectangles with a cyan
 * accent on the progress meters and preview.
 */
public class GuiExoFrame extends GuiContainer
{
	/**
	 * Colours are ARGB; the alpha byte matters, e.g. GLOW_DIM is GLOW at alpha 0x20.
	 */
	private static final int PANEL        = 0xFFC6C6C6;  // inventory-style slab
	private static final int BEVEL_LIGHT  = 0xFFFFFFFF;
	private static final int BEVEL_DARK   = 0xFF555555;
	private static final int OUTLINE      = 0xFF000000;
	private static final int SLOT_DARK    = 0xFF373737;
	private static final int SLOT_MID     = 0xFF8B8B8B;
	private static final int TEXT         = 0xFF404040;
	private static final int FAINT        = 0xFF8B8B8B;
	private static final int DONE         = 0xFF3F8E3F;   // ready / complete
	private static final int WELL         = 0xFF0C0E10;   // preview well
	private static final int GLOW         = 0xFF3FD5FF;   // terminal cyan
	private static final int GLOW_DIM     = 0x203FD5FF;
	private static final int GLOW_TEXT    = 0xFF1E7A96;

	/** Ghost item drawn in the slot until the real one arrives. */
	private static final ItemStack GHOST_IRON    = new ItemStack(Items.field_151042_j);
	private static final ItemStack GHOST_DIAMOND = new ItemStack(Items.field_151045_i);

	private final TileExoFrame frame;

	/**
	 * Empty until func_73866_w_ builds the mod item stacks.
	 */
	private ItemStack ghostCore = ItemStack.field_190927_a;
	private ItemStack ghostModule = ItemStack.field_190927_a;
	private ItemStack ghostSuit = ItemStack.field_190927_a;

	public GuiExoFrame(InventoryPlayer inv, TileExoFrame frame)
	{
		super(new ContainerExoFrame(inv, frame));
		this.frame = frame;
		// Panel width and height, 222 by 210 px. panel() and the title centring read them, and
		// every slot offset below assumes them.
		this.field_146999_f = 222;
		this.field_147000_g = 210;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		/* Mod item ghosts are built here rather than statically. */
		this.ghostModule = new ItemStack(ModItems.TRIPLE_JUMP_MODULE);
		this.ghostSuit = new ItemStack(ModItems.VALVIREL_CHEST);
		this.ghostCore = new ItemStack(ModItems.EXO_CORE);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Background first and tooltips last, so hover text is drawn over the slots.
		func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		func_191948_b(mouseX, mouseY);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		// Resets the colour, because earlier draws may leave the GL colour tinted.
		GlStateManager.func_179131_c(1, 1, 1, 1);
		int x = this.field_147003_i;
		int y = this.field_147009_r;

		panel(x, y, this.field_146999_f, this.field_147000_g);

		// A part index of -1 or below is treated as "nothing left to build"; ghosts and the needs
		// readout are gated on part >= 0.
		int part = TileExoFrame.currentPart(this.frame);
		int kind = TileExoFrame.neededKind(this.frame);

		/* ---- the three input slots ---- */
		slot(x + 30, y + 30);
		// Input slots are 32 px apart vertically. Slot indices 0, 1 and 2 in the container match
		// these from top to bottom.
		slot(x + 30, y + 62);
		slot(x + 30, y + 94);

		/* player inventory + hotbar wells */
		for (int r = 0; r < 3; r++)
			for (int col = 0; col < 9; col++)
				slot(x + 30 + col * 18, y + 128 + r * 18);
		// Hotbar sits at y + 186: the three inventory rows end at 128 + 3 × 18 = 182, then a 4 px
		// gap.
		for (int col = 0; col < 9; col++)
			slot(x + 30 + col * 18, y + 186);

		/* ghost items until the real ones land */
		if (!this.field_147002_h.func_75139_a(0).func_75216_d() && part >= 0)
			ghost(kind == 2 ? this.ghostCore
					: kind == 1 ? GHOST_DIAMOND : GHOST_IRON, x + 30, y + 30);
		if (!this.field_147002_h.func_75139_a(1).func_75216_d())
			ghost(this.ghostModule, x + 30, y + 62);
		if (!this.field_147002_h.func_75139_a(2).func_75216_d())
			ghost(this.ghostSuit, x + 30, y + 94);

		/* ---- progress arrow: vanilla fill, cyan */
		float prog = this.frame.func_174887_a_(6) / 60f;
		arrow(x + 30 + 20, y + 30 + 5, prog);

		/* ---- material checklist, centre panel: every part with its
		 * built state, step count and progress bar. */
		int cx = x + 74;
		int cy = y + 22;
		int twoMat = 0, twoBound = 0;
		for (int i = 0; i < 5; i++)
		{
			// Frame fields 0 to 4 are per-part step counts, read against PART_STEPS for the same
			// index.
			int have = this.frame.func_174887_a_(i);
			int bound = TileExoFrame.PART_STEPS[i];
			twoMat += have;
			twoBound += bound;
			boolean ok = have >= bound;
			String nm = I18n.func_135052_a(
					"screen.valvirel.part." + i);
			field_146289_q.func_175065_a(nm, cx, cy + i * 15,
					ok ? DONE : i == part ? TEXT : FAINT, false);
			field_146289_q.func_175065_a(have + "/" + bound,
					cx + 60 - field_146289_q.func_78256_a(have + "/" + bound), cy + i * 15,
					ok ? DONE : FAINT, false);
			// have above bound is clamped by bar(), so an overfilled part shows a full bar.
			bar(cx, cy + i * 15 + 9, 60, (float) have / bound, ok ? DONE : GLOW);
		}
		/* upgrade layer: label + its own bar, below the part list */
		int r = this.frame.func_174887_a_(5);
		{
			boolean att = this.field_147002_h.func_75139_a(2).func_75216_d();
			// Overall progress across all five parts, e.g. 30 of 60 total steps shows 50%.
			int pct = Math.round(100f * twoMat / twoBound);
			String label;
			int col;
			if (r > 0)
			{
				label = I18n.func_135052_a(
						"screen.valvirel.fitting_pct", Math.round(100f * r / 100f));
				col = GLOW_TEXT;
			}
			else if (part >= 0 && (!att || twoMat != 0))
			{
				label = pct + "%";
				col = TEXT;
			}
			else
			{
				label = I18n.func_135052_a("screen.valvirel.complete");
				col = DONE;
			}
			field_146289_q.func_175065_a(label, cx, cy + 75 + 4, col, false);
		}
		// r is read as a percentage: 50 fills 8 of the 16 px under the module slot.
		if (r > 0)
			bar(x + 30, y + 62 + 20, 16, r / 100f, GLOW);

		/* ---- remaining-materials readout under the input slots ---- */
		if (part >= 0)
		{
			int coreFe = this.frame.func_174887_a_(2);
			// The body's last three steps are taken as two diamonds and then the core, so only the
			// steps before them count as metal. With 8 body steps and 2 done: 8 - 1 - 2 - 2 = 3
			// iron left.
			int needFe = Math.max(0, TileExoFrame.PART_STEPS[2] - 1 - 2 - coreFe); // cores take one
			int needMetal = needFe;
			// Every other part needs only metal, one per missing step.
			for (int i = 0; i < 5; i++)
				if (i != 2) needMetal += Math.max(0, TileExoFrame.PART_STEPS[i] - this.frame.func_174887_a_(i));
			// Same example: 7 - max(2, 5) = 2 diamonds. Once coreFe passes 5, this drops by one
			// per step.
			int needDiamond = Math.max(0, Math.min(2, TileExoFrame.PART_STEPS[2] - 1 - Math.max(coreFe, TileExoFrame.PART_STEPS[2] - 1 - 2)));
			// The core stays listed until the body reaches its full step count.
			int needCore = coreFe < TileExoFrame.PART_STEPS[2] ? 1 : 0;

			int nx = x + 30, ny = y + 110;
			String needs = I18n.func_135052_a("screen.valvirel.needs");
			field_146289_q.func_175065_a(needs, nx, ny + 5, TEXT, false);
			nx += field_146289_q.func_78256_a(needs) + 6;
			nx = need(nx, ny, GHOST_IRON, needMetal);
			nx = need(nx, ny, GHOST_DIAMOND, needDiamond);
			need(nx, ny, this.ghostCore, needCore);
		}

		/* ---- live 3D preview, right side ---- */
		int px = x + 142, py = y + 18, pw = 72, ph = 86;
		well(px, py, pw, ph);
		// Centred horizontally in the well, 13 px below its top.
		suit(px + pw / 2, py + 13, partialTicks);

		/* moving scan line over the preview */
		float t = this.field_146297_k.field_71439_g == null ? 0
				: this.field_146297_k.field_71439_g.field_70173_aa + partialTicks;
		// The well's inner height is 82 px. The line moves 0.7 px per tick and wraps about every
		// 117 ticks.
		int scan = py + 2 + (int) ((t * 0.7f) % (ph - 4));
		func_73734_a(px + 1, scan, px + pw - 1, scan + 1, GLOW_DIM);
		brackets(px + 2, py + 2, pw - 4, ph - 4);
	}

	/** Renders the suit slowly rotating: every part when a suit is docked,
	 * otherwise only the parts that are finished. */
	private void suit(int cx, int cy, float partialTicks)
	{
		// With no player, t stays 0 and the preview stops turning.
		float t = this.field_146297_k.field_71439_g == null ? 0
				: this.field_146297_k.field_71439_g.field_70173_aa + partialTicks;
		// A docked suit shows every part, finished or not.
		boolean att = this.field_147002_h.func_75139_a(2).func_75216_d();
		GlStateManager.func_179094_E();
		// The z lift keeps the model in front of the flat GUI layers drawn before it.
		GlStateManager.func_179109_b(cx, cy, 120f);
		GlStateManager.func_179152_a(2.8f, 2.8f, 2.8f);
		// 1.2 degrees per tick gives one full turn every 300 ticks.
		GlStateManager.func_179114_b(t * 1.2f, 0, 1, 0);
		GlStateManager.func_179126_j();
		GlStateManager.func_179091_B();
		RenderHelper.func_74520_c();
		GlStateManager.func_179131_c(1, 1, 1, 1);
		for (int i = 0; i < 5; i++)
		{
			if (att || this.frame.func_174887_a_(i) >= TileExoFrame.PART_STEPS[i])
			{
				ExoObj.Mesh m = ExoObj.get(ExoModels.BUILD_ORDER[i]);
				// Meshes can be missing after a reload; such a part is skipped.
				if (m == null) continue;
				GlStateManager.func_179094_E();
				GlStateManager.func_179109_b(
						ExoModels.PIVOTS[i][0], ExoModels.PIVOTS[i][1], ExoModels.PIVOTS[i][2]);
				m.render();
				// Each part's pivot is pushed and popped, so offsets never accumulate across
				// parts.
				GlStateManager.func_179121_F();
			}
		}
		// States are undone in reverse order so the GUI drawing after this is unaffected.
		RenderHelper.func_74518_a();
		GlStateManager.func_179101_C();
		GlStateManager.func_179097_i();
		GlStateManager.func_179121_F();
		GlStateManager.func_179131_c(1, 1, 1, 1);
	}

	private void ghost(ItemStack stack, int gx, int gy)
	{
		RenderHelper.func_74520_c();
		this.field_146296_j.func_175042_a(stack, gx, gy);
		RenderHelper.func_74518_a();
		GlStateManager.func_179094_E();
		// Lifts the wash in front of the rendered item so it covers the icon instead of being
		// hidden behind it.
		GlStateManager.func_179109_b(0, 0, 250f);
		func_73734_a(gx, gy, gx + 16, gy + 16, 0xB08B8B8B); // washed over so it reads as ghosted
		GlStateManager.func_179121_F();
		GlStateManager.func_179131_c(1, 1, 1, 1);
	}

	/** One checklist material: item icon + remaining count, returns next x. */
	private int need(int nx, int ny, ItemStack icon, int left)
	{
		// A count of zero or less draws nothing and leaves x unchanged, so the next entry closes
		// the gap.
		if (left <= 0) return nx;
		RenderHelper.func_74520_c();
		this.field_146296_j.func_175042_a(icon, nx, ny);
		RenderHelper.func_74518_a();
		GlStateManager.func_179131_c(1, 1, 1, 1);
		String s = "x" + left;
		field_146289_q.func_175065_a(s, nx + 17, ny + 5, TEXT, false);
		// Icon width 16 plus 1 px, the text, then 8 px spacing before the next entry.
		return nx + 17 + field_146289_q.func_78256_a(s) + 8;
	}

	/** Furnace-style progress arrow, filled in cyan. */
	private static void arrow(int ax, int ay, float p)
	{
		/* body */
		func_73734_a(ax, ay + 2, ax + 16, ay + 5, FAINT);
		func_73734_a(ax + 16, ay, ax + 19, ay + 7, FAINT);
		func_73734_a(ax + 19, ay + 1, ax + 21, ay + 6, FAINT);
		// The fill thresholds 16, 19 and 21 match the shaft, head and tip segments, so each
		// segment fills in turn.
		int fill = Math.round(21 * MathHelper.func_76131_a(p, 0, 1));
		if (fill > 0)
		{
			func_73734_a(ax, ay + 2, ax + Math.min(fill, 16), ay + 5, GLOW);
			if (fill > 16) func_73734_a(ax + 16, ay, ax + Math.min(fill, 19), ay + 7, GLOW);
			if (fill > 19) func_73734_a(ax + 19, ay + 1, ax + fill, ay + 6, GLOW);
		}
	}

	/** targeting-computer corner brackets on the preview well. */
	private static void brackets(int x, int y, int w, int h)
	{
		// Each corner gets two 1 px-thick arms, 7 px long.
		int l = 7;
		func_73734_a(x, y, x + l, y + 1, GLOW);
		func_73734_a(x, y, x + 1, y + l, GLOW);
		func_73734_a(x + w - l, y, x + w, y + 1, GLOW);
		func_73734_a(x + w - 1, y, x + w, y + l, GLOW);
		func_73734_a(x, y + h - 1, x + l, y + h, GLOW);
		func_73734_a(x, y + h - l, x + 1, y + h, GLOW);
		func_73734_a(x + w - l, y + h - 1, x + w, y + h, GLOW);
		func_73734_a(x + w - 1, y + h - l, x + w, y + h, GLOW);
	}

	/** A raised slab: light top/left edges, dark bottom/right, dark outline. */
	private static void panel(int x, int y, int w, int h)
	{
		// The outline sits one pixel outside the given rectangle on every side.
		func_73734_a(x - 1, y - 1, x + w + 1, y + h + 1, OUTLINE);
		func_73734_a(x, y, x + w, y + h, PANEL);
		func_73734_a(x, y, x + w - 1, y + 2, BEVEL_LIGHT);
		func_73734_a(x, y, x + 2, y + h - 1, BEVEL_LIGHT);
		func_73734_a(x + 1, y + h - 2, x + w, y + h, BEVEL_DARK);
		func_73734_a(x + w - 2, y + 1, x + w, y + h, BEVEL_DARK);
	}

	/** A vanilla slot well — sunken, inverse of the raised panel bevel. */
	private static void slot(int sx, int sy)
	{
		func_73734_a(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_MID);
		func_73734_a(sx - 1, sy - 1, sx + 17, sy, SLOT_DARK); // top
		func_73734_a(sx - 1, sy - 1, sx, sy + 17, SLOT_DARK); // left
		func_73734_a(sx - 1, sy + 16, sx + 17, sy + 17, BEVEL_LIGHT); // bottom
		func_73734_a(sx + 16, sy - 1, sx + 17, sy + 17, BEVEL_LIGHT); // right
		func_73734_a(sx, sy, sx + 16, sy + 16, SLOT_MID);
	}

	/** A recessed dark well for the preview: dark outer top/left, light bottom/right. */
	private static void well(int x, int y, int w, int h)
	{
		func_73734_a(x - 1, y - 1, x + w + 1, y, SLOT_DARK);
		func_73734_a(x - 1, y - 1, x, y + h + 1, SLOT_DARK);
		func_73734_a(x - 1, y + h, x + w + 1, y + h + 1, BEVEL_LIGHT);
		func_73734_a(x + w, y - 1, x + w + 1, y + h + 1, BEVEL_LIGHT);
		func_73734_a(x, y, x + w, y + h, WELL);
	}

	private static void bar(int x, int y, int w, float p, int color)
	{
		func_73734_a(x - 1, y - 1, x + w + 1, y + 3, SLOT_DARK);
		func_73734_a(x, y, x + w, y + 2, FAINT);
		// p is clamped to 0..1, e.g. w 60 at p 0.25 fills 15 px.
		int fill = Math.round(w * MathHelper.func_76131_a(p, 0, 1));
		if (fill > 0) func_73734_a(x, y, x + fill, y + 2, color);
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		String title = I18n.func_135052_a(
				"container.valvirel.exo_frame");
		// Centred within the 222 px panel: (222 - text width) / 2.
		this.field_146289_q.func_78276_b(title,
				(this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, 7, TEXT);
	}
}
