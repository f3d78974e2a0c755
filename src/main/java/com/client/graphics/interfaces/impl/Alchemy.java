package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Alchemy Bench interface. Three horizontal 32x32 material slots and a reward
 * slot sit in the right panel; a short description and the 40x40 Alchemy Guide
 * icon with its label sit in the left panel; the Alch button is at the
 * bottom-right. Slot backgrounds change colour on hover.
 *
 * <p><b>Theming:</b> {@code interfaces/alchemy/background} is drawn at (16,37).
 * Body colours are named {@code COLOR_*} constants and geometry lives in named
 * position constants. The button exposes normal + hover sprites via
 * {@code configHoverButton1}.
 */
public class Alchemy extends RSInterface {

	/**
	 * The id helper methods below are fixed offsets from this id. They hold only while build
	 * creates children in its current order.
	 */
	public static final int INTERFACE_ID = 59200;

	// --- geometry ---
	private static final int WIDTH = 480, HEIGHT = 260;
	private static final int BASE_X = 16, BASE_Y = 37;          // background position
	private static final int DESC_W = 130;                      // description column width (left)
	private static final int CRAFT_X = 152, CRAFT_W = 340;      // crafting panel (right column)
	private static final int CRAFT_CX = CRAFT_X + CRAFT_W / 2;
	private static final int SLOT_SZ = 36;                      // crafting slot size used for spacing
	private static final int SLOT_GAP = 18;                     // gap between crafting slots
	/**
	 * 3 * 36 + 2 * 18 = 144, so with CRAFT_CX 322 the first slot starts at x 250.
	 */
	private static final int CLUSTER_W = SLOT_SZ * 3 + SLOT_GAP * 2;   // horizontal cluster width (144)
	private static final int SLOT_START_X = CRAFT_CX - CLUSTER_W / 2;  // first crafting slot x, so the cluster is centred on the panel
	private static final int SLOT_Y = BASE_Y + 85;              // crafting slots::Y
	/**
	 * 250 + 54 = 304, the x of the middle crafting slot.
	 */
	private static final int REWARD_X = SLOT_START_X + 54;      // reward slot (under the middle crafting slot)
	private static final int REWARD_Y = BASE_Y + 142;           // reward::Y
	private static final int GUIDE_BTN_SZ = 40;                 // Alchemy Guide icon/slot is 40x40
	private static final int GUIDE_BTN_X = BASE_X + 45;         // Alchemy Guide icon x
	private static final int GUIDE_TEXT_Y = BASE_Y + 100;       // the "Alchemy Guide" label y
	private static final int GUIDE_BTN_Y = BASE_Y + 151;        // the 40x40 Alchemy Guide icon y
	private static final int GUIDE_GLOW_PAD = 3;                // hover-glow panel pad around the Alchemy Guide icon
	private static final int GUIDE_NORMAL = 0x111133, GUIDE_HOVER = 0x3366CC;
	private static final int GUIDE_OPACITY = 160;               // hover rectangle opacity
	private static final int BTN_W = 75;                        // main Alch button
	private static final int BTN_X = BASE_X + 269, BTN_Y = BASE_Y + 210; // Alch button (bottom-right)

	// --- editable colours ---
	private static final int COLOR_TITLE = 0xFF9933, COLOR_HEADER = 0xFFCC00, COLOR_LABEL = 0xFFFFFF,
			COLOR_DESC = 0xC8B89C, COLOR_LINE = 0xA07830,
			SLOT_BOX = 32,                               // crafting slot box size (32x32)
			SLOT_NORMAL_COLOR = 0x443322,
			SLOT_HOVER_COLOR = 0xFF9933,                // box colour when a crafting slot is hovered
			REWARD_HOVER_COLOR = 0xFFCC00;               // box colour when the reward is hovered
	/**
	 * The same opacity is used for the crafting slots and the reward box.
	 */
	private static final int SLOT_OPACITY = 160;


