/*
 * Builds the perk shop's widget tree once through build, registering each widget under consecutive
 * IDs counted up from INTERFACE_ID. The root holds 18 children: background, close button, header,
 * category label with two arrows, a scroll container, and the right-hand info panel with its buy
 * button. The scroll container holds five layers of 58 slot widgets, in this order: config-tinted
 * backgrounds, one-item containers, name texts, short description texts and click overlays. The
 * get...Id helpers return fixed offsets that match only the order in which build allocates IDs, so
 * reordering or resizing any group in build shifts every later ID.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Perk Shop Interface
 * Perk shop with scrollable grid, selection highlighting,
 * and right-side info panel.
 *
 * Sprite layout:
 *   interfaces/perkshop/background          – main panel background
 *   interfaces/perkshop/close_0 / close_1   – close button
 *   interfaces/perkshop/arrow_left_0 / _1   – category left arrow
 *   interfaces/perkshop/arrow_right_0 / _1  – category right arrow
 */
public class PerkShop extends RSInterface {

    // ─── Interface IDs ────────────────────────────────────────────────

    /** Root interface ID */
    public static final int INTERFACE_ID = 64100;

    // ─── Panel dimensions ─────────────────────────────────────────────
    private static final int WIDTH  = 480;
    /**
     * WIDTH and HEIGHT size the background only when its sprite fails to load. The close button's
     * x position is also derived from WIDTH.
     */
    private static final int HEIGHT = 260;

    /** Absolute screen position for the panel */
    private static final int BASE_X = 16;
    /**
     * Each root child is placed at BASE_X/BASE_Y plus its own offset.
     */
    private static final int BASE_Y = 37;

    // ─── Left panel (item grid) ───────────────────────────────────────
    private static final int LEFT_X  = 8;
    /**
     * LEFT_X and LEFT_Y place the scroll container. Its width is LEFT_W minus 4 and LEFT_H is its
     * visible height. LEFT_W also sets the category label's x (half of it) and the right arrow's
     * x.
     */
    private static final int LEFT_Y  = 42;
    private static final int LEFT_W  = 290;
    private static final int LEFT_H  = 208;

    // ─── Right panel (perk info) ──────────────────────────────────────
    private static final int RIGHT_X = 304;
    private static final int RIGHT_Y = 42;
    /**
     * RIGHT_W is the width given to the right panel's title, description and cost texts. Half of
     * it gives the x of the points and buy-button texts.
     */
    private static final int RIGHT_W = 168;

    // ─── Grid layout (2 columns × 29 rows = 58 slots) ─────────────────
    public static final int ITEM_COLS   = 2;
    public static final int ITEM_ROWS   = 29;
    /**
     * 58 slots against 57 perk names leaves the last slot with blank text.
     */
    public static final int TOTAL_SLOTS = ITEM_COLS * ITEM_ROWS; // 58

    /**
     * GX and GY inset the first cell inside the scroll container. A cell at (row, col) starts at
     * GX + col*CELL_W and GY + row*CELL_H, so two columns end at 4 + 2*141 = 286, the container's
     * width of LEFT_W - 4.
     */
    private static final int GX = 4;
    private static final int GY = 4;
    public static final int CELL_W = 141;
    public static final int CELL_H = 72;

    /**
     * The item container sits at the cell origin plus this offset. The name and description texts
     * are placed from the same point: 16 pixels right, and 38 or 51 pixels down.
     */
    public static final int ICON_OFFSET_X = 54;
    public static final int ICON_OFFSET_Y = 4;

    // ─── Colors ───────────────────────────────────────────────────────
    private static final int COLOR_TITLE     = 0xFF9933;
    private static final int COLOR_HEADER    = 0xFFCC00;
    private static final int COLOR_LABEL     = 0xFFFFFF;
    private static final int COLOR_VALUE     = 0x00FF00;
    private static final int COLOR_CATEGORY  = 0xFF9933;
    private static final int COLOR_DESC      = 0xC8B89C;
    private static final int COLOR_COST      = 0xFFCC00;

