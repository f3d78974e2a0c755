/*
 * Creates the scratchcard interface's widgets under sequential IDs starting at INTERFACE_ID, and
 * provides helpers that recompute those IDs from fixed offsets. build() fills a master panel with
 * 15 children. These are a background, close button and title, then a grid container, then a
 * right-hand column of texts, sprites and buttons, several hidden at build time. The grid holds
 * four 12-widget layers per cell: backgrounds, one-slot item containers, prize labels and
 * full-cell click buttons. The helpers stay correct only while build() creates widgets in exactly
 * this order, because each one hardcodes the offset at which its widget was allocated.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Builds the Scratch-and-Win scratchcard interface — a 12-slot grid (3 × 4)
 * with overlay click buttons for scratching.
 */
public class Scratcher extends RSInterface {

    /**
     * Master panel ID; every widget made in build() and every helper result is this value plus a
     * fixed offset, from +1 up to +63.
     */
    public static final int INTERFACE_ID = 64500;

    // Layout constants
    private static final int WIDTH  = 488;
    private static final int HEIGHT = 304;
    private static final int BASE_X = 8;
    private static final int BASE_Y = 8;

    private static final int GRID_AREA_X = 10;
    private static final int GRID_AREA_Y = 42;

    private static final int RIGHT_X = 240;
    private static final int RIGHT_Y = 40;
    private static final int RIGHT_W = 232;

    public static final int COLS          = 3;
    public static final int ROWS          = 4;
    public static final int TOTAL_CELLS   = COLS * ROWS; // 12
    public static final int CELL_W        = 70;
    public static final int CELL_H        = 56;
    public static final int CELL_GAP      = 2;
    /**
     * Item containers sit 19 px right and 4 px down from a cell's corner; prize labels are placed
     * a further 32 + 4 px below that offset.
     */
    public static final int ICON_OFFSET_X = 19;
    public static final int ICON_OFFSET_Y = 4;

    /**
     * Inner padding of the grid container on every side, used both to size the container and to
     * position each cell inside it.
     */
    private static final int GX = 4;
    private static final int GY = 4;

    public static final int WIN_SLOT_CONFIG   = 701;
    public static final int COVER_STORED_ID   = 996;

    // Cover sprite, loaded at the start of build()
    public static Sprite coverSprite;

    private static final int COLOR_TITLE = 0xFFD700;
    private static final int COLOR_WHITE  = 0xFFFFFF;
    private static final int COLOR_CYAN   = 0x00FFFF;
    private static final int COLOR_GREEN  = 0x00CC44;
    private static final int COLOR_DESC   = 0xC8B89C;

    // ── Static builder ───────────────────────────────────────────────────────