	public static void build(TextDrawingArea[] textDrawingAreas) {
		int id = INTERFACE_ID;
		int child = 0;

		RSInterface master = addInterface(id);
		// Must equal the number of master.child calls below, which is 25. Adding or removing a
		// child means updating this count and every id helper.
		master.totalChildren(25);

		// background (falls back to a plain container when the sprite is missing)
		id++;
		Sprite bg = loadSprite("interfaces/alchemy/background");
		// A missing sprite still uses an id, so later ids do not shift.
		if (bg != null) {
			addSprite(id, bg);
		} else {
			RSInterface bgFill = addInterface(id);
			bgFill.width = WIDTH;
			bgFill.height = HEIGHT;
		}
		master.child(child++, id++, BASE_X, BASE_Y);

		// close button (close_0 / close_1)
		RSInterface closeBtn = addInterface(id);
		closeBtn.type = 5;
		closeBtn.atActionType = 1;
		closeBtn.tooltip = "Close";
		closeBtn.sprite1 = loadSprite("interfaces/alchemy/close_0");
		closeBtn.sprite2 = loadSprite("interfaces/alchemy/close_1");
		closeBtn.width = 16;
		closeBtn.height = 16;
		// Right-aligned: 16 px wide with a 6 px margin inside the 480 width. This becomes id
		// 59202, which getCloseButtonId relies on.
		master.child(child++, id++, BASE_X + WIDTH - 6 - 16, 42);

		// title (level with the close button, centred above the divider)
		addText(id, "Alchemy Bench", textDrawingAreas, 2, COLOR_TITLE, true, true);
		master.child(child++, id++, CRAFT_CX, 43);

		// divider across the right panel
		addRectangle(id, CRAFT_W, 1, COLOR_LINE, 0, true);
		master.child(child++, id++, CRAFT_X, BASE_Y + 24);
		// vertical separator between description (left) and crafting panel (right)
		addRectangle(id, 1, 252, COLOR_LINE, 0, true);
		master.child(child++, id++, 146, BASE_Y + 4);

		// --- description (left) ---
		String[] desc = { "Alchemy can be", "used to create", "higher tier", "potions.", "" };
		for (int i = 0; i < desc.length; i++) {
			addText(id, desc[i], textDrawingAreas, 0, COLOR_DESC, true, true);
			interfaceCache[id].width = 116; // constrain so the description can't overlap the central divider
			master.child(child++, id++, BASE_X + 7, BASE_Y + 30 + i * 15);
		}

		// --- crafting panel (right, under the divider) ---
		addText(id, "Materials Required", textDrawingAreas, 1, COLOR_LABEL, true, true);
		interfaceCache[id].width = CRAFT_W; // pad so the short label still centres on the panel's middle (152..492), not offset to one side
		master.child(child++, id++, CRAFT_X, SLOT_Y - 17);

		// three horizontal crafting material slots
		int[] slotX = { SLOT_START_X, SLOT_START_X + SLOT_SZ + SLOT_GAP,
				SLOT_START_X + (SLOT_SZ + SLOT_GAP) * 2 };
		// Each slot takes two ids: a hover rectangle, then an item group placed at the same
		// position. The item ids are 59213, 59215 and 59217.
		for (int x : slotX) {
			addRectangle(id, SLOT_BOX, SLOT_BOX, SLOT_NORMAL_COLOR, SLOT_OPACITY, true);
			// The box takes the hover colour. The same pattern is used for the reward box and the
			// guide glow.
			interfaceCache[id].hoverColor = SLOT_HOVER_COLOR;
			master.child(child++, id++, x, SLOT_Y);
			addToItemGroup(id, 1, 1, 0, 0, false, "Use", null, null);
			interfaceCache[id].isMouseoverTriggered = true;
			master.child(child++, id++, x, SLOT_Y);
		}

		// --- reward (right, under the middle slot) ---
		addText(id, "Reward:", textDrawingAreas, 1, REWARD_HOVER_COLOR, true, true);
		interfaceCache[id].width = CRAFT_W; // same centring trick
		master.child(child++, id++, CRAFT_X, REWARD_Y - 17);
		addRectangle(id, SLOT_BOX, SLOT_BOX, SLOT_NORMAL_COLOR, SLOT_OPACITY, true);
		interfaceCache[id].hoverColor = REWARD_HOVER_COLOR;
		master.child(child++, id++, REWARD_X, REWARD_Y);
		// Unlike the ingredient slots, this is created with a null action, and it becomes id
		// 59220.
		addToItemGroup(id, 1, 1, 0, 0, false, null, null, null);
		interfaceCache[id].isMouseoverTriggered = true;
		master.child(child++, id++, REWARD_X, REWARD_Y);

		// --- Alch button (bottom-right; sprites via the engine button system) ---
		configHoverButton1(id, "Alch!", "interfaces/alchemy/button", 0, 1, 0, 1, false, id);
		master.child(child++, id++, BTN_X, BTN_Y);
		addText(id, "Alch!", textDrawingAreas, 2, COLOR_TITLE, true, true);
		master.child(child++, id++, BTN_X + BTN_W / 2, BTN_Y + 5);

		// Alchemy Guide - label above a 40x40 icon in the left panel, with a
		// translucent glow square behind the icon that changes colour on hover.
		addText(id, "Alchemy Guide", textDrawingAreas, 1, COLOR_HEADER, true, true);
		interfaceCache[id].width = 126; // wide enough for the whole label
		master.child(child++, id++, BASE_X + 4, BASE_Y + 128);
		// 40 + 2 * 3 = 46 px square, offset by 3 px so it surrounds the icon evenly.
		int glowSz = GUIDE_BTN_SZ + GUIDE_GLOW_PAD * 2; // glow panel sized in pixels
		addRectangle(id, glowSz, glowSz, GUIDE_NORMAL, GUIDE_OPACITY, true);
		interfaceCache[id].hoverColor = GUIDE_HOVER;
		master.child(child++, id++, GUIDE_BTN_X - GUIDE_GLOW_PAD, GUIDE_BTN_Y - GUIDE_GLOW_PAD);
		// This is the 25th and last child, id 59225, matching getGuideButtonId.
		RSInterface guideBtn = addInterface(id);
		guideBtn.type = 5;
		guideBtn.atActionType = 1;
		guideBtn.tooltip = "Select";
		guideBtn.sprite1 = loadSprite("interfaces/alchemy/alchbook");
		guideBtn.sprite2 = loadSprite("interfaces/alchemy/alchbook");
		guideBtn.width = GUIDE_BTN_SZ;
		guideBtn.height = GUIDE_BTN_SZ;
		master.child(child++, id++, GUIDE_BTN_X, GUIDE_BTN_Y);
	}

