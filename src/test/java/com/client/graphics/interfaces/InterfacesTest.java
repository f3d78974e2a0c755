/*
 * Checks the widget trees that RSInterface.unpack builds for several game interfaces, reading them
 * from the shared interfaceCache. Each test compares child ids, positions, widget types, tooltips,
 * actions and texts against the ids returned by each interface class's own helpers, then probes
 * the helpers' id-to-index mappings at the ends of their ranges and just past them. The small
 * helpers widget, child, button and text turn each expectation into one call whose failure message
 * names the id involved.
 */
package com.client.graphics.interfaces;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.TextDrawingArea;
import com.client.graphics.interfaces.builder.impl.ConstructionInterfaces;
import com.client.graphics.interfaces.impl.Alchemy;
import com.client.graphics.interfaces.impl.AlchemyPotionGuide;
import com.client.graphics.interfaces.impl.BingoBoard;
import com.client.graphics.interfaces.impl.ChoosePathInterface;
import com.client.graphics.interfaces.impl.ConstructionBuild;
import com.client.graphics.interfaces.impl.PerkShop;
import com.client.graphics.interfaces.impl.Roulette;
import com.client.graphics.interfaces.impl.Scratcher;
import com.client.graphics.interfaces.impl.SkillTree;
import com.client.graphics.interfaces.impl.ToolKit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each interface as the loader builds it at start, held against its own ids and helpers.
 */
class InterfacesTest {

    @BeforeAll
    static void load() {
        // Unpacks once for all tests with three TextDrawingArea fonts; the tests only read the
        // cache afterwards.
        RSInterface.unpack(new TextDrawingArea[] { new TextDrawingArea(), new TextDrawingArea(), new TextDrawingArea() });
    }

    /**
     * A missing widget fails here with its id instead of as a NullPointerException further on.
     */
    static RSInterface widget(int id) {
        RSInterface rsi = RSInterface.interfaceCache[id];
        assertNotNull(rsi, "no widget " + id);
        return rsi;
    }

    /**
     * Asserts that id is the parent's child at index, placed at x, y, and returns it.
     */
    static RSInterface child(int parent, int index, int id, int x, int y) {
        // The child list and its parallel childX and childY arrays are checked at the same index
        // before the child widget itself is looked up.
        RSInterface p = widget(parent);
        assertEquals(id, p.children[index], "child " + index + " of " + parent);
        assertEquals(x, p.childX[index], "x of " + id);
        assertEquals(y, p.childY[index], "y of " + id);
        return widget(id);
    }

    /**
     * A button in these checks is a widget of the given type with atActionType 1 and the given
     * tooltip.
     */
    static void button(RSInterface rsi, int type, String tooltip) {
        assertEquals(type, rsi.type);
        assertEquals(1, rsi.atActionType);
        assertEquals(tooltip, rsi.tooltip);
    }

    static void text(int id, String message) {
        assertEquals(4, widget(id).type);
        assertEquals(message, widget(id).message);
    }

