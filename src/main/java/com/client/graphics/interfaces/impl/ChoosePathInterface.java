/*
 * Builds the path selection screen under id 65100. It has a drawn panel and title, four mode
 * buttons with icons and labels, a stats box listing fixed rates, and a character model in a
 * framed box. It also has five iron rank buttons in two centred rows, plus a confirm button. build
 * first calls createSprites, which loads button and icon images from SPRITE_DIR and paints the
 * panel, boxes, divider and a gold-edged variant into pixel arrays using fill, hLine and vLine.
 * build then registers each child at a fixed id and position, and each toggle gets its group
 * siblings' ids as buttonsToDisable. The master declares exactly 44 children.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Choose Path interface.
 *
 * Left column : 4 toggle mode buttons
 * Middle      : Stats box
 * Right area  : Character viewer
 * Bottom      : Iron rank toggle buttons (2 rows)
 *               + Confirm button
 */
public class ChoosePathInterface extends RSInterface {

    public static final int INTERFACE_ID = 65100;

    // =========================================================================
    // Sprite directory
    // =========================================================================
    private static final String SPRITE_DIR = "interfaces/paths/";

    // =========================================================================
    // Dimensions / Colors
    // =========================================================================
    private static final int W = 480, H = 300;
    private static final int BG = 0x3B3326;
    private static final int BORDER_LIGHT = 0x5C5444;
    private static final int BORDER_DARK = 0x252119;
    private static final int ORANGE = 0xFF9933;
    private static final int ENCHANT_ORANGE = 0xFF8624;
    private static final int WHITE = 0xFFFFFF;
    private static final int DIVIDER_COL = 0x4A4035;

    // =========================================================================
    // Pre-built sprites (created in createSprites())
    // =========================================================================
    private static Sprite panelBg;
    /**
     * Shared static images that createSprites reassigns on every call. build reads them only after
     * calling createSprites.
     */
    private static Sprite modeBtnNormal;
    private static Sprite modeBtnSelected;
    private static Sprite modeBtnHover;
    private static Sprite modeBtnSelectedHover;
    private static Sprite ironBtnNormal;
    private static Sprite ironBtnHover;
    private static Sprite ironBtnSelected;
    private static Sprite ironBtnSelectedHover;
    private static Sprite confirmBtnNormal;
    private static Sprite confirmBtnHover;
    private static Sprite dividerLine;
    private static Sprite charBox;
    private static Sprite statsBox;
    private static Sprite iconPvmer, iconSkiller, iconMasochist, iconLegends;
    private static Sprite iconCombat, iconSkilling, iconPrestige, iconSkilltree;
    private static Sprite iconNone, iconIronman, iconHardcore, iconUltimate, iconGroup;

    // =========================================================================
    // Id counter for the stats box, character viewer and bottom divider
    // =========================================================================
    private static int extraIdCounter = 65210;