    /**
     * Slot backgrounds take these colors at rest and under the mouse. SELECTED_COLOR and
     * SELECTED_HOVER_COLOR are set as the secondary pair, used while the slot's config script
     * matches.
     */
    private static final int HOVER_COLOR_NORMAL = 0x000000;
    private static final int HOVER_COLOR_ACTIVE = 0xFF9933;
    private static final int SELECTED_COLOR     = 0x00CC88;
    private static final int SELECTED_HOVER_COLOR = 0x00FF99;

    private static final int HOVER_OPACITY = 160;

    // ─── Config ID for selected perk ──────────────────────────────────
    public static final int SELECTED_PERK_CONFIG = 700;

    // ─── Perk data arrays ─────────────────────────────────────────────
    public static final String[] PERK_NAMES = {
        "Dwarf Overload",    //0
        "PK Master",         //1
        "Magic Master",      //2
        "Yin Yang",          //3
        "Novice Zerk",       //4
        "Novice Magician",   //5
        "Novice Ranger",     //6
        "Pro Zerk",          //7
        "Pro Magician",      //8
        "Pro Ranger",        //9
        "Swedish Swindle",   //10
        "Monk Heals",        //11
        "Dragon Fire",       //12
        "Ovld Protection",   //13
        "Cannon Extender",   //14
        "Runecrafter",       //15
        "Pro Fletcher",      //16
        "Skilled Thief",     //17
        "Crafting Guru",     //18
        "Hot Hands",         //19
        "Slayer Master",     //20
        "Pyromaniac",        //21
        "Skilled Hunter",    //22
        "Molten Miner",      //23
        "Woodchipper",       //24
        "Bare Hands",        //25
        "Bare Hands X3",     //26
        "Praying Respects",  //27
        "Pure Skills",       //28
        "Raiders Luck",      //29
        "Clepto Maniac",     //30
        "Magic Paper",        //31
        "Pot of Gold",       //32
        "Mystery Madness",   //33
        "2x Pet Power", 	 //34
        "Perk Boss",  		 //35
        "Prestige Perk", 	 //36
        "AOE",	    		 //37
        "Iron Giant",        //38
        "Slayer Override",   //39
        "The Fusionist",     //40
        "Wildy Slayer",      //41
        "Sneaky Sneaky",     //42
        "Chisel Master",     //43
        "Ava's Accomplice",  //44
        "Deeper Pockets",    //45
        "Recharger",		 //46
        "Magic Paper %",     //47
        "Dragon Bait",       //48
        "Casket Master",     //49
        "Voting King",       //50
        "Pet Locator",       //51
        "Lucky Coin",        //52
        "PC Pro",            //53
        "Slayer Guru",       //54
        "Double XP",         //55
        "Starter"            //56
    };

    /** Short one-liner shown below perk name in the grid */
    public static final String[] PERK_SHORT_DESCS = {
        "Auto reload cannon",        //0
        "Double PK points",          //1
        "Chance save runes",         //2
        "25% slower pray drain",     //3
        "5% melee dmg bonus",        //4
        "5% magic dmg bonus",        //5
        "5% range dmg bonus",        //6
        "10% melee dmg bonus",       //7
        "10% magic dmg bonus",       //8
        "10% range dmg bonus",       //9
        "10% drop rate",            //10
        "Chance 2x heal",           //11
        "Perm anti-fire",           //12
        "Ovld no damage",           //13
        "100 extra cannonballs",    //14
        "No runes < lvl 20",        //15
        "50% more fletch XP",       //16
        "Chance 2x thiev XP",       //17
        "Chance 2x craft XP",       //18
        "Chance 2x cook XP",        //19
        "Chance 2x slay XP",        //20
        "Chance 2x FM XP",          //21
        "Chance 2x hunt XP",        //22
        "Chance 2x mine XP",        //23
        "Chance 2x WC XP",          //24
        "Chance 2x fish XP",        //25
        "Chance 3x fish",           //26
        "Chance 2x pray XP",        //27
        "2x all skilling XP",       //28
        "10% chance extra key",     //29
        "Collect all drops",        //30
        "Note all drops",           //31
        "10% drop rate",      		//32
        "2x mystery box rwds",		//33
        "Double pet power",          //34
        "15% DR perk boundary",     //35
        "5% extra box waves",       //36
        "AoE on all weapons",       //37
        "15% chance extra bar",     //38
        "100% more slay pts",       //39
        "Chance save fuse mats",    //40
        "2x slay pts skulled",      //41
        "Chance 2x pickpocket",     //42
        "50% more tips/gem",        //43
        "Chance save ammo",         //44
        "Chance collect drops",     //45
        "60% save charges",         //46
        "Chance note drops",        //47
        "50% better hunt rate",     //48
        "Chance extra casket",      //49
        "2 extra vote pts",         //50
        "Extra pet chance",         //51
        "Save 20% well donations",  //52
        "3x PC points",             //53
        "2x slayer task size",      //54
        "Double XP",                //55
        "Blocks 5% damage"          //56
    };