    @Test
    void perkShopSlotsAndPanel() {
        int scroll = PerkShop.getScrollContainerId();
        // 58 slots fill the scroll: hover backgrounds at indexes 0–57, containers at 58–115 and
        // select buttons at 232–289, so 232 + 58 = 290 children.
        assertEquals(290, widget(scroll).children.length);
        // Slot 5 is row 2, column 1.
        button(child(scroll, 232 + 5, PerkShop.getSlotButtonId(5), 145, 148), 5, "Select Perk");
        // Each slot's hover background stores its slot number in scriptCompareValues[0]; slot 0
        // holds 0.
        assertEquals(0, widget(PerkShop.getSlotHoverBgId(0)).scriptCompareValues[0]);
        assertEquals(3, child(scroll, 5, PerkShop.getSlotHoverBgId(5), 145, 148).type);
        // Slot 5's item container sits at 199, 152, which is 54 px right of and 4 px below its
        // button at 145, 148.
        assertArrayEquals(new String[] { "Select", "Examine" }, child(scroll, 58 + 5, PerkShop.getSlotContainerId(5), 199, 152).actions);
        text(PerkShop.getPerkNameId(0), "Dwarf Overload");
        text(PerkShop.getPerkDescId(56), "Blocks 5% damage");
        // Slot 57 has an empty name, while slots 0 and 56 carry text.
        text(PerkShop.getPerkNameId(57), "");

        // Each range check is probed at the last slot, at one id before slot 0 and at the id slot
        // 58 would have.
        assertTrue(PerkShop.isSlotButton(PerkShop.getSlotButtonId(57)));
        assertFalse(PerkShop.isSlotButton(PerkShop.getSlotButtonId(0) - 1));
        assertFalse(PerkShop.isSlotButton(PerkShop.getSlotButtonId(58)));
        assertEquals(57, PerkShop.getSlotButtonIndex(PerkShop.getSlotButtonId(57)));
        assertTrue(PerkShop.isSlotContainer(PerkShop.getSlotContainerId(57)));
        assertFalse(PerkShop.isSlotContainer(PerkShop.getSlotContainerId(0) - 1));
        assertFalse(PerkShop.isSlotContainer(PerkShop.getSlotContainerId(58)));
        assertEquals(57, PerkShop.getSlotIndex(PerkShop.getSlotContainerId(57)));

        text(PerkShop.getCategoryTextId(), "Show All");
        assertEquals("Previous Category", widget(PerkShop.getLeftArrowId()).tooltip);
        assertEquals("Next Category", widget(PerkShop.getRightArrowId()).tooltip);
        text(PerkShop.getInfoTitleId(), "Perk Shop");
        text(PerkShop.getDescLineId(0), "Select a perk");
        text(PerkShop.getPointsLabelId(), "Undead Points");
        text(PerkShop.getPointsValueId(), "0");
        text(PerkShop.getCostTextId(), "");
        button(widget(PerkShop.getBuyButtonId()), 11, "Buy Perk");
        text(PerkShop.getBuyButtonTextId(), "Buy Perk");
        // The buy label is the master's child at index 17.
        assertEquals(PerkShop.getBuyButtonTextId(), widget(PerkShop.INTERFACE_ID).children[17]);
    }

    @Test
    void scratcherGridAndRightPanel() {
        // The slot grid is the widget four ids after the interface id.
        int grid = Scratcher.INTERFACE_ID + 4;
        // Slot 4 is column 1, row 1.
        button(child(grid, 36 + 4, Scratcher.getSlotButtonId(4), 76, 62), 5, "Scratch");
        // Twelve slots: hover backgrounds at grid indexes 0–11, containers at 12–23 and buttons at
        // 36–47, so slot 4 uses 4, 16 and 40.
        assertEquals(3, child(grid, 4, Scratcher.getHoverBgId(4), 76, 62).type);
        // The container is offset 19 px right and 4 px down from the slot's position at 76, 62.
        assertArrayEquals(new String[] { "Select", "Examine" }, child(grid, 12 + 4, Scratcher.getSlotContainerId(4), 95, 66).actions);
        text(Scratcher.getPrizeLabelId(11), "");

        assertEquals(11, Scratcher.getSlotButtonIndex(Scratcher.getSlotButtonId(11)));
        assertTrue(Scratcher.isSlotButton(Scratcher.getSlotButtonId(11)));
        assertFalse(Scratcher.isSlotButton(Scratcher.getSlotButtonId(0) - 1));
        assertFalse(Scratcher.isSlotButton(Scratcher.getSlotButtonId(12)));
        assertEquals(11, Scratcher.getSlotIndex(Scratcher.getSlotContainerId(11)));
        assertFalse(Scratcher.isSlotContainer(Scratcher.getSlotContainerStartId() - 1));
        assertFalse(Scratcher.isSlotContainer(Scratcher.getSlotContainerId(12)));

        text(Scratcher.getScratchersCountId(), "Scratchers: 0");
        text(Scratcher.getDescTextId(), "Scratch and win !");
        // The prize highlight and, below, the won amount start hidden.
        assertTrue(widget(Scratcher.getPrizeHighlightId()).hidden);
        assertEquals(64, widget(Scratcher.getCoinSpriteId()).width);
        button(widget(Scratcher.getGetMoreButtonId()), 11, "Get more Scratchers");
        text(Scratcher.getGetMoreLabelId(), "Get More!");
        text(Scratcher.getCongratsTextId(), "Congratulations!");
        assertTrue(widget(Scratcher.getWonAmountId()).hidden);
        button(widget(Scratcher.getPlayAgainButtonId()), 11, "Play Again");
        text(Scratcher.getPlayAgainLabelId(), "Play Again!");
        assertEquals(2, widget(Scratcher.getBestPrizeDisplayId()).type);
        assertEquals(Scratcher.getBestPrizeDisplayId(), widget(Scratcher.INTERFACE_ID).children[14]);
    }