    // =========================================================================
    // BUILD
    // =========================================================================
    public static void build(TextDrawingArea[] tda) {
        createSprites();

        // Reset so that every build hands out the same extra ids: 65210 for the stats box, 65211
        // for the character box, 65212 for the character model and 65213 for the bottom divider.
        extraIdCounter = 65210;
        int id = INTERFACE_ID;
        int child = 0;

        RSInterface master = addInterface(id++);
        // The 44 children are 3 header children, 12 for the mode buttons, 9 for the stats box and
        // its rows, 2 for the character area, 15 for the iron buttons, 1 bottom divider and 2 for
        // confirm. This count must change whenever a child is added or removed.
        master.totalChildren(44);

        // The panel sits at (16, 17) with id 65101. The title's x of 256 is the panel's left edge
        // 16 plus half of W, and the title is drawn centred there.
        addSprite(id, panelBg);
        master.child(child++, id++, 16, 17);

        addText(id, 2, WHITE, true, "Choose your path", true);
        master.child(child++, id++, 256, 20);

        // --- Divider lines ---
        id = 65109;
        // Jumps to id 65109 for the top divider.
        addSprite(id, dividerLine);
        master.child(child++, id++, 26, 38);

        // =============================================
        // Toggle buttons
        // =============================================
        int btnX = 28;
        int btnY = 52;
        int btnGap = 36;

        Sprite[] btnIcons = {iconPvmer, iconSkiller, iconMasochist, iconLegends};
        String[] btnNames = {"PvMer", "Skiller", "Masochist", "Legends"};

        // Each mode button uses three consecutive ids: button, icon, label. The fourth button
        // starts at 65137 because ids 65129 to 65136 go to the stats icons and texts.
        int[] modeBtnIds = {65120, 65123, 65126, 65137};
        for (int i = 0; i < 4; i++) {
            id = modeBtnIds[i];
            // Rows are 36 pixels apart, so the buttons sit at y = 52, 88, 124 and 160.
            int y = btnY + (btnGap * i);
            int[] others = new int[3];
            int ci = 0;
            // others holds the three sibling button ids. For i = 1 it is {65120, 65126, 65137},
            // and it is passed as buttonsToDisable.
            for (int j = 0; j < 4; j++) if (j != i) others[ci++] = modeBtnIds[j];
            addConfigHoverButton(id, modeBtnNormal, modeBtnHover, modeBtnSelected, modeBtnSelectedHover, "Select " + btnNames[i], others);
            master.child(child++, id++, btnX, y);

            addFileSprite(id, btnIcons[i]);
            master.child(child++, id++, btnX + 6, y + 4);

            addText(id, 2, WHITE, false, btnNames[i], true);
            master.child(child++, id++, btnX + 30, y + 8);
        }

        int statsBoxX = 148;
        int statsBoxY = 50;
        int statsBoxSprId = extraIdCounter++;
        addFileSprite(statsBoxSprId, statsBox);
        master.child(child++, statsBoxSprId, statsBoxX, statsBoxY);
        // The stats rows take eight sequential ids, 65129 to 65136, alternating icon then text.
        id = 65129;

        // Each stats row is 26 pixels below the previous one. The icon is shifted down 2 pixels
        // and the text down 3 pixels, 24 pixels to the right of the icon.
        int sX = statsBoxX + 10;
        int sY = statsBoxY + 10;
        int sGap = 26;
        String[] stats = {"Combat XP: 20x", "Skilling XP: 20x", "Prestige cap: 7", "Starting Skill Points: 3"};
        Sprite[] statIcons = {iconCombat, iconSkilling, iconPrestige, iconSkilltree};
        for (int i = 0; i < 4; i++) {
            addFileSprite(id, statIcons[i]);
            master.child(child++, id++, sX, sY + (sGap * i) + 2);
            addText(id, 1, ORANGE, false, stats[i], true);
            master.child(child++, id++, sX + 24, sY + (sGap * i) + 3);
        }

        int cbX = 340;
        int cbY = 50;
        int cbW = 125;
        int cbH = 140;
        int charBoxSprId = extraIdCounter++;
        addSprite(charBoxSprId, charBox);
        master.child(child++, charBoxSprId, cbX, cbY);

        int charModelId = extraIdCounter++;
        addChar(charModelId, 1000);
        // Offsets the model by half of the box size minus 136 by 65. With Java's truncating
        // division, x = 340 + (-11 / 2) = 335 and y = 50 + 75 / 2 = 87.
        master.child(child++, charModelId, cbX + (cbW - 136) / 2, cbY + (cbH - 65) / 2);

        // The iron button size is read from the loaded normal sprite, so both rows are centred on
        // the image's real dimensions.
        int ironBtnW = ironBtnNormal.myWidth;
        int ironBtnH = ironBtnNormal.myHeight;

        String[] ironNames = {"None", "Ironman", "Hardcore", "Ultimate", "Group"};
        Sprite[] ironIcons = {iconNone, iconIronman, iconHardcore, iconUltimate, iconGroup};
        int[] ironBtnIds = {65150, 65153, 65156, 65159, 65162};

        int ironGap = 10;
        int row1Y = 200;
        // Centres three buttons and two 10-pixel gaps inside the 480-pixel panel that starts at x
        // = 16. With a 100-pixel button, row1Total is 320 and the row starts at 16 + 80 = 96.
        int row1Total = (3 * ironBtnW) + (2 * ironGap);
        int row1StartX = 16 + ((W - row1Total) / 2);

        // Row 2 starts 10 pixels below the bottom of row 1 and is centred the same way with two
        // buttons.
        int row2Y = row1Y + ironBtnH + 10;
        int row2Total = (2 * ironBtnW) + (1 * ironGap);
        int row2StartX = 16 + ((W - row2Total) / 2);

        for (int i = 0; i < 5; i++) {
            int x, y;
            // Indexes 0 to 2 fill row 1, and indexes 3 and 4 fill row 2 at positions i - 3.
            if (i < 3) {
                x = row1StartX + ((ironBtnW + ironGap) * i);
                y = row1Y;
            } else {
                x = row2StartX + ((ironBtnW + ironGap) * (i - 3));
                y = row2Y;
            }
            // others holds the four other iron button ids, which become this button's
            // buttonsToDisable.
            int[] others = new int[4];
            int ci = 0;
            for (int j = 0; j < 5; j++) if (j != i) others[ci++] = ironBtnIds[j];
            // Each iron button uses its base id, with id + 1 for the icon and id + 2 for the
            // label, covering 65150 to 65164.
            id = ironBtnIds[i];
            addConfigHoverButton(id, ironBtnNormal, ironBtnHover, ironBtnSelected, ironBtnSelectedHover, "Select " + ironNames[i], others);
            master.child(child++, id, x, y);

            addFileSprite(id + 1, ironIcons[i]);
            master.child(child++, id + 1, x + 4, y + 3);

            addText(id + 2, 1, ENCHANT_ORANGE, false, "@or2@" + ironNames[i], true);
            master.child(child++, id + 2, x + 28, y + 6);
        }

        // The bottom divider sits 15 pixels below row 2, and the confirm button sits 10 pixels
        // below that.
        int divId = extraIdCounter++;
        addSprite(divId, dividerLine);
        master.child(child++, divId, 26, row2Y + ironBtnH + 15);

        int confBtnId = 65198;
        int confTextId = 65199;
        int confBtnW = confirmBtnNormal.myWidth;
        int confBtnH = confirmBtnNormal.myHeight;
        // Horizontally centres the confirm button in the panel, using the same formula as the iron
        // rows.
        int confX = 16 + ((W - confBtnW) / 2);
        int confY = row2Y + ironBtnH + 25;
        // No sibling ids are passed, so the varargs list is empty. The selected sprites reuse
        // normal and hover, so confirm looks the same in both states.
        addConfigHoverButton(confBtnId, confirmBtnNormal, confirmBtnHover, confirmBtnNormal, confirmBtnHover, "Confirm");
        master.child(child++, confBtnId, confX, confY);

        addText(confTextId, 2, ENCHANT_ORANGE, true, "@or2@Confirm", true);
        // The centred label is anchored at the button's horizontal midpoint and moved down by
        // (confBtnH - 14) / 2.
        master.child(child++, confTextId, confX + (confBtnW / 2), confY + ((confBtnH - 14) / 2));
    }

