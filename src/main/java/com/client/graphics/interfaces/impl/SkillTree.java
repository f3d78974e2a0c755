/*
 * Builds a skill-tree panel of 25 nodes arranged as five branch columns, each with one main node
 * above four smaller sub-nodes, and provides ID helpers for reading clicks and updating texts.
 * build() allocates IDs sequentially from INTERFACE_ID: first 27 master children, then a scroll
 * container's 20 connector bars, then four widgets per node. The master children cover the header,
 * dividers, branch headers and an info column with a name, five description lines, invested and
 * cost values, and Upgrade and Reset buttons. Node positions are precomputed into NODE_X and
 * NODE_Y from the size constants. The connectors are sized to fill exactly the gaps between
 * stacked frames, and each node's glow frame is paired with SELECTED_NODE_CONFIG and the node's
 * index.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Skill Tree panel for investing skill points into 5 branches.
 *
 * Layout: 5 branch columns × 5 nodes each (1 main + 4 sub-nodes per branch).
 * Nodes sit in a scroll container; each node sprite has a _0 and a _1 variant.
 *
 * All widget IDs and config IDs are centralised here for easy maintenance.
 */
public class SkillTree extends RSInterface {

    /**
     * Master ID; build() assigns INTERFACE_ID + 1 to + 147 in order, and the accessors hardcode
     * those offsets.
     */
    public static final int INTERFACE_ID = 57500;

    // ── Panel geometry ─────────────────────────────────────────────────────
    private static final int WIDTH  = 500;
    private static final int HEIGHT = 318;
    private static final int BASE_X = 6;
    private static final int BASE_Y = 8;

    // ── Scroll container geometry ──────────────────────────────────────────
    private static final int SCROLL_X = 2;
    private static final int SCROLL_Y = 38;
    private static final int SCROLL_W = 334;
    private static final int SCROLL_H = 256;
    /**
     * The lowest node frame ends at scroll y 243, inside the 256 px container height.
     */
    private static final int SCROLL_MAX = 256;

    // ── Column geometry (anchored to center) ──────────────────────────────
    private static final int LEFT_MARGIN = 4;
    /**
     * Column c's centre line is LEFT_MARGIN + c * COL_STEP + COL_W / 2 = 35 + 67c; nodes,
     * connectors and branch headers all align on it.
     */
    private static final int COL_W  = 62;
    private static final int COL_GAP = 5;
    private static final int COL_STEP = COL_W + COL_GAP;  // 67

    private static final int ROW_BASE_Y = 19;
    /**
     * A rank r node is centred at ROW_BASE_Y + 17 + r * 48 = 36 + 48r.
     */
    private static final int ROW_STEP   = 48;

    // ── Node size constants ────────────────────────────────────────────────
    private static final int MAIN_SZ  = 35;
    private static final int MAIN_FR  = 39;
    private static final int MAIN_GLOW = 37;
    private static final int SUB_SZ   = 25;
    private static final int SUB_FR   = 29;
    private static final int SUB_GLOW = 27;

    // ── Widget counts & layout offsets ────────────────────────────────────
    public static final int NODE_COUNT = 25;
    /**
     * Frame, glow, sprite and button are allocated consecutively per node; nodeBase and the
     * node-button helpers divide by this count.
     */
    private static final int WIDGETS_PER_NODE = 4;
    private static final int IP_X   = 350;
    private static final int IP_W   = 150;
    /**
     * Horizontal centre of the 150 px info column, 425, used to centre the Upgrade and Reset
     * labels.
     */
    private static final int IP_CX  = IP_X + 75;
    private static final int IP_TOP = 64;

    // ── Colours ────────────────────────────────────────────────────────────
    private static final int COLOR_TITLE     = 0xFF9933;
    private static final int COLOR_HEADER    = 0xFFCC00;
    private static final int COLOR_LABEL     = 0xFFFFFF;
    private static final int COLOR_VALUE     = 0x00FF00;
    private static final int COLOR_DESC      = 0xC8B89C;
    private static final int COLOR_COST      = 0xFFCC00;
    private static final int COLOR_LINE      = 0xA07830;
    private static final int COLOR_DARK      = 0x100C08;