    @Test
    void skillTreeNodesAndInfoPanel() {
        int scroll = SkillTree.getScrollContainerId();
        assertEquals(120, widget(scroll).children.length);
        // The node scroll is the master's child at index 26.
        assertEquals(scroll, widget(SkillTree.INTERFACE_ID).children[26]);
        for (int n = 0; n < SkillTree.NODE_COUNT; n++) {
            int id = SkillTree.getNodeButtonId(n);
            // Node n's button is child 20 + 4n + 3 of the scroll, the last of a group of four; for
            // node 5 that is 43, written below as 20 + 20 + 3.
            assertEquals(id, widget(scroll).children[20 + n * 4 + 3]);
            button(widget(id), 5, SkillTree.BRANCH_NAMES[SkillTree.getNodeBranch(n)][SkillTree.getNodeRank(n)]);
            // The widget two ids before the button stores the node index, and getNodeIndex maps
            // both the button and the group's first id, id − 3, back to n.
            assertEquals(n, widget(id - 2).scriptCompareValues[0]);
            assertTrue(SkillTree.isNodeButton(id));
            assertEquals(n, SkillTree.getNodeIndex(id));
            assertEquals(n, SkillTree.getNodeIndex(id - 3));
            assertFalse(SkillTree.isNodeButton(id - 1));
        }
        assertFalse(SkillTree.isNodeButton(SkillTree.getNodeButtonId(25)));
        // Branch 1's main node: centred in its column, 39 px frame around a 35 px node.
        child(scroll, 20 + 20 + 3, SkillTree.getNodeButtonId(5), 83, 17);

        text(SkillTree.getSkillPointsValueId(), "0");
        text(SkillTree.getInfoTitleId(), "Select a Node");
        text(SkillTree.getDescLineId(0), "Click any node to");
        text(SkillTree.getDescLineId(4), "");
        text(SkillTree.getInvestedValueId(), "");
        text(SkillTree.getCostValueId(), "");
        button(widget(SkillTree.getUpgradeButtonId()), 11, "Upgrade Node");
        button(widget(SkillTree.getResetButtonId()), 11, "Reset All Nodes");
    }

    @Test
    void constructionBuildRows() {
        int scroll = ConstructionBuild.getScrollContainerId();
        // Seven children per row across 140 gives rows 0–19, so row 20 lies past the end, as the
        // -1 checks below expect.
        assertEquals(140, widget(scroll).children.length);
        // Row 19 starts at child 19 × 7 = 133, its hover rectangle at y 4 + 19 × 44 = 840; icon,
        // name and material 2 sit at y 846 and the cost label at 854.
        button(child(scroll, 19 * 7, ConstructionBuild.getRowHoverRectId(19), 2, 4 + 19 * 44), 3, "Build");
        assertEquals(2, child(scroll, 19 * 7 + 1, ConstructionBuild.getIconContainerId(19), 6, 846).type);
        assertEquals(4, child(scroll, 19 * 7 + 2, ConstructionBuild.getNameLabelId(19), 44, 846).type);
        assertEquals(2, child(scroll, 19 * 7 + 5, ConstructionBuild.getMaterialContainerId(19, 2), 282, 846).type);
        assertEquals(4, child(scroll, 19 * 7 + 6, ConstructionBuild.getCostLabelId(19), 322, 854).type);

        // getSlotFromHoverRect maps only row hover rectangles back to a row, returning -1 for the
        // id before row 0, for an icon container and for row 20.
        assertEquals(19, ConstructionBuild.getSlotFromHoverRect(ConstructionBuild.getRowHoverRectId(19)));
        assertTrue(ConstructionBuild.isRowHoverRect(ConstructionBuild.getRowHoverRectId(0)));
        assertEquals(-1, ConstructionBuild.getSlotFromHoverRect(ConstructionBuild.getRowHoverRectId(0) - 1));
        assertEquals(-1, ConstructionBuild.getSlotFromHoverRect(ConstructionBuild.getIconContainerId(0)));
        assertEquals(-1, ConstructionBuild.getSlotFromHoverRect(ConstructionBuild.getRowHoverRectId(20)));
        assertFalse(ConstructionBuild.isRowHoverRect(ConstructionBuild.getRowHoverRectId(20)));

        button(widget(ConstructionBuild.getCloseButtonId()), 5, "Close");
        text(ConstructionBuild.getTitleLabelId(), "Build Here");
    }