    public static void build(TextDrawingArea[] tda) {
        // Loaded before any widget is created; loadSprite yields null instead of throwing when the
        // file cannot be loaded.
        coverSprite = loadSprite("interfaces/scratcher/cover");
        int id = INTERFACE_ID;
        int child = 0;

        RSInterface master = addInterface(id);
        // Equals the number of master.child calls below, so child indices run from 0 to 14.
        master.totalChildren(15);
        id++;

        // Background
        Sprite bg = loadSprite("interfaces/scratcher/background");
        // Without the sprite, an empty widget of the panel's size still backs this ID, so every
        // later ID keeps its offset.
        if (bg != null) {
            addSprite(id, bg);
        } else {
            RSInterface bgFill = addInterface(id);
            bgFill.width  = WIDTH;
            bgFill.height = HEIGHT;
        }
        master.child(child++, id++, BASE_X, BASE_Y);

        // Close button
        RSInterface closeBtn = addInterface(id);
        closeBtn.type         = 5;
        closeBtn.atActionType  = 1;
        closeBtn.tooltip       = "Close";
        closeBtn.sprite1      = loadSprite("interfaces/scratcher/close_0");
        closeBtn.sprite2      = loadSprite("interfaces/scratcher/close_1");
        // Only sprite1 is tested; if it is missing, both sprites are replaced by the perk-shop
        // close pair.
        if (closeBtn.sprite1 == null) {
            closeBtn.sprite1 = loadSprite("interfaces/perkshop/close_0");
            closeBtn.sprite2 = loadSprite("interfaces/perkshop/close_1");
        }
        closeBtn.width  = 15;
        closeBtn.height = 15;
        master.child(child++, id++, WIDTH - 16, BASE_Y + 4);

        // Title
        addText(id, "", tda, 2, COLOR_TITLE, true, true);
        master.child(child++, id++, 232, 15);

        // Grid area container
        RSInterface grid = addInterface(id);
        // Four layers of TOTAL_CELLS children each, 48 in all, filled by the loops below at
        // indices slot, 12 + slot, 24 + slot and 36 + slot.
        grid.totalChildren(4 * TOTAL_CELLS);
        // Width works out to 4 + 3 * 70 + 2 * 2 + 4 = 222, and the height below to 4 + 4 * 56 + 3
        // * 2 + 4 = 238.
        grid.width       = GX + COLS * CELL_W + (COLS - 1) * CELL_GAP + GX;
        grid.height      = GY + ROWS * CELL_H + (ROWS - 1) * CELL_GAP + GY;
        grid.scrollMax   = 0;
        master.child(child++, id++, BASE_X + GRID_AREA_X, BASE_Y + GRID_AREA_Y);

        // 1) Cell backgrounds (child indices 0–11)
        for (int slot = 0; slot < TOTAL_CELLS; slot++) {
            // Slots run row by row: slot 5 gives col 2, row 1, so its cell corner is (4 + 2 * 72,
            // 4 + 1 * 58) = (148, 62).
            int col = slot % COLS;
            int row = slot / COLS;
            // These twelve backgrounds take IDs INTERFACE_ID + 5 to + 16, the range getHoverBgId
            // reproduces.
            addRectangle(id, CELL_W, CELL_H, 0x000000, 10, true);
            int cx = GX + col * (CELL_W + CELL_GAP);
            int cy = GY + row * (CELL_H + CELL_GAP);
            grid.child(slot, id, cx, cy);
            id++;
        }

        // 2) Item containers (child indices 12–23)
        for (int slot = 0; slot < TOTAL_CELLS; slot++) {
            int col = slot % COLS;
            int row = slot / COLS;
            // One 1x1 item group per cell at IDs +17 to +28; getSlotContainerId, isSlotContainer
            // and getSlotIndex depend on this range.
            RSInterface slotCont = addToItemGroup(id, 1, 1, 0, 0, true, "Select", "Examine");
            slotCont.isMouseoverTriggered = true;
            int cx = GX + col * (CELL_W + CELL_GAP) + ICON_OFFSET_X;
            int cy = GY + row * (CELL_H + CELL_GAP) + ICON_OFFSET_Y;
            grid.child(TOTAL_CELLS + slot, id, cx, cy);
            id++;
        }

        // 3) Prize labels (child indices 24–35)
        for (int slot = 0; slot < TOTAL_CELLS; slot++) {
            int col = slot % COLS;
            int row = slot / COLS;
            addText(id, "", tda, 0, COLOR_CYAN, true, true);
            // x is the cell's horizontal middle (CELL_W / 2 = 35) and y lies 40 px below the cell
            // top; for slot 5 that gives (183, 102).
            int cx = GX + col * (CELL_W + CELL_GAP) + CELL_W / 2;
            int cy = GY + row * (CELL_H + CELL_GAP) + ICON_OFFSET_Y + 32 + 4;
            grid.child(TOTAL_CELLS * 2 + slot, id, cx, cy);
            id++;
        }

        // 4) Overlay click buttons (child indices 36–47)
        for (int slot = 0; slot < TOTAL_CELLS; slot++) {
            int col = slot % COLS;
            int row = slot / COLS;
            // Sprite-less click targets sized to the whole cell at the background's origin, with
            // IDs +41 to +52 as getSlotButtonId computes.
            RSInterface btn = addInterface(id);
            btn.type        = 5;
            btn.atActionType = 1;
            btn.tooltip     = "Scratch";
            btn.sprite1     = null;
            btn.sprite2     = null;
            btn.width       = CELL_W;
            btn.height      = CELL_H;
            int cx = GX + col * (CELL_W + CELL_GAP);
            int cy = GY + row * (CELL_H + CELL_GAP);
            grid.child(TOTAL_CELLS * 3 + slot, id, cx, cy);
            id++;
        }

        // Scratchers remaining
        addText(id, "Scratchers: 0", tda, 1, COLOR_WHITE, true, true);
        // IDs continue at +53 here; each following widget's offset is repeated in one of the fixed
        // getters at the bottom of the class.
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 14);

        // Desc
        addText(id, "Scratch and win !", tda, 0, COLOR_DESC, true, true);
        interfaceCache[id].width = RIGHT_W;
        master.child(child++, id++, RIGHT_X + 10, RIGHT_Y + 32);