    // =========================================================================
    // SPRITE CREATION
    // =========================================================================

    private static void createSprites() {
        // Loads named images from SPRITE_DIR and paints the panel, divider and boxes in code.
        panelBg = createPanel(W, H);
        modeBtnNormal = new Sprite(SPRITE_DIR + "mode_button");
        modeBtnSelected = new Sprite(SPRITE_DIR + "mode_button_selected");
        modeBtnHover = new Sprite(SPRITE_DIR + "mode_button_hover");
        // The selected-hover mode sprite is painted from the selected image rather than loaded.
        modeBtnSelectedHover = addGoldGlow(modeBtnSelected);
        ironBtnNormal = new Sprite(SPRITE_DIR + "iron_button");
        ironBtnHover = new Sprite(SPRITE_DIR + "iron_button_hover");
        // The iron selected state is loaded from the "_selected_hover" image, and that same object
        // is reused for selected-hover.
        ironBtnSelected = new Sprite(SPRITE_DIR + "iron_button_selected_hover");
        ironBtnSelectedHover = ironBtnSelected;

        confirmBtnNormal = new Sprite(SPRITE_DIR + "confirm_button");
        confirmBtnHover = new Sprite(SPRITE_DIR + "confirm_button_hover");

        // charBox matches the 125 by 140 frame that build uses for the character model. statsBox
        // is 175 by 120.
        dividerLine = createLine(450, 1, DIVIDER_COL);
        charBox = createCharBox(125, 140);
        statsBox = createCharBox(175, 120);

        iconPvmer = new Sprite(SPRITE_DIR + "icon_pvmer");
        iconSkiller = new Sprite(SPRITE_DIR + "icon_skiller");
        iconMasochist = new Sprite(SPRITE_DIR + "icon_masochist");
        iconLegends = new Sprite(SPRITE_DIR + "icon_legends");

        iconCombat = new Sprite(SPRITE_DIR + "icon_combat");
        iconSkilling = new Sprite(SPRITE_DIR + "icon_skilling");
        iconPrestige = new Sprite(SPRITE_DIR + "icon_prestige");
        iconSkilltree = new Sprite(SPRITE_DIR + "icon_skilltree");

        iconNone = new Sprite(SPRITE_DIR + "icon_none");
        iconIronman = new Sprite(SPRITE_DIR + "icon_ironman");
        iconHardcore = new Sprite(SPRITE_DIR + "icon_hardcore");
        iconUltimate = new Sprite(SPRITE_DIR + "icon_ultimate");
        iconGroup = new Sprite(SPRITE_DIR + "icon_group");
    }