    // ── Branch colours ─────────────────────────────────────────────────────
    private static final int[] CAT_COLORS = {
        0xFF4444, 0x44DD44, 0x4499FF, 0xFFAA22, 0xCC44FF
    };

    // ── Branch names ───────────────────────────────────────────────────────
    public static final String[][] BRANCH_NAMES = {
        {"Warrior", "Cleave", "Battle Cry", "Berserker", "Fury"},
        {"Archer", "Eagle Eye", "Rapid Fire", "Snipe", "Scatter"},
        {"Arcane Mage", "Fireball", "Frost Bolt", "MindsEye", "Chain Ltng"},
        {"Defender", "Iron Skin", "Prayer Ward", "Last Stand", "Fortitude"},
        {"Tactician", "Collector", "Fortune", "Potion Master", "Soul Harvest"}
    };

    // ── Branch descriptions ────────────────────────────────────────────────
    public static final String[][] BRANCH_DESCS = {
        {"Master of melee combat", "+5% melee dmg per rank",
         "Rallying war shout", "+10% melee dmg, -5% def", "+15% melee speed"},
        {"Master of ranged combat", "+5% range accuracy", "+10% range atk speed",
         "Long-range precision shot", "AoE arrow spread"},
        {"Master of the arcane arts", "+5% magic damage", "5% chance save runes",
         "Mind-shattering burst", "Chained lightning strike"},
        {"The art of surviving", "+2% defence per rank", "Reduce prayer drain 5%",
         "10% survive lethal hit", "+5% max HP per rank"},
        {"Utility and wealth skills", "Auto-collect drops", "+2% drop rate per rank",
         "+5% bonus XP per rank", "+3% prestige rate"}
    };

    // ── Unified sprite set mapping ─────────────────────────────────────────
    private static final String[] NODE_SPRITES = {
        "melee_main",  "melee_1",    "melee_2",    "melee_3",    "melee_4",
        "range_main",  "range_1",    "range_2",    "range_3",    "range_4",
        "mage_main",   "mage_1",     "mage_2",     "mage_3",     "mage_4",
        "surv_main",   "surv_1",     "surv_2",     "surv_3",     "surv_4",
        "util_main",   "util_1",     "util_2",     "util_3",     "util_4"
    };

    // ── Scroll-relative node positions (col-i aligned, CENTERED) ──────────
    private static final int[] NODE_X = buildNodeX();
    /**
     * Both arrays are filled during static initialisation; the constants they read are
     * compile-time constants, so declaration order does not affect the results.
     */
    private static final int[] NODE_Y = buildNodeY();

    private static int[] buildNodeX() {
        // Node n lies in branch column n / 5 at rank n % 5, and rank 0 is the main node.
        int[] x = new int[SkillTree.NODE_COUNT];
        for (int n = 0; n < SkillTree.NODE_COUNT; n++) {
            int b = n / 5, r = n % 5;
            int sz = r == 0 ? MAIN_SZ : SUB_SZ;
            // Centres each node on its column: main nodes of branch b get 4 + 67b + 31 - 17 = 18 +
            // 67b and sub-nodes 23 + 67b, both centred at 35 + 67b.
            x[n] = LEFT_MARGIN + b * COL_STEP + COL_W / 2 - sz / 2;
        }
        return x;
    }

    private static int[] buildNodeY() {
        int[] y = new int[SkillTree.NODE_COUNT];
        for (int n = 0; n < SkillTree.NODE_COUNT; n++) {
            int r = n % 5;
            int sz = r == 0 ? MAIN_SZ : SUB_SZ;
            // Rank 0 gives a top edge of 36 - 17 = 19; rank 2 gives 132 - 12 = 120.
            int cy = ROW_BASE_Y + 17 + r * ROW_STEP;
            y[n] = cy - sz / 2;
        }
        return y;
    }