        // Prize highlight (hidden initially)
        addText(id, "", tda, 2, COLOR_CYAN, true, true);
        // The highlight, both congratulation texts, the Play Again button and label, and the
        // best-prize container all start hidden.
        interfaceCache[id].setHidden(true);
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 66);

        // Coin pile sprite
        Sprite coinSprite = loadSprite("interfaces/scratcher/coin_pile");
        if (coinSprite != null) {
            addSprite(id, coinSprite);
        } else {
            // Keeps ID +56 backed by a 64x64 widget when the coin sprite cannot be loaded.
            RSInterface coinPlaceholder = addInterface(id);
            coinPlaceholder.width  = 64;
            coinPlaceholder.height = 64;
        }
        master.child(child++, id++, RIGHT_X + 92, RIGHT_Y + 86);

        // Get More button
        configHoverButton1(id, "Get more Scratchers", "Interfaces/scratcher/button", 0, 1, 0, 1, false, id);
        master.child(child++, id++, RIGHT_X + 64, RIGHT_Y + 216);

        // Get More label overlay
        addText(id, "Get More!", tda, 0, COLOR_GREEN, true, true);
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 220);

        // Reveal state — Congrats (hidden initially)
        addText(id, "Congratulations!", tda, 2, COLOR_CYAN, true, true);
        interfaceCache[id].setHidden(true);
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 56);

        addText(id, "", tda, 2, COLOR_CYAN, true, true);
        interfaceCache[id].setHidden(true);
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 74);

        // Play Again button (hidden initially)
        configHoverButton1(id, "Play Again", "Interfaces/scratcher/button", 0, 1, 0, 1, false, id);
        // Placed at RIGHT_Y + 208 = 248, 8 px above the Get More button's 256.
        interfaceCache[id].setHidden(true);
        master.child(child++, id++, RIGHT_X + 64, RIGHT_Y + 208);

        addText(id, "Play Again!", tda, 0, COLOR_GREEN, true, true);
        interfaceCache[id].setHidden(true);
        master.child(child++, id++, RIGHT_X + 124, RIGHT_Y + 212);

        // Best prize display (hidden initially)
        RSInterface prizeDisplay = addToItemGroup(id, 1, 1, 0, 0, true, "", "");
        prizeDisplay.isMouseoverTriggered = true;
        prizeDisplay.setHidden(true);
        master.child(child++, id++, RIGHT_X + 108, RIGHT_Y + 102);
    }

    // ── Widget ID helpers ────────────────────────────────────────────────────

    public static int getHoverBgId(int slot) {
        // Cell background IDs: slot 0 gives 64505 and slot 11 gives 64516.
        return INTERFACE_ID + 5 + slot;
    }

    public static int getSlotContainerStartId() {
        // First item-container ID, 64517; the 17 skips the master, background, close button,
        // title, grid and twelve cell backgrounds.
        return INTERFACE_ID + 17;
    }

    public static int getSlotContainerId(int slot) {
        return getSlotContainerStartId() + slot;
    }

    public static boolean isSlotContainer(int id) {
        // True only for IDs 64517 to 64528; any other offset belongs to a different widget.
        int off = id - getSlotContainerStartId();
        return off >= 0 && off < TOTAL_CELLS;
    }

    public static int getSlotIndex(int id) {
        // No range check: call isSlotContainer first, or the result can be negative or above 11.
        return id - getSlotContainerStartId();
    }

    public static int getPrizeLabelId(int slot) {
        // Prize labels follow the twelve containers, so slot 0 is INTERFACE_ID + 29.
        return getSlotContainerStartId() + TOTAL_CELLS + slot;
    }

    public static int getSlotButtonId(int slot) {
        // Buttons follow the twelve labels, giving INTERFACE_ID + 41 to + 52.
        return getPrizeLabelId(slot) + TOTAL_CELLS;
    }

    public static boolean isSlotButton(int id) {
        // Same range test as isSlotContainer, against IDs 64541 to 64552.
        int off = id - getSlotButtonId(0);
        return off >= 0 && off < TOTAL_CELLS;
    }

    public static int getSlotButtonIndex(int id) {
        // Unchecked like getSlotIndex, so pair it with isSlotButton.
        return id - getSlotButtonId(0);
    }

    /**
     * Offsets +53 to +63 follow build()'s allocation order; inserting a widget earlier in build()
     * shifts every one of them.
     */
    public static int getScratchersCountId() { return INTERFACE_ID + 53; }

    public static int getDescTextId()   { return INTERFACE_ID + 54; }

    public static int getPrizeHighlightId() { return INTERFACE_ID + 55; }

    public static int getCoinSpriteId() { return INTERFACE_ID + 56; }

    public static int getGetMoreButtonId() { return INTERFACE_ID + 57; }

    public static int getGetMoreLabelId() { return INTERFACE_ID + 58; }

    public static int getCongratsTextId() { return INTERFACE_ID + 59; }

    public static int getWonAmountId() { return INTERFACE_ID + 60; }

    public static int getPlayAgainButtonId() { return INTERFACE_ID + 61; }

    public static int getPlayAgainLabelId() { return INTERFACE_ID + 62; }

    public static int getBestPrizeDisplayId() { return INTERFACE_ID + 63; }

    private static Sprite loadSprite(String path) {
        // Any exception from the Sprite constructor becomes null, and each caller chooses its own
        // fallback.
        try { return new Sprite(path); } catch (Exception e) { return null; }
    }
}
