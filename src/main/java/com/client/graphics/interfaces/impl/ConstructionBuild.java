/*
 * Builds the construction build list under id 59800: a background, a close button, a centred
 * title, a divider line and a scroll container holding 20 empty rows. Each row uses 7 consecutive
 * ids starting at 59806. In order these are a clickable hover rectangle, an icon item group, a
 * name label, three material item groups and a cost label. The static id getters and the
 * hover-rectangle checks recompute those ids with the same STRIDE arithmetic, so the creation
 * order in build and the getter offsets must change together.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

public class ConstructionBuild extends RSInterface {

    public static final int INTERFACE_ID = 59800;

    private static final int WIDTH = 400;
    private static final int HEIGHT = 310;
    private static final int BASE_X = 182;
    private static final int BASE_Y = 96;
    private static final int SCROLL_OFF_X = 5;
    private static final int SCROLL_OFF_Y = 30;
    private static final int SCROLL_W = 378;
    private static final int SCROLL_H = 256;

    public static final int TOTAL_SLOTS = 20;

    private static final int STRIDE = 7;
    private static final int ROW_H = 44;
    private static final int GX = 4, GY = 4;
    /**
     * The last row, slot 19, starts at y = 4 + 19 * 44 = 840 and ends at 882, which is inside this
     * scroll height of 888.
     */
    private static final int SCROLL_MAX = 888;

    private static final int ITEM_SZ = 32;
    private static final int ITEM_OFF_Y = 6;

    private static final int ICON_COL = 6;
    /**
     * Evaluates to 44, which places the name 6 pixels to the right of the 32-pixel icon.
     */
    private static final int NAME_COL = ICON_COL + ITEM_SZ + 6;

    private static final int MAT_START_X = 210;
    private static final int MAT_GAP = 36;

    private static final int COST_COL = 322;

    private static final int COLOR_TITLE = 0xD4A830;
    private static final int COLOR_LINE = 0x785020;
    private static final int COLOR_NAME = 0xFFCC55;
    private static final int COLOR_COST = 0xFFDD44;
    private static final int SLOT_NORMAL_COLOR = 0x1E1008;
    private static final int SLOT_HOVER_COLOR = 0xD4A830;
    private static final int SLOT_OPACITY = 180;

    public static void build(TextDrawingArea[] tda) {
        int id = INTERFACE_ID;
        int child = 0;

        RSInterface master = addInterface(id);
        master.totalChildren(5);
        id++;

        // If the background image cannot be loaded, a blank interface of the panel's size takes
        // its id and child slot, so the ids after it do not shift.
        Sprite bg = loadSprite("interfaces/constructionbuild/background");
        if (bg != null) {
            addSprite(id, bg);
        } else {
            RSInterface fill = addInterface(id);
            fill.width = WIDTH;
            fill.height = HEIGHT;
        }
        master.child(child++, id++, BASE_X, BASE_Y);

        RSInterface closeBtn = addInterface(id);
        closeBtn.type = 5;
        closeBtn.atActionType = 1;
        closeBtn.tooltip = "Close";
        closeBtn.sprite1 = loadSprite("interfaces/constructionbuild/close_0");
        closeBtn.sprite2 = loadSprite("interfaces/constructionbuild/close_1");
        closeBtn.width = 16;
        closeBtn.height = 16;
        // The close button sits at x = BASE_X + 378, which is 22 pixels in from the right edge.
        master.child(child++, id++, BASE_X + WIDTH - 22, BASE_Y + 6);

        addText(id, "Build Here", tda, 2, COLOR_TITLE, true, true);
        master.child(child++, id++, BASE_X + WIDTH / 2, BASE_Y + 7);

        addRectangle(id, 390, 1, COLOR_LINE, 0, true);
        master.child(child++, id++, BASE_X + SCROLL_OFF_X, BASE_Y + 28);

        RSInterface scroll = addInterface(id);
        // Holds 20 rows of 7 children, 140 in all. Row slot uses child indexes slot * 7 to slot *
        // 7 + 6.
        scroll.totalChildren(TOTAL_SLOTS * STRIDE);
        scroll.width = SCROLL_W;
        scroll.height = SCROLL_H;
        scroll.scrollMax = SCROLL_MAX;
        master.child(child++, id++, BASE_X + SCROLL_OFF_X, BASE_Y + SCROLL_OFF_Y);

        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            // Rows are 44 pixels apart, starting 4 pixels down. Slot 2, for example, is at y = 92
            // and uses child indexes 14 to 20.
            int rowY = GY + slot * ROW_H;
            int sc = slot * STRIDE;

            addRectangle(id, SCROLL_W - 4, ROW_H - 2, SLOT_NORMAL_COLOR, SLOT_OPACITY, true);
            // Only this rectangle is clickable with the "Build" tooltip. Its hover colour replaces
            // the dark fill, which is drawn at opacity 180.
            interfaceCache[id].hoverColor = SLOT_HOVER_COLOR;
            interfaceCache[id].atActionType = 1;
            interfaceCache[id].tooltip = "Build";
            scroll.child(sc, id++, 2, rowY);

            addToItemGroup(id, 1, 1, 0, 0, false, null, null, null);
            interfaceCache[id].isMouseoverTriggered = true;
            scroll.child(sc + 1, id++, ICON_COL, rowY + ITEM_OFF_Y);

            addText(id, "", tda, 1, COLOR_NAME, false, false);
            scroll.child(sc + 2, id++, NAME_COL, rowY + ITEM_OFF_Y);

            for (int i = 0; i < 3; i++) {
                addToItemGroup(id, 1, 1, 0, 0, false, null, null, null);
                scroll.child(sc + 3 + i, id++, MAT_START_X + i * MAT_GAP, rowY + ITEM_OFF_Y);
            }

            addText(id, "", tda, 0, COLOR_COST, false, false);
            // The cost label uses font 0 and sits 8 pixels lower than the other row items.
            scroll.child(sc + 6, id++, COST_COL, rowY + ITEM_OFF_Y + 8);
        }
    }

    private static Sprite loadSprite(String path) {
        try {
            Sprite s = new Sprite(path);
            // A sprite with no pixels or zero width is also treated as missing and returns null,
            // just like a load exception.
            return (s.myPixels != null && s.myWidth > 0) ? s : null;
        } catch (Exception e) {
            System.err.println("[ConstructionBuild] Missing sprite: " + path);
            return null;
        }
    }

    /**
     * Offsets match the build order: 2 is the close button, 3 the title, 5 the scroll container,
     * then 6 to 12 within each 7-id row.
     */
    public static int getCloseButtonId() { return INTERFACE_ID + 2; }
    public static int getTitleLabelId() { return INTERFACE_ID + 3; }
    public static int getScrollContainerId() { return INTERFACE_ID + 5; }
    /**
     * For slot 2 this gives 59800 + 6 + 14 = 59820.
     */
    public static int getRowHoverRectId(int slot) { return INTERFACE_ID + 6 + slot * STRIDE; }
    public static int getIconContainerId(int slot) { return INTERFACE_ID + 7 + slot * STRIDE; }
    public static int getNameLabelId(int slot) { return INTERFACE_ID + 8 + slot * STRIDE; }
    /**
     * matIdx must be 0 to 2. Higher values would land on the next field or row.
     */
    public static int getMaterialContainerId(int slot, int matIdx) { return INTERFACE_ID + 9 + slot * STRIDE + matIdx; }
    public static int getCostLabelId(int slot) { return INTERFACE_ID + 12 + slot * STRIDE; }

    public static boolean isRowHoverRect(int buttonId) {
        int off = buttonId - (INTERFACE_ID + 6);
        // The offset must fall inside the 140 row ids and be a multiple of 7. For example, 59820
        // gives an offset of 14 (slot 2), while 59821 gives 15 and is rejected.
        return off >= 0 && off < TOTAL_SLOTS * STRIDE && off % STRIDE == 0;
    }

    public static int getSlotFromHoverRect(int buttonId) {
        int off = buttonId - (INTERFACE_ID + 6);
        if (off >= 0 && off < TOTAL_SLOTS * STRIDE && off % STRIDE == 0)
            return off / STRIDE;
        // Returns -1 for any id that is not a row's hover rectangle.
        return -1;
    }

}