	/** Loads a sprite, logging instead of crashing on a missing asset. */
	private static Sprite loadSprite(String path) {
		// Any exception thrown while loading becomes null, so callers must accept a null sprite.
		try {
			return new Sprite(path);
		} catch (Exception e) {
			System.err.println("[Alchemy] Missing sprite: " + path);
			return null;
		}
	}

	// --- slot id helpers ---
	public static int getCloseButtonId() {
		return INTERFACE_ID + 2;
	}

	/** Ingredient slots (index 0..2) - the crafting material boxes. */
	public static int getIngredientSlotId(int slot) { return INTERFACE_ID + 13 + slot * 2; }

	/** The reward slot (under the middle crafting slot). */
	public static int getRewardSlotId() { return INTERFACE_ID + 20; }

	/**
	 * The button's own id. The "Alch!" label on top of it is at offset 22.
	 */
	public static int getAlchButtonId() { return INTERFACE_ID + 21; }

	/** The 40x40 Alchemy Guide icon. */
	public static int getGuideButtonId() { return INTERFACE_ID + 25; }

	/**
	 * Only the item-group ids count as ingredient slots, not the hover rectangles under them at
	 * offsets 12, 14 and 16.
	 */
	public static boolean isIngredientSlot(int buttonId) {
		int off = buttonId - INTERFACE_ID;
		return off == 13 || off == 15 || off == 17;
	}

	/**
	 * Returns -1 for any id that is not an ingredient slot.
	 */
	public static int getIngredientIndex(int buttonId) {
		int off = buttonId - INTERFACE_ID;
		if (off == 13) return 0;
		if (off == 15) return 1;
		if (off == 17) return 2;
		return -1;
	}
}