    /**
     * Bounds the name and description lookups in build. PERK_SHORT_DESCS must have at least this
     * many entries, index for index with PERK_NAMES, or build throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int PERK_COUNT = PERK_NAMES.length;

    // ─── Master build method ──────────────────────────────────────────

    public static void build(TextDrawingArea[] tda) {
        // id advances by one per registered widget and ends at INTERFACE_ID + 309. child is the
        // next free root slot and ends at 18.
        int id = INTERFACE_ID;
        int child = 0;

        RSInterface master = RSInterface.addInterface(id);
        // The root has seven header and grid widgets plus eleven right-panel widgets. The 290 slot
        // widgets are children of the scroll container, so they are not counted here.
        master.totalChildren(18);

        id++;

        // ── Background ───────────────────────────────
        Sprite bg = loadSprite("interfaces/perkshop/background");
        // Without the sprite, an empty widget of panel size takes this ID, so every later ID keeps
        // its offset.
        if (bg != null) {
            RSInterface.addSprite(id, bg);
        } else {
            RSInterface bgFill = RSInterface.addInterface(id);
            bgFill.width = WIDTH;
            bgFill.height = HEIGHT;
        }
        // Root child 0 sits at the panel origin.
        master.child(child++, id++, BASE_X, BASE_Y);

        // ── Close button (X) ─────────────────────────────────────────────
        RSInterface closeBtn = RSInterface.addInterface(id);
        // A type 5 widget with atActionType 1 forms a clickable sprite button, with sprite1 and
        // sprite2 as its two states and the tooltip shown on hover.
        closeBtn.type = 5;
        closeBtn.atActionType = 1;
        closeBtn.tooltip = "Close";
        closeBtn.sprite1 = loadSprite("interfaces/perkshop/close_0");
        closeBtn.sprite2 = loadSprite("interfaces/perkshop/close_1");
        closeBtn.width = 15;
        closeBtn.height = 15;
        // x = 16 + 480 - 15 - 12 = 469, which puts the 15-pixel button's right edge 12 pixels
        // inside the panel edge.
        master.child(child++, id++, BASE_X + WIDTH - 15 - 12, BASE_Y + 4);

        // ── Header text ───────────────────────────────────────────────────
        RSInterface.addText(id, "Perk Shop", tda, 2, COLOR_TITLE, true, true);
        master.child(child++, id++, BASE_X + 210, BASE_Y + 7);

        // ── Category text ─────────────────────────────────────────────────
        RSInterface.addText(id, "Show All", tda, 1, COLOR_CATEGORY, true, true);
        // x = 16 + 8 + 145 = 169, the horizontal middle of the grid area.
        master.child(child++, id++, BASE_X + LEFT_X + LEFT_W / 2, BASE_Y + 28);

        // ── Arrow left ────────────────────────────────────────────────────
        RSInterface leftArrow = RSInterface.addInterface(id);
        leftArrow.type = 5;
        leftArrow.atActionType = 1;
        leftArrow.tooltip = "Previous Category";
        leftArrow.sprite1 = loadSprite("interfaces/perkshop/arrow_left_0");
        leftArrow.sprite2 = loadSprite("interfaces/perkshop/arrow_left_1");
        // If arrow_left_0 failed to load, the button takes a 17x14 size so it still has a click
        // area.
        leftArrow.width  = leftArrow.sprite1 != null ? leftArrow.sprite1.myWidth : 17;
        leftArrow.height = leftArrow.sprite1 != null ? leftArrow.sprite1.myHeight : 14;
        master.child(child++, id++, BASE_X + 14, BASE_Y + 28);

        // ── Arrow right ───────────────────────────────────────────────────
        RSInterface rightArrow = RSInterface.addInterface(id);
        rightArrow.type = 5;
        rightArrow.atActionType = 1;
        rightArrow.tooltip = "Next Category";
        rightArrow.sprite1 = loadSprite("interfaces/perkshop/arrow_right_0");
        rightArrow.sprite2 = loadSprite("interfaces/perkshop/arrow_right_1");
        rightArrow.width  = rightArrow.sprite1 != null ? rightArrow.sprite1.myWidth : 17;
        rightArrow.height = rightArrow.sprite1 != null ? rightArrow.sprite1.myHeight : 14;
        // x = 16 + 290 - 15 = 291, near the grid's right edge. The left arrow sits at 30 on the
        // same row.
        master.child(child++, id++, BASE_X + LEFT_W - 15, BASE_Y + 28);

        // ── Scroll container ──────────────────────────────────────────────
        RSInterface scroll = RSInterface.addInterface(id);
        // Five layers of 58 children: hover backgrounds 0-57, item containers 58-115, names
        // 116-173, descriptions 174-231 and click overlays 232-289. Each loop below writes its
        // layer at layer*TOTAL_SLOTS + slot.
        scroll.totalChildren(TOTAL_SLOTS * 5);
        scroll.width = LEFT_W - 4;
        scroll.height = LEFT_H;
        // Content ends at GY + 29*72 = 2092, so a scroll range of 2100 lets the last row come
        // fully into view.
        scroll.scrollMax = 2100;
        master.child(child++, id++, BASE_X + LEFT_X + 2, BASE_Y + LEFT_Y);

        // ── Slot hover / selection backgrounds (driven by the selected perk config) ──
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            // Slots fill row by row. Slot 5 is row 2, col 1, so its cell is at (4 + 141, 4 + 144)
            // = (145, 148).
            int row = slot / ITEM_COLS;
            int col = slot % ITEM_COLS;

            RSInterface.addRectangle(id, CELL_W, CELL_H, HOVER_COLOR_NORMAL, HOVER_OPACITY, true);
            // The rectangle was just registered under id, so the interfaceCache lookup returns it.
            interfaceCache[id].hoverColor = HOVER_COLOR_ACTIVE;
            interfaceCache[id].secondaryColor = SELECTED_COLOR;
            interfaceCache[id].secondaryHoverColor = SELECTED_HOVER_COLOR;
            // The script reads config SELECTED_PERK_CONFIG and compares it with this slot's index
            // (compare type 0). The cell switches to the secondary colors only when the config
            // value equals its slot number.
            interfaceCache[id].scripts = new int[][]{{ 5, SELECTED_PERK_CONFIG, 0 }};
            interfaceCache[id].scriptCompareTypes = new int[]{ 0 };
            interfaceCache[id].scriptCompareValues = new int[]{ slot };

            // The background covers the whole cell, from the cell origin at its full CELL_W x
            // CELL_H size.
            scroll.child(slot, id, GX + col * CELL_W, GY + row * CELL_H);
            id++;
        }

        // ── Slot item containers ──────────────────────────────────────────
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            int row = slot / ITEM_COLS;
            int col = slot % ITEM_COLS;

            // A 1x1 item group offering Select and Examine. Its IDs are the ones
            // getSlotContainerId and isSlotContainer resolve.
            RSInterface slotCont = RSInterface.addToItemGroup(id, 1, 1, 0, 0, true, "Select", "Examine");
            slotCont.isMouseoverTriggered = true;

            // Slot 3 (row 1, col 1) has its cell at (145, 76) and its icon at (199, 80).
            int sx = GX + col * CELL_W + ICON_OFFSET_X;
            int sy = GY + row * CELL_H + ICON_OFFSET_Y;

            // The containers occupy scroll children 58-115.
            scroll.child(TOTAL_SLOTS + slot, id, sx, sy);
            id++;
        }

        // ── Slot perk name text ───────────────────────────────────────────
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            int row = slot / ITEM_COLS;
            int col = slot % ITEM_COLS;

            // Slot 57 has no perk, so it gets an empty label instead of reading past the array.
            String nm = slot < PERK_COUNT ? PERK_NAMES[slot] : "";
            RSInterface.addText(id, nm, tda, 0, COLOR_LABEL, true, true);

            // For slot 3 the name lands at (145 + 54 + 16, 76 + 4 + 38) = (215, 118).
            int nx = GX + col * CELL_W + ICON_OFFSET_X + 16;
            int ny = GY + row * CELL_H + ICON_OFFSET_Y + 32 + 6;

            scroll.child(TOTAL_SLOTS * 2 + slot, id, nx, ny);
            id++;
        }

        // ── Slot short description text ───────────────────────────────────
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            int row = slot / ITEM_COLS;
            int col = slot % ITEM_COLS;

            String desc = slot < PERK_COUNT ? PERK_SHORT_DESCS[slot] : "";
            RSInterface.addText(id, desc, tda, 0, COLOR_DESC, true, true);

            int nx = GX + col * CELL_W + ICON_OFFSET_X + 16;
            // This line sits 13 pixels under the name, so slot 3 gives (215, 131).
            int ny = GY + row * CELL_H + ICON_OFFSET_Y + 32 + 6 + 13;

            scroll.child(TOTAL_SLOTS * 3 + slot, id, nx, ny);
            id++;
        }

        // ── Right panel: header ───────────────────────────────────────────
        RSInterface.addText(id, "Perk Shop", tda, 2, COLOR_HEADER, true, true);
        // The title is given the panel's width so it lays out across the whole right column.
        RSInterface.interfaceCache[id].width = RIGHT_W;
        master.child(child++, id++, BASE_X + RIGHT_X, BASE_Y + 48);

        // ── Right panel: description ──────────────────────────────────────
        String[] defaultDesc = {"Select a perk", "to see its", "full description.", "", ""};
        for (int i = 0; i < 5; i++) {
            RSInterface.addText(id, defaultDesc[i], tda, 0, COLOR_DESC, true, true);
            RSInterface.interfaceCache[id].width = RIGHT_W;
            master.child(child++, id++, BASE_X + RIGHT_X, BASE_Y + 76 + i * 14);
        }

        // ── Right panel: Undead Points label ──────────────────────────────
        RSInterface.addText(id, "Undead Points", tda, 1, COLOR_LABEL, true, true);
        // The points label and value share x = 16 + 304 + 84 = 404, with the value 14 pixels
        // lower.
        master.child(child++, id++, BASE_X + RIGHT_X + RIGHT_W / 2, BASE_Y + 156);

        // ── Right panel: points value ─────────────────────────────────────
        RSInterface.addText(id, "0", tda, 1, COLOR_VALUE, true, true);
        master.child(child++, id++, BASE_X + RIGHT_X + RIGHT_W / 2, BASE_Y + 170);

        // ── Right panel: cost text ────────────────────────────────────────
		RSInterface.addText(id, "", tda, 0, COLOR_COST, true, true);       
        RSInterface.interfaceCache[id].width = RIGHT_W;
        // The cost text starts empty and gets its own ID, getCostTextId().
        master.child(child++, id++, BASE_X + RIGHT_X, BASE_Y + 184);

        // ── Right panel: Buy Perk button ──────────────────────────────────
        RSInterface.configHoverButton1(id,
            "Buy Perk",
            "Interfaces/enchant/button", 0, 1, 0, 1, false, id);
        // x = 16 + 304 + 46 = 366.
        master.child(child++, id++, BASE_X + RIGHT_X + 46, BASE_Y + 212);

        // ── Right panel: Buy Perk button text ─────────────────────────────
        RSInterface.addText(id, "Buy Perk", tda, 2, COLOR_COST, true, true);
        // The caption is a separate widget, 3 pixels lower than the button, so the button and its
        // text have two IDs.
        master.child(child++, id++, BASE_X + RIGHT_X + RIGHT_W / 2, BASE_Y + 215);

        // ── Per-slot selection overlays (click targets) ───────────────────
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            int row = slot / ITEM_COLS;
            int col = slot % ITEM_COLS;

            // The overlays are the scroll container's last layer. Each spans its slot's full
            // CELL_W x CELL_H cell at the same origin as its background.
            RSInterface btn = RSInterface.addInterface(id);
            btn.type = 5;
            btn.atActionType = 1;
            btn.tooltip = "Select Perk";
            // With no sprites set, the overlay gives only a clickable area and its "Select Perk"
            // tooltip.
            btn.sprite1 = null;
            btn.sprite2 = null;
            btn.width  = CELL_W;
            btn.height = CELL_H;

            // The overlays occupy scroll children 232-289.
            scroll.child(TOTAL_SLOTS * 4 + slot, id, GX + col * CELL_W, GY + row * CELL_H);
            id++;
        }
    }

    // ─── Helper methods ───────────────────────────────────────────────

    public static int getSlotHoverBgId(int slot) { return INTERFACE_ID + 8 + slot; }

    /**
     * Each getter mirrors build's allocation order. Root widgets are +1 to +7, hover backgrounds
     * +8 to +65, item containers +66 to +123, names +124 to +181 and descriptions +182 to +239.
     * The info panel is +240 to +250 and the click overlays are +251 to +308.
     */
    public static int getSlotContainerStartId() { return INTERFACE_ID + 66; }
    public static int getSlotContainerId(int slot) { return getSlotContainerStartId() + slot; }
    /**
     * True only for the 58 container IDs, 64166 through 64223.
     */
    public static boolean isSlotContainer(int id) {
        int off = id - getSlotContainerStartId();
        return off >= 0 && off < TOTAL_SLOTS;
    }
    /**
     * There is no range check. Call isSlotContainer first: 64170 gives slot 4, but any ID outside
     * the group gives an index outside 0-57.
     */
    public static int getSlotIndex(int id) { return id - getSlotContainerStartId(); }