    // ── Connector lines ────────────────────────────────────────────────────
    private static final int[][] CONNECTORS = {
        {LEFT_MARGIN + 30,       ROW_BASE_Y + 37,  2, 14},      // col0
        {LEFT_MARGIN + 30,       ROW_BASE_Y + 80,  2, 19},
        {LEFT_MARGIN + 30,       ROW_BASE_Y + 128, 2, 19},
        {LEFT_MARGIN + 30,       ROW_BASE_Y + 176, 2, 19},
        {LEFT_MARGIN + COL_STEP + 30,           ROW_BASE_Y + 37,  2, 14},      // col1
        {LEFT_MARGIN + COL_STEP + 30,           ROW_BASE_Y + 80,  2, 19},
        {LEFT_MARGIN + COL_STEP + 30,           ROW_BASE_Y + 128, 2, 19},
        {LEFT_MARGIN + COL_STEP + 30,           ROW_BASE_Y + 176, 2, 19},
        {LEFT_MARGIN + COL_STEP * 2 + 30,       ROW_BASE_Y + 37,  2, 14},      // col2
        {LEFT_MARGIN + COL_STEP * 2 + 30,       ROW_BASE_Y + 80,  2, 19},
        {LEFT_MARGIN + COL_STEP * 2 + 30,       ROW_BASE_Y + 128, 2, 19},
        {LEFT_MARGIN + COL_STEP * 2 + 30,       ROW_BASE_Y + 176, 2, 19},
        {LEFT_MARGIN + COL_STEP * 3 + 30,       ROW_BASE_Y + 37,  2, 14},      // col3
        {LEFT_MARGIN + COL_STEP * 3 + 30,       ROW_BASE_Y + 80,  2, 19},
        {LEFT_MARGIN + COL_STEP * 3 + 30,       ROW_BASE_Y + 128, 2, 19},
        {LEFT_MARGIN + COL_STEP * 3 + 30,       ROW_BASE_Y + 176, 2, 19},
        {LEFT_MARGIN + COL_STEP * 4 + 30,       ROW_BASE_Y + 37,  2, 14},      // col4
        {LEFT_MARGIN + COL_STEP * 4 + 30,       ROW_BASE_Y + 80,  2, 19},
        {LEFT_MARGIN + COL_STEP * 4 + 30,       ROW_BASE_Y + 128, 2, 19},
        {LEFT_MARGIN + COL_STEP * 4 + 30,       ROW_BASE_Y + 176, 2, 19},
    };

    // ── Config holding the selected node index ─────────────────────────────
    public static final int SELECTED_NODE_CONFIG = 710;

    // ── build() ─────────────────────────────────────────────────────────────

