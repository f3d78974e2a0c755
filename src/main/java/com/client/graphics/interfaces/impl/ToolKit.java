/*
 * Builds the tool-kit storage interface through one shared instance whose load() creates widgets
 * under fixed IDs. The master panel holds a background, a title and a close button attached by ID.
 * It also holds a horizontally scrolling row of 18 slot buttons overlaid by an 18-slot item
 * container, and three one-slot item containers. Each slot button's hover widgets are placed at
 * fixed offsets past the three containers' IDs.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.graphics.interfaces.RSInterface;

/**
 * Tool-kit interface
 */
public class ToolKit extends RSInterface {

    public static final int INTERFACE_ID = 50681;

    /**
     * Created eagerly when the class initialises; get() always returns this object.
     */
    private static final ToolKit INSTANCE = new ToolKit();

    public static final int SCROLL_ID = 50700;

    /**
     * Shared by the button row, the scroll range, the child count and the item container's width.
     */
    public static final int NUM_SCROLL_SLOTS = 18;

    public static final int TOOLKIT_CONTAINER_ID = 50781;

    /**
     * The trailing space is part of the path; the background loads from this prefix followed by
     * BG_SPRITE_IDX.
     */
    private static final String SPRITE_DIR = "Interfaces/toolkit/sprite ";

    private static final int BG_SPRITE_IDX = 8;

    private ToolKit() {
        // Singleton constructor
    }

    public static ToolKit get() {
        return INSTANCE;
    }

    public void load() {
        int baseX = 15;
        int baseY = 230;
        int childId = 0;

        // Create the main interface
        RSInterface inter = addInterface(INTERFACE_ID);
        inter.totalChildren(8);

        // Add the background
        addSprite(INTERFACE_ID + 1, new Sprite(SPRITE_DIR + BG_SPRITE_IDX));
        // The Sprite constructor is called directly here, so any exception it throws propagates
        // out of load().
        inter.child(childId++, INTERFACE_ID + 1, baseX, baseY);

        // Add the title
        addText(INTERFACE_ID + 2, "Tool-Kit Storage", 2, 0xFF8624, false, true);
        inter.child(childId++, INTERFACE_ID + 2, baseX + 250, baseY + 8);

        // Close button
        inter.child(childId++, 37302, baseX + 464, baseY + 9);

        // Bottom scroll area with buttons for each individual slot
        RSInterface scroll = addTabInterface(SCROLL_ID);
        int scrollX = baseX + 144, scrollY = baseY + 30;
        int spriteIndex = 9;
        int buttonSize = 42;
        int scrollSpacing = 42;
        int visibleSlots = 8;
        scroll.horizontalScroll = true;
        // Eight 42 px slots are visible (336 px wide), out of a 756 px scroll range that covers
        // all 18.
        scroll.width = buttonSize * visibleSlots;
        scroll.height = 46;
        scroll.scrollMax = buttonSize * NUM_SCROLL_SLOTS;
        // 18 buttons at child indices 0 to 17, plus the item container at index 18.
        scroll.totalChildren(NUM_SCROLL_SLOTS + 1);

        for (int i = 0; i < NUM_SCROLL_SLOTS; i++) {
            // Buttons take 50701 to 50718, hovered widgets 50802 to 50819 and hover images 50902
            // to 50919.
            int buttonId = SCROLL_ID + 1 + i;
            // The hovered and hover-image widgets use fixed +101 and +100 offsets from each
            // button's ID, so the hovers come after the tool containers (SCROLL_ID + 99 to + 101).
            int hoveredId = buttonId + 101;
            int hoverImageId = hoveredId + 100;
            // Slot i starts at x = 42i + 1 in scroll coordinates, so slot 8 begins at 337, just
            // past the visible width.
            int x = i * scrollSpacing;
            addHoverButton(buttonId, "Interfaces/toolkit/sprite", spriteIndex, buttonSize, buttonSize, "Remove tool", -1, hoveredId, 1);
            addHoveredButton(hoveredId, "Interfaces/toolkit/sprite", spriteIndex + 1, buttonSize, buttonSize, hoverImageId);
            scroll.child(i, buttonId, x + 1, 5);
        }

        addItemContainer(TOOLKIT_CONTAINER_ID, NUM_SCROLL_SLOTS, 1, 10, 5, false, new String[]{"Withdraw"});
        // Added after the buttons at (5, 7), laying 18 columns by 1 row over the same strip.
        scroll.child(NUM_SCROLL_SLOTS, TOOLKIT_CONTAINER_ID, 5, 7);

        inter.child(childId++, SCROLL_ID, scrollX, scrollY);

        // Special bottom slots
        int miningId = SCROLL_ID + 99;
        int woodcuttingId = SCROLL_ID + 100;
        int fishingId = SCROLL_ID + 101;
        int containerSlotSize = 1;
        int containerItemSize = 42;
        addItemContainer(miningId, containerSlotSize, containerSlotSize, containerItemSize, containerItemSize, false, new String[]{"Remove tool"});
        addItemContainer(woodcuttingId, containerSlotSize, containerSlotSize, containerItemSize, containerItemSize, false, new String[]{"Remove tool"});
        addItemContainer(fishingId, containerSlotSize, containerSlotSize, containerItemSize, containerItemSize, false, new String[]{"Remove tool"});

        int containerY = baseY + 38;
        int spacing = 6;

        // With item size 42 and spacing 6, the three containers sit at baseX + 14, + 54 and + 96,
        // all at containerY.
        inter.child(childId++, miningId, baseX + 14, containerY);
        inter.child(childId++, woodcuttingId, baseX + containerItemSize + spacing + 6, containerY);
        inter.child(childId++, fishingId, baseX + (containerItemSize + spacing) * 2, containerY);
    }
}