    @Test
    void alchemySlotsAndButtons() {
        int master = Alchemy.INTERFACE_ID;
        assertEquals(25, widget(master).children.length);
        for (int i = 0; i < 3; i++) {
            int slot = Alchemy.getIngredientSlotId(i);
            // Ingredient slot i is child 12 + 2i at x 250 + 54i, so slot 2 is child 16 at x 358.
            assertEquals("Use", child(master, 12 + i * 2, slot, 250 + i * 54, 122).actions[0]);
            // The id just before each slot is a type 3 widget and does not map to an ingredient
            // index.
            assertEquals(3, widget(slot - 1).type);
            assertEquals(i, Alchemy.getIngredientIndex(slot));
            assertTrue(Alchemy.isIngredientSlot(slot));
            assertEquals(-1, Alchemy.getIngredientIndex(slot - 1));
            assertFalse(Alchemy.isIngredientSlot(slot + 1));
        }
        assertEquals(2, child(master, 19, Alchemy.getRewardSlotId(), 304, 179).type);
        button(child(master, 20, Alchemy.getAlchButtonId(), 285, 247), 11, "Alch!");
        button(child(master, 24, Alchemy.getGuideButtonId(), 61, 188), 5, "Select");
        button(widget(Alchemy.getCloseButtonId()), 5, "Close");
    }

    @Test
    void potionGuideRows() {
        int scroll = AlchemyPotionGuide.getScrollContainerId();
        // Nine children per row across 180 gives rows 0–19: row 19's hover rectangle is child 171
        // at y 4 + 836 + 4 = 844, its reward container child 172 at y 846, and material 2 child
        // 179.
        assertEquals(180, widget(scroll).children.length);
        button(child(scroll, 19 * 9, AlchemyPotionGuide.getRewardHoverRectId(19), 4, 4 + 19 * 44 + 4), 3, "Select");
        assertEquals(2, child(scroll, 19 * 9 + 1, AlchemyPotionGuide.getRewardContainerId(19), 6, 846).type);
        assertEquals(2, child(scroll, 19 * 9 + 8, AlchemyPotionGuide.getMaterialContainerId(19, 2), 116, 846).type);

        for (int s : new int[] { 0, 19 }) {
            assertEquals(s, AlchemyPotionGuide.getSlotIndex(AlchemyPotionGuide.getRewardContainerId(s)));
            assertEquals(s, AlchemyPotionGuide.getSlotFromHoverRect(AlchemyPotionGuide.getRewardHoverRectId(s)));
            assertTrue(AlchemyPotionGuide.isRewardContainer(AlchemyPotionGuide.getRewardContainerId(s)));
            assertTrue(AlchemyPotionGuide.isRewardHoverRect(AlchemyPotionGuide.getRewardHoverRectId(s)));
        }
        // getSlotIndex accepts only reward containers and getSlotFromHoverRect only hover
        // rectangles; each returns -1 for the other kind and for row 20.
        assertEquals(-1, AlchemyPotionGuide.getSlotIndex(AlchemyPotionGuide.getRewardHoverRectId(0)));
        assertEquals(-1, AlchemyPotionGuide.getSlotIndex(AlchemyPotionGuide.getRewardContainerId(20)));
        assertEquals(-1, AlchemyPotionGuide.getSlotFromHoverRect(AlchemyPotionGuide.getRewardContainerId(0)));
        assertEquals(-1, AlchemyPotionGuide.getSlotFromHoverRect(AlchemyPotionGuide.getRewardHoverRectId(20)));
        assertFalse(AlchemyPotionGuide.isRewardContainer(AlchemyPotionGuide.getRewardContainerId(0) - 1));
        button(widget(AlchemyPotionGuide.getCloseButtonId()), 5, "Close");
    }