    // =========================================================================
    // GUI Helper Methods
    // =========================================================================

    private static Sprite createPanel(int w, int h) {
        // Paints a w by h bevelled panel. The fill comes first, then three border rings.
        Sprite s = new Sprite(w, h);
        int[] px = s.myPixels;
        fill(px, w, h, 0, 0, w, h, BG);
        // Later lines overwrite earlier ones, so the top-right and bottom-left corners of the
        // outer ring end up BORDER_DARK.
        hLine(px, w, 0, 0, w, BORDER_LIGHT);
        vLine(px, w, h, 0, 0, h, BORDER_LIGHT);
        hLine(px, w, 0, h - 1, w, BORDER_DARK);
        vLine(px, w, h, w - 1, 0, h, BORDER_DARK);
        hLine(px, w, 1, 1, w - 2, BORDER_DARK);
        vLine(px, w, h, 1, 1, h - 2, BORDER_DARK);
        hLine(px, w, 1, h - 2, w - 2, BORDER_LIGHT);
        vLine(px, w, h, w - 2, 1, h - 2, BORDER_LIGHT);
        // The third ring darkens only the top and left edges.
        hLine(px, w, 2, 2, w - 4, 0x332D22);
        vLine(px, w, h, 2, 2, h - 4, 0x332D22);
        return s;
    }

    /**
     * Copies the source pixels into a new sprite of the same size, then paints a two-pixel gold
     * frame over the copy.
     */
    private static Sprite addGoldGlow(Sprite source) {
        int w = source.myWidth;
        int h = source.myHeight;
        Sprite s = new Sprite(w, h);
        System.arraycopy(source.myPixels, 0, s.myPixels, 0, w * h);
        int[] px = s.myPixels;
        int gold = 0xD4A017;
        int goldLight = 0xFFCC33;
        // Each edge starts 2 pixels in and is 4 pixels shorter, so the two outer pixels at each
        // corner keep the source colour. Widths or heights below 4 draw no edges.
        hLine(px, w, 2, 0, w - 4, goldLight);
        hLine(px, w, 2, 1, w - 4, gold);
        hLine(px, w, 2, h - 1, w - 4, gold);
        hLine(px, w, 2, h - 2, w - 4, goldLight);
        vLine(px, w, h, 0, 2, h - 4, goldLight);
        vLine(px, w, h, 1, 2, h - 4, gold);
        vLine(px, w, h, w - 1, 2, h - 4, gold);
        vLine(px, w, h, w - 2, 2, h - 4, goldLight);
        // Sets the diagonal corner pixels (1,1), (w-2,1), (1,h-2) and (w-2,h-2) to gold, which
        // rounds off the gaps left by the shortened edges.
        px[1 + w] = gold;
        px[w - 2 + w] = gold;
        px[1 + (h - 2) * w] = gold;
        px[w - 2 + (h - 2) * w] = gold;
        return s;
    }

