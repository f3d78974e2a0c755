/*
 * Builds the bingo card screen under id 45436 as one parent with 34 children, each placed by a
 * fixed offset from the BASE_X/BASE_Y origin or the grid origin. The parts are a background, five
 * clickable sprite buttons, two point text lines, a 5 by 5 item group, and 25 hidden mark sprites,
 * one over each grid slot. bingoCards registers every child through addInterface or the private
 * addBingoButton helper, and both get their images from loadBingoSprite. Child ids are
 * INTERFACE_ID plus fixed offsets, so the mark for grid slot n has id INTERFACE_ID + 10 + n.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

public class BingoBoard extends RSInterface {

    public static final int INTERFACE_ID = 45436;

    private static final String DIR = "Interfaces/Bingo/sprite";
    private static final String CLOSE_DIR = "Interfaces/wellofgiving/sprite";

    private static final int BASE_X = 95;
    private static final int BASE_Y = 48;

    private static final int GRID_START_X = 240;
    private static final int GRID_START_Y = 111;
    private static final int GRID_COLS = 5;
    private static final int GRID_ROWS = 5;
    private static final int SLOT_SIZE = 32;
    private static final int SLOT_SPACING = 1;

    private static final int XMARK_SPRITE = 13;

    // Offsets of the child ids from INTERFACE_ID
    private static final int BACKGROUND = 1;
    private static final int CLOSE_BTN = 2;
    private static final int POINT_GUIDE_BTN = 3;
    private static final int WEEKLY_BTN = 4;
    private static final int MONTHLY_BTN = 5;
    private static final int CLAIM_POINTS_BTN = 6;
    private static final int POINTS_TEXT_1 = 7;
    private static final int POINTS_TEXT_2 = 8;
    private static final int ITEM_GROUP = 9;
    /**
     * The 25 overlay ids follow this offset in row-major slot order, which gives ids 45446 to
     * 45470.
     */
    private static final int OVERLAY_START = 10;

    /**
     * Must equal the number of child(...) calls in bingoCards, which is 9 fixed children plus 25
     * overlays. Child indexes run from 0 to 33, so adding a child means raising this value.
     */
    private static final int TOTAL_CHILDREN = 34;

    private static Sprite loadBingoSprite(String dir, int id) {
        try {
            // Builds a cache key from the directory by lower-casing the leading folder and
            // dropping "/sprite". DIR with id 13 therefore becomes "interfaces/Bingo/13". Any
            // exception while loading is logged and returns null, so one missing image does not
            // stop the build.
            String cacheKey = dir.replace("Interfaces/", "interfaces/").replace("/sprite", "") + "/" + id;
            return new Sprite(cacheKey);
        } catch (Exception e) {
            System.err.println("Failed to load bingo sprite: " + dir + " " + id + " - " + e.getMessage());
            return null;
        }
    }

    public static void bingoCards(TextDrawingArea[] tda) {
        RSInterface bingo = addInterface(INTERFACE_ID);
        // Running child index, incremented once per child(...) call, so the order of the calls
        // below fixes each child's index.
        int child = 0;
        bingo.totalChildren(TOTAL_CHILDREN);

        RSInterface background = addInterface(INTERFACE_ID + BACKGROUND);
        background.type = 5;
        background.sprite1 = loadBingoSprite(DIR, 0);
        background.sprite2 = background.sprite1;
        bingo.child(child++, INTERFACE_ID + BACKGROUND, BASE_X, BASE_Y);

        // Close takes its images from CLOSE_DIR rather than DIR. For every button here, the first
        // sprite number is stored in sprite2 and the second in sprite1.
        addBingoButton(INTERFACE_ID + CLOSE_BTN, "Close", CLOSE_DIR, 12, 13, 12, 13);
        bingo.child(child++, INTERFACE_ID + CLOSE_BTN, BASE_X + 296, BASE_Y + 9);

        addBingoButton(INTERFACE_ID + POINT_GUIDE_BTN, "View Point Guide", DIR, 7, 8, 7, 8);
        bingo.child(child++, INTERFACE_ID + POINT_GUIDE_BTN, BASE_X + 111, BASE_Y + 163);

        addBingoButton(INTERFACE_ID + WEEKLY_BTN, "View Weekly Board", DIR, 1, 2, 1, 2);
        bingo.child(child++, INTERFACE_ID + WEEKLY_BTN, BASE_X + 18, BASE_Y + 67);

        addBingoButton(INTERFACE_ID + MONTHLY_BTN, "View Monthly Board", DIR, 3, 4, 3, 4);
        bingo.child(child++, INTERFACE_ID + MONTHLY_BTN, BASE_X + 18, BASE_Y + 99);

        addBingoButton(INTERFACE_ID + CLAIM_POINTS_BTN, "Claim Points", DIR, 5, 6, 5, 6);
        bingo.child(child++, INTERFACE_ID + CLAIM_POINTS_BTN, BASE_X + 30, BASE_Y + 211);

        // Both point lines start as white "---" placeholders.
        addText(INTERFACE_ID + POINTS_TEXT_1, "@whi@---", tda, 1, 0, false, true);
        bingo.child(child++, INTERFACE_ID + POINTS_TEXT_1, BASE_X + 49, BASE_Y + 165);

        addText(INTERFACE_ID + POINTS_TEXT_2, "@whi@---", tda, 1, 0, false, true);
        bingo.child(child++, INTERFACE_ID + POINTS_TEXT_2, BASE_X + 79, BASE_Y + 189);

        // A 5 by 5 item group with a "View" action, placed at the same grid origin the overlay
        // loop uses for slot 0.
        addToItemGroup(INTERFACE_ID + ITEM_GROUP, GRID_COLS, GRID_ROWS, 1, 1, true, "View", null, null);
        bingo.child(child++, INTERFACE_ID + ITEM_GROUP, GRID_START_X, GRID_START_Y);

        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                // Slots are numbered row by row. For row 2, col 3: slotIndex = 13, overlay id =
                // 45459, x = 240 + 3 * 33 = 339 and y = 111 + 2 * 33 = 177.
                int slotIndex = row * GRID_COLS + col;
                int overlayId = INTERFACE_ID + OVERLAY_START + slotIndex;

                int x = GRID_START_X + col * (SLOT_SIZE + SLOT_SPACING);
                int y = GRID_START_Y + row * (SLOT_SIZE + SLOT_SPACING);

                RSInterface overlay = addInterface(overlayId);
                overlay.type = 5;
                overlay.sprite1 = loadBingoSprite(DIR, XMARK_SPRITE);
                overlay.sprite2 = overlay.sprite1;
                // Every mark starts hidden, so a fresh board shows no crossed slots.
                overlay.setHidden(true);

                bingo.child(child++, overlayId, x, y);
            }
        }
    }

    /**
     * Registers a clickable sprite button. sprite1 receives the second image number and sprite2
     * the first, and both alternate sprites are loaded from the same directory.
     */
    private static void addBingoButton(int id, String tooltip, String spriteDir, int sprite2, int sprite1,
                               int enabledAlt, int disabledAlt) {
        RSInterface btn = addInterface(id);
        btn.tooltip = tooltip;
        btn.atActionType = 1;
        btn.type = 5;
        btn.sprite1 = loadBingoSprite(spriteDir, sprite1);
        btn.sprite2 = loadBingoSprite(spriteDir, sprite2);
        // The button's size comes from sprite1. If that image failed to load, width and height are
        // left unset.
        if (btn.sprite1 != null) {
            btn.width = btn.sprite1.myWidth;
            btn.height = btn.sprite1.myHeight;
        }
        btn.enabledAltSprite = loadBingoSprite(spriteDir, enabledAlt);
        btn.disabledAltSprite = loadBingoSprite(spriteDir, disabledAlt);
    }

}