    @Test
    void rouletteNumbersCoinsAndControls() {
        int main = Roulette.INTERFACE_ID;
        assertEquals(Roulette.TOTAL_CHILDREN, widget(main).children.length);
        // Number n is child 17 + n; zero sits at 173, 35.
        button(child(main, 17, Roulette.numberWidgetId(0), 173, 35), 5, "Bet on 0");
        // 14 is in column 4, middle row; 36 is in the last column, top row.
        button(child(main, 17 + 14, Roulette.numberWidgetId(14), 294, 96), 5, "Bet on 14");
        // 14 and 36 are seven columns apart, and 469 − 294 = 175 px gives 25 px per column.
        button(child(main, 17 + 36, Roulette.numberWidgetId(36), 469, 35), 5, "Bet on 36");
        // Coin n is child CHILD_COIN_BASE + n and starts hidden; coin 36 at 474, 58 lies 5 px
        // right of and 23 px below its number.
        assertTrue(child(main, Roulette.CHILD_COIN_BASE, Roulette.coinWidgetId(0), 176, 119).hidden);
        assertTrue(child(main, Roulette.CHILD_COIN_BASE + 36, Roulette.coinWidgetId(36), 474, 58).hidden);
        assertTrue(widget(widget(main).children[Roulette.CHILD_SPIN_OVERLAY]).hidden);

        assertTrue(widget(widget(main).children[Roulette.CHILD_BG]).sprite1.advancedSprite);
        button(widget(widget(main).children[Roulette.CHILD_CLOSE]), 11, "Close Interfaces");
        button(widget(widget(main).children[Roulette.CHILD_SPIN]), 11, "Select");
        assertEquals(16, widget(widget(main).children[Roulette.CHILD_BET_INPUT]).type);
        text(widget(main).children[Roulette.CHILD_BET_LBL], "Bet");
        text(widget(main).children[Roulette.CHILD_LAST_SPIN], "Last: -");

        // isRed is probed at both ends of 1–36, at 0, and at 37 and -1 outside that range.
        assertTrue(Roulette.isRed(1));
        assertTrue(Roulette.isRed(36));
        assertFalse(Roulette.isRed(2));
        assertFalse(Roulette.isRed(0));
        assertFalse(Roulette.isRed(37));
        assertFalse(Roulette.isRed(-1));
    }

    @Test
    void choosePathButtonsAreMutuallyExclusive() {
        int master = ChoosePathInterface.INTERFACE_ID;
        // Each of the 44 child ids must resolve to a widget in the cache.
        assertEquals(44, widget(master).children.length);
        for (int id : widget(master).children) {
            widget(id);
        }
        RSInterface pvmer = child(master, 3, 65120, 28, 52);
        button(pvmer, 11, "Select PvMer");
        // Each path button lists the other buttons it disables, which keeps the choices exclusive;
        // Legends, 65137, is among PvMer's.
        assertArrayEquals(new int[] { 65123, 65126, 65137 }, pvmer.buttonsToDisable);
        button(child(master, 12, 65137, 28, 160), 11, "Select Legends");
        text(65130, "Combat XP: 20x");
        RSInterface none = widget(65150);
        button(none, 11, "Select None");
        // The None option likewise disables four other ids, three apart from 65153 to 65162.
        assertArrayEquals(new int[] { 65153, 65156, 65159, 65162 }, none.buttonsToDisable);
        text(65164, "@or2@Group");
        assertEquals(6, widget(65212).type);
        button(widget(65198), 11, "Confirm");
        // The last child, index 43, is 65199.
        assertEquals(65199, widget(master).children[43]);
    }