    public static int getPerkNameId(int slot) { return INTERFACE_ID + 124 + slot; }
    public static int getPerkDescId(int slot) { return INTERFACE_ID + 182 + slot; }

    public static int getCategoryTextId() { return INTERFACE_ID + 4; }

    public static int getLeftArrowId() { return INTERFACE_ID + 5; }

    public static int getRightArrowId() { return INTERFACE_ID + 6; }

    public static int getScrollContainerId() { return INTERFACE_ID + 7; }

    public static int getInfoTitleId() { return INTERFACE_ID + 240; }
    public static int getDescLineId(int line) { return INTERFACE_ID + 241 + line; }

    public static int getPointsLabelId() { return INTERFACE_ID + 246; }

    public static int getPointsValueId() { return INTERFACE_ID + 247; }

    public static int getCostTextId() { return INTERFACE_ID + 248; }

    public static int getBuyButtonId() { return INTERFACE_ID + 249; }

    public static int getBuyButtonTextId() { return INTERFACE_ID + 250; }

    public static int getSlotButtonId(int slot) { return INTERFACE_ID + 251 + slot; }

    /**
     * Accepts only the overlay IDs 64351 through 64408.
     */
    public static boolean isSlotButton(int id) {
        int off = id - (INTERFACE_ID + 251);
        return off >= 0 && off < TOTAL_SLOTS;
    }

    /**
     * Like getSlotIndex, this has no range check, so pair it with isSlotButton.
     */
    public static int getSlotButtonIndex(int id) { return id - (INTERFACE_ID + 251); }

    /**
     * Any exception while constructing the Sprite is printed to stderr and becomes null. build
     * handles null in two ways: the background falls back to a plain widget and the arrows fall
     * back to 17x14. The close button's sprite fields are simply left null.
     */
    private static Sprite loadSprite(String path) {
        try {
            return new Sprite(path);
        } catch (Exception e) {
            System.err.println("[PerkShop] Failed to load sprite: " + path + " – " + e.getMessage());
            return null;
        }
    }
}
