package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * The Potion Guide. A close button, a header and a scrolling list with one row
 * per potion: a selectable reward box with the reward item on top, a vertical
 * divider, and three translucent material boxes each with a material item.
 * The reward box changes colour on hover.
 *
 * <p><b>Theming:</b> {@code interfaces/alchemypotionguide/background} is drawn at
 * (187,44). Body colours are named {@code COLOR_*} constants and the geometry
 * lives in named position constants. The 16x16 close button uses the
 * {@code close_0} / {@code close_1} sprite pair.
 *
 * <p>The scroll container holds {@link #TOTAL_SLOTS} rows.
 */
public class AlchemyPotionGuide extends RSInterface {

	public static final int INTERFACE_ID = 59300;

	// --- geometry ---
	private static final int WIDTH = 180, HEIGHT = 278;
	private static final int BASE_X = 187, BASE_Y = 44;            // background position
	private static final int SCROLL_OFF_X = 5, SCROLL_OFF_Y = 25;  // scroll container offset
	private static final int SCROLL_W = 148, SCROLL_H = 218;       // scroll viewport
	/** Number of potion rows in the scroll list. */
	public static final int TOTAL_SLOTS = 20;
	/**
	 * The index layout within a row is: 0 reward box, 1 reward item, 2 divider, 3 to 8 material
	 * box and item pairs. The helper offsets depend on this order.
	 */
	private static final int STRIDE = 9;                           // child slots per entry (reward box + reward item + divider + 3x (box + material item))
	private static final int ROW_H = 44, GX = 4, GY = 4;           // row stride and inset
	/**
	 * 20 * 44 + 2 * 4 = 888.
	 */
	private static final int SCROLL_MAX = TOTAL_SLOTS * ROW_H + GY * 2; // 888 content height
	private static final int ITEM_SZ = 32, ITEM_OFF_Y = 6;         // reward item (on top of box)
	private static final int SLOT_PAD = 2, SLOT_BG_SZ = ITEM_SZ + SLOT_PAD * 2; // translucent mat box (36)
	private static final int REWARD_COL = GX + SLOT_PAD;           // reward column x (6)
	private static final int BORDER_COL = GX + SLOT_BG_SZ + 2;     // 42 divider x
	private static final int MAT0_COL = BORDER_COL + 6;            // 48
	/**
	 * The 36 px boxes step by 34, so neighbouring boxes overlap by 2 px.
	 */
	private static final int MAT1_COL = MAT0_COL + SLOT_BG_SZ - 2; // 82
	private static final int MAT2_COL = MAT1_COL + SLOT_BG_SZ - 2; // 116

	// --- editable colours ---
	private static final int COLOR_TITLE = 0xD4A830, COLOR_LINE = 0xA07830, COLOR_BORDER = 0x9B761C;
	private static final int SLOT_NORMAL_COLOR = 0x0B112E,
			SLOT_HOVER_COLOR = 0xD4A830;      // gold tint when the reward box is hovered
	private static final int SLOT_OPACITY = 160;

	public static void build(TextDrawingArea[] textDrawingAreas) {
		int id = INTERFACE_ID;
		int child = 0;

		RSInterface master = addInterface(id);
		// Counts the background, close button, header, divider and scroll container.
		master.totalChildren(5);

		// --- background (falls back to a plain container when the sprite is missing) ---
		id++;
		Sprite bg = loadSprite("interfaces/alchemypotionguide/background");
		if (bg != null) {
			addSprite(id, bg);
		} else {
			RSInterface fill = addInterface(id);
			fill.width = WIDTH;
			fill.height = HEIGHT;
		}
		master.child(child++, id++, BASE_X, BASE_Y);

		// --- close button (close_0 / close_1) ---
		RSInterface closeBtn = addInterface(id);
		closeBtn.type = 5;
		closeBtn.atActionType = 1;
		closeBtn.tooltip = "Close";
		closeBtn.sprite1 = loadSprite("interfaces/alchemypotionguide/close_0");
		closeBtn.sprite2 = loadSprite("interfaces/alchemypotionguide/close_1");
		closeBtn.width = 16;
		closeBtn.height = 16;
		master.child(child++, id++, BASE_X + WIDTH - 6 - 16, BASE_Y + 5);

		// --- header: centred, level with the close button ---
		addText(id, "Potion Guide", textDrawingAreas, 2, COLOR_TITLE, true, true);
		master.child(child++, id++, BASE_X + WIDTH / 2, BASE_Y + 6);
		addRectangle(id, WIDTH - 10, 1, COLOR_LINE, 0, true);                 // divider, full width (5 px margins)
		master.child(child++, id++, BASE_X + 5, BASE_Y + 24);

		// --- scroll container ---
		int scrollId = id++;
		// INTERFACE_ID + 5 equals scrollId only while exactly four ids come before it. Both
		// expressions must stay in step.
		RSInterface scroll = addInterface(INTERFACE_ID + 5); // explicit id so getScrollContainerId() is accurate
		// 9 * 20 = 180 children, using ids 59306 to 59485.
		scroll.totalChildren(STRIDE * TOTAL_SLOTS);
		scroll.width = SCROLL_W;
		scroll.height = SCROLL_H;
		scroll.scrollMax = SCROLL_MAX;
		master.child(child++, scrollId, BASE_X + SCROLL_OFF_X, BASE_Y + SCROLL_OFF_Y);

		for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
			int rowY = GY + slot * ROW_H;
			// Child index in the container, while id advances by the same 9 per row. Both give row
			// s the offset 9s.
			int c = slot * STRIDE;

			// reward background box (inset): translucent, tinted gold on hover, selectable
			addRectangle(id, SLOT_BG_SZ, SLOT_BG_SZ, SLOT_NORMAL_COLOR, SLOT_OPACITY, true);
			interfaceCache[id].hoverColor = SLOT_HOVER_COLOR;
			// Only the reward box is clickable. isRewardHoverRect and getSlotFromHoverRect map its
			// id back to a row.
			interfaceCache[id].atActionType = 1;
			interfaceCache[id].tooltip = "Select";
			scroll.child(c, id++, REWARD_COL - SLOT_PAD, rowY + ITEM_OFF_Y - SLOT_PAD);
			// reward item on top of the box
			addToItemGroup(id, 1, 1, 0, 0, false, null, null, null);
			interfaceCache[id].isMouseoverTriggered = true;
			scroll.child(c + 1, id++, REWARD_COL, rowY + ITEM_OFF_Y);
			// vertical divider between the reward and the materials
			addRectangle(id, 1, ROW_H - 6, COLOR_BORDER, 0, true);
			scroll.child(c + 2, id++, BORDER_COL, rowY + 3);

			// three translucent 36x36 material boxes with the material item on top (32x32 at +2)
			int[] matCols = { MAT0_COL, MAT1_COL, MAT2_COL };
			for (int i = 0; i < 3; i++) {
				int mx = matCols[i];
				addRectangle(id, SLOT_BG_SZ, SLOT_BG_SZ, SLOT_NORMAL_COLOR, SLOT_OPACITY, true);
				scroll.child(c + 3 + i * 2, id++, mx - SLOT_PAD, rowY + ITEM_OFF_Y - SLOT_PAD);
				// material item
				addToItemGroup(id, 1, 1, 0, 0, false, null, null, null);
				scroll.child(c + 4 + i * 2, id++, mx, rowY + ITEM_OFF_Y);
			}
		}
	}

	/** Loads a sprite, logging instead of crashing on a missing asset. */
	private static Sprite loadSprite(String path) {
		try {
			return new Sprite(path);
		} catch (Exception e) {
			System.err.println("[AlchemyPotionGuide] Missing sprite: " + path);
			return null;
		}
	}

	// --- slot id helpers ---
	public static int getCloseButtonId() { return INTERFACE_ID + 2; }
	public static int getScrollContainerId() { return INTERFACE_ID + 5; }
	/**
	 * 6 is the first id after the scroll container. Row s has its reward box at 6 + 9s and its
	 * item at 7 + 9s.
	 */
	private static final int REWARD_BOX_OFFSET = 6;  // reward background box (first child of the STRIDE-child group)
	private static final int REWARD_OFFSET = 7;      // reward item (second child)

	/** The slot's reward background box. */
	public static int getRewardHoverRectId(int slot) { return INTERFACE_ID + REWARD_BOX_OFFSET + slot * STRIDE; }

	/** The slot's reward item container. */
	public static int getRewardContainerId(int slot) { return INTERFACE_ID + REWARD_OFFSET + slot * STRIDE; }

	/**
	 * Materials sit at offsets 10, 12 and 14 within a row. matIdx is not range-checked.
	 */
	public static int getMaterialContainerId(int slot, int matIdx) {
		return INTERFACE_ID + 10 + slot * STRIDE + matIdx * 2;
	}

	/** True if {@code buttonId} is a reward background box (any slot). */
	public static boolean isRewardHoverRect(int buttonId) {
		// The range check rejects ids before row 0 and after row 19. The modulo keeps only the
		// first child of a row.
		int off = buttonId - INTERFACE_ID - REWARD_BOX_OFFSET;
		return off >= 0 && off < STRIDE * TOTAL_SLOTS && off % STRIDE == 0;
	}

	/** Slot index for a reward-background-box id, or -1. */
	public static int getSlotFromHoverRect(int buttonId) {
		int off = buttonId - INTERFACE_ID - REWARD_BOX_OFFSET;
		return (off >= 0 && off < STRIDE * TOTAL_SLOTS && off % STRIDE == 0) ? off / STRIDE : -1;
	}

	/** True if {@code buttonId} is a reward item container (any slot). */
	public static boolean isRewardContainer(int buttonId) {
		int off = buttonId - INTERFACE_ID - REWARD_OFFSET;
		return off >= 0 && off < STRIDE * TOTAL_SLOTS && off % STRIDE == 0;
	}

	/** Slot index for a reward-item-container id, or -1. */
	public static int getSlotIndex(int buttonId) {
		int off = buttonId - INTERFACE_ID - REWARD_OFFSET;
		return (off >= 0 && off < STRIDE * TOTAL_SLOTS && off % STRIDE == 0) ? off / STRIDE : -1;
	}
}