    @Test
    void constructionInterfacesTakeTheirIdsInOrder() {
        // The furniture screen's children are the build title followed by ids 460 to 469, in that
        // order.
        assertArrayEquals(new int[] { ConstructionInterfaces.BUILD_TITLE, 460, 461, 462, 463, 464, 465, 466, 467, 468, 469 },
                widget(ConstructionInterfaces.FURNITURE_CREATION).children);
        for (int i = 0; i < 5; i++) {
            // Each of the five build models is a type 6 button with tooltip Build, and each build
            // text starts empty.
            button(widget(ConstructionInterfaces.BUILD_MODELS[i]), 6, "Build");
            text(ConstructionInterfaces.BUILD_TEXTS[i], "");
        }
        child(ConstructionInterfaces.FURNITURE_CREATION, 9, ConstructionInterfaces.BUILD_MODEL_5, 416, 8);

        assertArrayEquals(new int[] { 213, 214, 215, 216, 217, 218 }, widget(ConstructionInterfaces.ROOM_CREATION).children);
        // This room option is a type 4 widget made clickable with atActionType 1.
        button(child(ConstructionInterfaces.ROOM_CREATION, 5, ConstructionInterfaces.ROOM_OPTION_5, 13, 94), 4, "Select");
        text(ConstructionInterfaces.ROOM_TITLE, "Choose a room type:");

        assertArrayEquals(new int[] { 371, 372, 373 }, widget(ConstructionInterfaces.HOUSE_OPTIONS_TAB).children);
        button(widget(ConstructionInterfaces.HOUSE_LEAVE_BUTTON), 4, "Leave your house");
        assertEquals("Toggle Build Mode", widget(ConstructionInterfaces.HOUSE_BUILD_BUTTON).message);

        child(ConstructionInterfaces.CONSTRUCTION_OVERLAY, 0, ConstructionInterfaces.OVERLAY_TEXT, 256, 167);
        text(ConstructionInterfaces.OVERLAY_TEXT, "Please wait while your house loads...");
    }

    @Test
    void toolKitSlotsAndContainers() {
        // The tool kit's first child is the id right after the interface, a type 5 widget at 15,
        // 230.
        assertEquals(5, child(ToolKit.INTERFACE_ID, 0, ToolKit.INTERFACE_ID + 1, 15, 230).type);
        RSInterface scroll = child(ToolKit.INTERFACE_ID, 3, ToolKit.SCROLL_ID, 159, 260);
        assertTrue(scroll.horizontalScroll);
        // The scroll holds one child per slot plus the tool container.
        assertEquals(ToolKit.NUM_SCROLL_SLOTS + 1, scroll.children.length);
        // Slot k is SCROLL_ID + 1 + k at x 42k + 1, 42 px wide, so slot 17 sits at 17 × 42 + 1 =
        // 715.
        RSInterface last = child(ToolKit.SCROLL_ID, 17, ToolKit.SCROLL_ID + 18, 17 * 42 + 1, 5);
        assertEquals("Remove tool", last.tooltip);
        assertEquals(42, last.width);
        // Every slot's hover, the first two included, is a hover widget of its own.
        for (int slot = 0; slot < ToolKit.NUM_SCROLL_SLOTS; slot++) {
            // hoverType holds the id of the slot's hover widget, which must be marked
            // isMouseoverTriggered.
            assertTrue(widget(widget(ToolKit.SCROLL_ID + 1 + slot).hoverType).isMouseoverTriggered, "hover of slot " + slot);
        }
        RSInterface tools = child(ToolKit.SCROLL_ID, 18, ToolKit.TOOLKIT_CONTAINER_ID, 5, 7);
        // The container has one inventory entry per scroll slot and offers only Withdraw.
        assertEquals(ToolKit.NUM_SCROLL_SLOTS, tools.inv.length);
        assertArrayEquals(new String[] { "Withdraw" }, tools.actions);
        assertArrayEquals(new String[] { "Remove tool" }, child(ToolKit.INTERFACE_ID, 6, ToolKit.SCROLL_ID + 101, 111, 268).actions);
    }

    @Test
    void bingoBoardGridAndMarks() {
        int board = BingoBoard.INTERFACE_ID;
        // Each child checked here is the board id plus its index plus one: child 8 is board + 9
        // and child 33 is board + 34.
        assertEquals(34, widget(board).children.length);
        button(child(board, 1, board + 2, 391, 57), 5, "Close");
        button(child(board, 5, board + 6, 125, 259), 5, "Claim Points");
        RSInterface grid = child(board, 8, board + 9, 240, 111);
        // 25 inventory entries form the 5 × 5 card, with View as the first action.
        assertEquals(25, grid.inv.length);
        assertEquals("View", grid.actions[0]);
        // The last mark is row 4, column 4.
        assertTrue(child(board, 33, board + 34, 372, 243).hidden);
        text(board + 7, "@whi@---");
    }
}