    /**
     * Paints an inset box whose bevel is the reverse of createPanel, dark on the top and left and
     * light on the bottom and right.
     */
    private static Sprite createCharBox(int w, int h) {
        Sprite s = new Sprite(w, h);
        int[] px = s.myPixels;
        int inner = 0x302A20;
        // Only the interior from (2,2) is filled. The eight lines below cover both border rings
        // completely.
        fill(px, w, h, 2, 2, w - 4, h - 4, inner);
        hLine(px, w, 0, 0, w, BORDER_DARK);
        vLine(px, w, h, 0, 0, h, BORDER_DARK);
        hLine(px, w, 0, h - 1, w, BORDER_LIGHT);
        vLine(px, w, h, w - 1, 0, h, BORDER_LIGHT);
        hLine(px, w, 1, 1, w - 2, 0x3A3428);
        vLine(px, w, h, 1, 1, h - 2, 0x3A3428);
        hLine(px, w, 1, h - 2, w - 2, DIVIDER_COL);
        vLine(px, w, h, w - 2, 1, h - 2, DIVIDER_COL);
        return s;
    }

    private static Sprite createLine(int w, int h, int color) {
        Sprite s = new Sprite(w, h);
        int[] px = s.myPixels;
        for (int i = 0; i < w * h; i++) px[i] = color;
        return s;
    }

    // =========================================================================
    // RSInterface helpers
    // =========================================================================

    private static void addFileSprite(int id, Sprite spr) {
        // Writes a new component straight into interfaceCache instead of going through
        // addInterface. A null sprite gets a 16 by 16 size so the child still has bounds.
        RSInterface rsi = interfaceCache[id] = new RSInterface();
        rsi.id = id;
        rsi.parentID = id;
        rsi.type = 5;
        rsi.atActionType = 0;
        rsi.contentType = 0;
        rsi.opacity = 0;
        rsi.hoverType = 52;
        rsi.sprite1 = spr;
        rsi.sprite2 = spr;
        if (spr != null) {
            rsi.width = spr.myWidth;
            rsi.height = spr.myHeight;
        } else {
            rsi.width = 16;
            rsi.height = 16;
        }
    }

    private static void addConfigHoverButton(int id, Sprite normal, Sprite hover,
                                             Sprite selected, Sprite selectedHover,
                                             String tooltip,
                                             int... buttonsToDisable) {
        // Registers a type 11 toggle with four sprites and a list of sibling ids, starting
        // unselected and fully opaque.
        RSInterface tab = addInterface(id);
        tab.tooltip = tooltip;
        tab.atActionType = 1;
        tab.type = 11;

        // --- sprites ---
        tab.sprite2 = normal;
        // The normal image goes in sprite2 and the hover image in sprite1. The size is taken from
        // normal, so normal must not be null.
        tab.sprite1 = hover;
        tab.width = normal.myWidth;
        tab.height = normal.myHeight;

        // The selected and selected-hover images are stored as the alternate sprites.
        tab.enabledAltSprite = selected;
        tab.disabledAltSprite = selectedHover;

        // --- MUTEX ---
        tab.buttonsToDisable = buttonsToDisable;

        // --- state ---
        tab.active = false;
        tab.toggled = false;

        tab.spriteOpacity = 255;
    }

    /**
     * Clips only at the right edge (stride) and the bottom (totalH). Negative x or y are not
     * checked.
     */
    private static void fill(int[] px, int stride, int totalH, int x, int y, int w, int h, int color) {
        for (int row = y; row < y + h && row < totalH; row++) {
            for (int col = x; col < x + w && col < stride; col++) {
                px[row * stride + col] = color;
            }
        }
    }

    /**
     * Performs no bounds check. The caller must keep x + len within stride, or the line will run
     * into the next row or past the end of the array. A len of 0 or less draws nothing.
     */
    private static void hLine(int[] px, int stride, int x, int y, int len, int color) {
        for (int i = 0; i < len; i++) {
            px[y * stride + x + i] = color;
        }
    }

    /**
     * Stops at the bottom edge totalH, but does not check x.
     */
    private static void vLine(int[] px, int stride, int totalH, int x, int y, int len, int color) {
        for (int i = 0; i < len && (y + i) < totalH; i++) {
            px[(y + i) * stride + x] = color;
        }
    }
}