    public static void build(TextDrawingArea[] tda) {
        // IDs and child indices advance together through the master section, and child reaches 26
        // at the scroll container.
        int id = INTERFACE_ID, child = 0;

        // ── Master (toplevel) ──────────────────────────────────────────────
        RSInterface master = addInterface(id);
        // Matches the 27 master.child calls below, indices 0 to 26.
        master.totalChildren(27);
        id++;

        // ── 0. Background ──────────────────────────────────────────────────
        Sprite bg = loadSprite("interfaces/skilltree/background");
        // A missing background still leaves a panel-sized widget at ID +1, so later IDs keep their
        // offsets.
        if (bg != null) { addSprite(id, bg); }
        else { RSInterface b = addInterface(id); b.width = WIDTH; b.height = HEIGHT; }
        master.child(child++, id++, BASE_X, BASE_Y);

        // ── 1. Close button ────────────────────────────────────────────────
        Sprite closeNormal = loadSprite("interfaces/skilltree/close_1");
        Sprite closeHover  = loadSprite("interfaces/skilltree/close_0");
        RSInterface cb = addInterface(id);
        cb.tooltip        = "Close";
        cb.atActionType   = 1;
        // Type 11 widget whose normal and alternate sprite pairs are both set from the same two
        // close images.
        cb.type           = 11;
        cb.sprite2        = closeNormal;
        cb.sprite1        = closeHover;
        cb.enabledAltSprite  = closeNormal;
        cb.disabledAltSprite = closeHover;
        cb.buttonsToDisable  = new int[0];
        cb.active         = false;
        cb.toggled        = false;
        cb.spriteOpacity  = 255;
        cb.width  = 16;
        cb.height = 16;
        master.child(child++, id++, BASE_X + WIDTH - 27, BASE_Y + 8);

        // ── 2. Title ────────────────────────────────────────────────────────
        addText(id, "Skill Tree", tda, 2, COLOR_TITLE, true, true);
        master.child(child++, id++, BASE_X + 169, BASE_Y + 7);

        // ── 3. Skill Points display ────────────────────────────────────────
        addText(id, "Skill Points:", tda, 0, COLOR_LABEL, false, true);
        master.child(child++, id++, BASE_X + 348, BASE_Y + 14);

        // Value text at ID +5, the widget getSkillPointsValueId returns.
        addText(id, "0", tda, 0, COLOR_VALUE, false, true);
        master.child(child++, id++, BASE_X + 459, BASE_Y + 14);

        // ── 4. Horizontal divider ──────────────────────────────────────────
        addRectangle(id, SCROLL_W + 2, 1, COLOR_LINE, 0, true);
        // Spans the node area's width plus 2 px, one pixel above the scroll container's top edge
        // (BASE_Y + 37 against BASE_Y + 38).
        master.child(child++, id++, BASE_X + 2, BASE_Y + 37);

        // ── 5. Vertical divider ────────────────────────────────────────────
        addRectangle(id, 1, HEIGHT - 8, COLOR_LINE, 0, true);
        // Placed at BASE_X + 338, it separates the node area from the info column.
        master.child(child++, id++, BASE_X + WIDTH - 162, BASE_Y + 4);

        // ── 6. Info panel — node name ──────────────────────────────────────
        addText(id, "Select a Node", tda, 2, COLOR_HEADER, true, true);
        interfaceCache[id].width = IP_W;
        master.child(child++, id++, IP_X, IP_TOP + 6);

        // ── 7. Info panel — description lines (5) ──────────────────────────
        String[] defDesc = {"Click any node to", "view its effects", "and upgrade it.", "", ""};
        // Five lines at IDs +9 to +13, spaced 13 px apart; getDescLineId addresses them by line
        // number, and the last two start empty.
        for (int i = 0; i < 5; i++) {
            addText(id, defDesc[i], tda, 0, COLOR_DESC, true, true);
            interfaceCache[id].width = IP_W;
            master.child(child++, id++, IP_X, IP_TOP + 26 + i * 13);
        }

        // ── 8. Info panel — invested (label + value) ──────────────────────
        addText(id, "Invested:", tda, 0, COLOR_LABEL, false, true);
        // In each label/value pair, the values take IDs +15 and +17, which getInvestedValueId and
        // getCostValueId return.
        master.child(child++, id++, IP_X + 4, IP_TOP + 98);
        addText(id, "", tda, 0, COLOR_VALUE, false, true);
        master.child(child++, id++, IP_X + 102, IP_TOP + 98);

        // ── 9. Info panel — cost (label + value) ──────────────────────────
        addText(id, "Cost:", tda, 0, COLOR_LABEL, false, true);
        master.child(child++, id++, IP_X + 4, IP_TOP + 112);
        addText(id, "", tda, 0, COLOR_COST, false, true);
        master.child(child++, id++, IP_X + 102, IP_TOP + 112);

        // ── 10. Upgrade button ────────────────────────────────────────────
        configHoverButton1(id, "Upgrade Node", "Interfaces/enchant/button", 0, 1, 0, 1, false, id);
        master.child(child++, id++, IP_CX - 37, IP_TOP + 132);
        addText(id, "Upgrade", tda, 2, COLOR_COST, true, true);
        master.child(child++, id++, IP_CX, IP_TOP + 135);

        // ── 11. Reset button ──────────────────────────────────────────────
        configHoverButton1(id, "Reset All Nodes", "Interfaces/enchant/button", 0, 1, 0, 1, false, id);
        master.child(child++, id++, IP_CX - 37, IP_TOP + 162);
        addText(id, "Reset All", tda, 2, 0xFF4444, true, true);
        master.child(child++, id++, IP_CX, IP_TOP + 165);

        // ── 12. Category header labels (5) ────────────────────────────────
        String[] catNames = {"Melee", "Range", "Mage", "Survival", "Utility"};
        for (int c = 0; c < 5; c++) {
            // cc is the column centre, 35 + 67c, offset by the same BASE_X + SCROLL_X as the
            // scroll container, so each header lines up over its branch; c = 2 gives x 177.
            int cc = LEFT_MARGIN + c * COL_STEP + COL_W / 2;
            addText(id, catNames[c], tda, 0, CAT_COLORS[c], true, true);
            master.child(child++, id++, BASE_X + SCROLL_X + (cc), SCROLL_Y - 7);
        }

        // ── 13. Scrollable node container ──────────────────────────────────
        RSInterface scroll = addInterface(id);
        // 100 node widgets plus 20 connectors makes 120 children; sc numbers the connectors 0 to
        // 19, then the nodes from 20.
        scroll.totalChildren(WIDGETS_PER_NODE * NODE_COUNT + CONNECTORS.length);
        scroll.width      = SCROLL_W;
        scroll.height     = SCROLL_H;
        scroll.scrollMax  = SCROLL_MAX;
        master.child(child++, id++, BASE_X + SCROLL_X, BASE_Y + SCROLL_Y);

        // ── Static connectors ──────────────────────────────────────────────
        int sc = 0;
        // Connectors take IDs +28 to +47 ahead of the nodes. Each 2 px bar at x 34 + 67c fills a
        // gap between frames: rank 0's frame ends at y 56 and rank 1's starts at 70, matching the
        // first bar. The later bars span 99 to 118, 147 to 166 and 195 to 214.
        for (int[] conn : CONNECTORS) {
            addRectangle(id, conn[2], conn[3], COLOR_LINE, 0, true);
            scroll.child(sc++, id++, conn[0], conn[1]);
        }

        // ── Node widgets ───────────────────────────────────────────────────
        for (int n = 0; n < NODE_COUNT; n++) {
            // The first node widget gets ID +48, the value nodeBase returns.
            int lx = NODE_X[n], ly = NODE_Y[n];
            int b = n / 5, r = n % 5;
            boolean main = (r == 0);

            int sz  = main ? MAIN_SZ : SUB_SZ;
            int fr  = main ? MAIN_FR : SUB_FR;
            int glow = main ? MAIN_GLOW : SUB_GLOW;
            // Both node kinds give pad 2 and glowOff 1: main (39 - 35) / 2 and (39 - 37) / 2, sub
            // (29 - 25) / 2 and (29 - 27) / 2.
            int pad = (fr - sz) / 2;
            int glowOff = (fr - glow) / 2;
            int catCol = CAT_COLORS[b];

            // ── Outer frame rect (always visible, outer border) ──────────
            addRectangle(id, fr, fr, catCol, 0, true);
            scroll.child(sc++, id++, lx - pad, ly - pad);

            // ── Inner glow frame (reacts to the selected-node config) ────
            addRectangle(id, glow, glow, COLOR_DARK, 0, true);
            interfaceCache[id].hoverColor   = catCol;
            interfaceCache[id].secondaryColor      = 0xFFD700;
            interfaceCache[id].secondaryHoverColor       = 0xFFFF88;
            interfaceCache[id].scripts     = new int[][]{{5, SELECTED_NODE_CONFIG, 0}};
            interfaceCache[id].scriptCompareTypes     = new int[]{0};
            interfaceCache[id].scriptCompareValues      = new int[]{n};
            scroll.child(sc++, id++, lx - pad + glowOff, ly - pad + glowOff);

            // ── Sprite (5=hoverImage) ────────────────────────────────────
            RSInterface spr = addInterface(id);
            spr.type = 5; spr.atActionType = 0;
            // Sprites load as NODE_SPRITES[n] plus _0 or _1; a missing file logs its path and
            // leaves that sprite null.
            spr.sprite1 = loadSprite("interfaces/skilltree/" + NODE_SPRITES[n] + "_0");
            spr.sprite2 = loadSprite("interfaces/skilltree/" + NODE_SPRITES[n] + "_1");
            spr.width = sz; spr.height = sz;
            scroll.child(sc++, id++, lx, ly);

            // ── Overlay button ───────────────────────────────────────────
            RSInterface btn = addInterface(id);
            btn.type = 5; btn.atActionType = 1;
            btn.tooltip = nodeName(n);
            btn.sprite1 = null; btn.sprite2 = null;
            btn.width = fr; btn.height = fr;
            scroll.child(sc++, id++, lx - pad, ly - pad);
        }
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    private static String nodeName(int n) {
        // Row n / 5 is the branch and column n % 5 the rank; n outside 0 to 24 throws
        // ArrayIndexOutOfBoundsException.
        return BRANCH_NAMES[n / 5][n % 5];
    }

    private static Sprite loadSprite(String path) {
        // Prints the missing path to standard error and returns null instead of throwing, so
        // build() carries on with null sprites or its fallbacks.
        try { return new Sprite(path); }
        catch (Exception e) { System.err.println("[SkillTree] Missing sprite: " + path); return null; }
    }

    // ── Widget ID accessors ──────────────────────────────────────────────

    public static int getSkillPointsValueId() { return INTERFACE_ID + 5; }

    /**
     * Offsets follow build()'s order: +5 points value, +8 node name, +9 to +13 description lines,
     * +15 invested, +17 cost, +18 and +20 buttons, +27 scroll container.
     */
    public static int getInfoTitleId() { return INTERFACE_ID + 8; }

    public static int getDescLineId(int line) { return INTERFACE_ID + 9 + line; }

    public static int getInvestedValueId() { return INTERFACE_ID + 15; }

    public static int getCostValueId() { return INTERFACE_ID + 17; }

    public static int getUpgradeButtonId() { return INTERFACE_ID + 18; }

    public static int getResetButtonId() { return INTERFACE_ID + 20; }

    public static int getScrollContainerId() { return INTERFACE_ID + 27; }

    /**
     * Returns the first node widget ID. Each node has 4 widgets
     * (frame, glow, sprite, button); the button is the last of them.
     */
    private static int nodeBase() {
        // 48 covers the master, its 27 children and the 20 connectors that precede the nodes.
        return INTERFACE_ID + 48;
    }

    public static int getNodeButtonId(int n) {
        // Node 7 (branch 1, rank 2) gives 48 + 28 + 3, that is INTERFACE_ID + 79.
        return nodeBase() + n * WIDGETS_PER_NODE + (WIDGETS_PER_NODE - 1);
    }

    public static boolean isNodeButton(int id) {
        int off = id - nodeBase();
        // Accepts only the last of each node's four IDs within the 100-widget node range; frame,
        // glow and sprite IDs fail the modulo test.
        return off >= 0 && off < NODE_COUNT * WIDGETS_PER_NODE
               && off % WIDGETS_PER_NODE == (WIDGETS_PER_NODE - 1);
    }

    public static int getNodeIndex(int id) {
        // Integer division maps any of a node's four IDs to its index without checking, so call
        // isNodeButton first; INTERFACE_ID + 79 gives (79 - 48) / 4 = 7.
        return (id - nodeBase()) / WIDGETS_PER_NODE;
    }

    /**
     * Same n / 5 and n % 5 split as build(); node 12 is branch 2, rank 2.
     */
    public static int getNodeBranch(int n) { return n / 5; }

    public static int getNodeRank(int n) { return n % 5; }
}
