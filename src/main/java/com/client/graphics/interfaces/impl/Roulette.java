/*
 * Builds the roulette board's widget tree in mainInterface. The root at INTERFACE_ID gets 92
 * children, and their widgets take IDs INTERFACE_ID + 1 onward in creation order. Widgets are
 * created first and positioned afterwards with setBounds, whose child index i runs in the same
 * order, so child index equals widget ID minus INTERFACE_ID minus 1. The board is a tall zero cell
 * and 36 number cells in 12 columns of 3, each with a hidden coin sprite, plus one hidden box over
 * the whole board.
 */
package com.client.graphics.interfaces.impl;

import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

public class Roulette extends RSInterface {

	private static final Roulette INSTANCE = new Roulette();
	public static Roulette get() { return INSTANCE; }	
	
	public static final int
	INTERFACE_ID = 61200;
	
	public static final String rouletteDir = "Interfaces/roulette/sprite";
	public static final String bjDir = "Interfaces/blackjack/sprite";

	/**
	 * Indexed directly by roulette number 0-36. Only the listed numbers are set, so 0 and every
	 * unlisted number read false.
	 */
	private static final boolean IS_RED_MAP[] = new boolean[37];
	static {
	  int[] red = {1,3,5,7,9,12,14,16,18,19,21,23,25,27,30,32,34,36};
	  for (int r : red) IS_RED_MAP[r] = true;
	}
	/**
	 * Range-checks before indexing, so 0 or anything outside 1-36 returns false instead of
	 * throwing.
	 */
	public static boolean isRed(int n) { return n > 0 && n <= 36 && IS_RED_MAP[n]; }

	/**
	 * Child indices follow setBounds order. For example, CHILD_BALANCE 15 is the widget at
	 * INTERFACE_ID + 16.
	 */
	public static final int CHILD_BG            =  0;
	public static final int CHILD_CLOSE         =  1;
	public static final int CHILD_W             =  2;
	public static final int CHILD_L             =  3;
	public static final int CHILD_P             =  4;
	public static final int CHILD_RULES         =  5;
	public static final int CHILD_SPIN          =  6;
	public static final int CHILD_CLEAR         =  7;
	public static final int CHILD_DOUBLE        =  8;
	public static final int CHILD_BET_BTN       =  9;
	public static final int CHILD_BET_INPUT     = 10;
	public static final int CHILD_SPIN_LBL      = 11;
	public static final int CHILD_CLEAR_LBL     = 12;
	public static final int CHILD_DOUBLE_LBL    = 13;
	public static final int CHILD_BET_LBL       = 14;
	public static final int CHILD_BALANCE       = 15;
	public static final int CHILD_LAST_SPIN     = 16;
	/**
	 * Child 54 is the zero coin and the coin for number n is child 54 + n. The overlay is the last
	 * child, 91.
	 */
	public static final int CHILD_COIN_BASE     = 54;
	public static final int CHILD_SPIN_OVERLAY  = 91;
	public static final int TOTAL_CHILDREN      = 92;

	public static final int GRID_X    = 168;
	/**
	 * Number cells start one pixel past the zero cell (168 + 20 + 1). With 1-pixel gaps, each
	 * column step is CELL_W + 1 = 25.
	 */
	public static final int NUM_X     = 189;
	public static final int GRID_Y    =  30;
	public static final int ZERO_W    =  20;
	public static final int CELL_W    =  24;
	public static final int CELL_H    =  60;

	private static final int COIN_SZ = 14;

	public static void mainInterface(TextDrawingArea[] TDA) {

		final RSInterface main = addInterface(INTERFACE_ID);
		setChildren(TOTAL_CHILDREN, main);

		int index = 1;

		addSprite(INTERFACE_ID + (index++), 0, rouletteDir);
	    // index has already moved to 2, so INTERFACE_ID + 1 is the background just added.
	    interfaceCache[INTERFACE_ID + 1].sprite1.advancedSprite = true;

		// Both ID arguments evaluate to the same value. Java evaluates arguments left to right, so
		// the index++ in the last one takes effect only afterwards.
		configHoverButton(INTERFACE_ID + index, "Close Interfaces", bjDir, 3, 4, 3, 3, false, INTERFACE_ID + (index++));

		addText(INTERFACE_ID + (index++), "@gre@0", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "@red@0", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "@gre@P: 0", TDA, 2, 0xFFFFFF);

		addClickableText(INTERFACE_ID + (index++), "<img=16> Rules", "Select", TDA, 2, 0xFFFFFF, false, true, 60, 16);

		configHoverButton(INTERFACE_ID + index, "Select", rouletteDir, 1, 2, 1, 1, false, INTERFACE_ID + (index++));
		configHoverButton(INTERFACE_ID + index, "Select", rouletteDir, 3, 4, 3, 3, false, INTERFACE_ID + (index++));
		configHoverButton(INTERFACE_ID + index, "Select", rouletteDir, 5, 6, 5, 5, false, INTERFACE_ID + (index++));
		configHoverButton(INTERFACE_ID + index, "Select", bjDir, 1, 2, 1, 1, false, INTERFACE_ID + (index++));

		addInputField(INTERFACE_ID + (index++), 30, 0xFFFFFF, "0", 148, 25, false, true);

		addText(INTERFACE_ID + (index++), "", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "Bet", TDA, 2, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "0 GP", TDA, 0, 0xFFFFFF);
		addText(INTERFACE_ID + (index++), "Last: -", TDA, 0, 0xFFFFFF, true);

		// The zero cell spans three rows plus their two 1-pixel gaps: 3*60 + 2 = 182.
		addNonSpriteButton(INTERFACE_ID + (index++), ZERO_W, CELL_H * 3 + 2, 1, "Bet on 0");

		for (int n = 1; n <= 36; n++) {
			addNonSpriteButton(INTERFACE_ID + (index++), CELL_W, CELL_H, 1, "Bet on " + n);
		}

		addSprite(INTERFACE_ID + (index++), 7, rouletteDir);
		// The post-increment has passed the new widget, so INTERFACE_ID + index - 1 addresses the
		// zero coin, which starts hidden.
		interfaceCache[INTERFACE_ID + (index) - 1].setHidden(true);

		for (int n = 1; n <= 36; n++) {
			addSprite(INTERFACE_ID + (index++), 7, rouletteDir);
			interfaceCache[INTERFACE_ID + (index) - 1].setHidden(true);
		}
		
		int overlayW = 320;
		int overlayH = 182;
		// 320 x 182 covers the whole board. From x 168, 168 + 320 = 488 = 189 + 12*25 - 1, the
		// right edge of the last column.
		addBox(INTERFACE_ID + (index++), 43775, 2267647, 180, overlayW, overlayH);
		interfaceCache[INTERFACE_ID + (index) - 1].setHidden(true);		
		

		int sX = 5;
		int sY = 5;

		// Calls must stay in widget-ID order so that the CHILD_ constants keep matching.
		int i = 0;
		setBounds(INTERFACE_ID + 1, sX, sY, i++, main);
		setBounds(INTERFACE_ID + 2, sX + 474, sY + 7, i++, main);
		setBounds(INTERFACE_ID + 3, sX + 434, sY + 236, i++, main);
		setBounds(INTERFACE_ID + 4, sX + 434, sY + 262, i++, main);
		setBounds(INTERFACE_ID + 5, sX + 420, sY + 290, i++, main);
		setBounds(INTERFACE_ID + 6, sX + 55, sY + 40, i++, main);
		setBounds(INTERFACE_ID + 7, sX + 15, sY + 166, i++, main);
		setBounds(INTERFACE_ID + 8, sX + 15, sY + 200, i++, main);
		setBounds(INTERFACE_ID + 9, sX + 15, sY + 235, i++, main);
		setBounds(INTERFACE_ID + 10, sX + 15, sY + 270, i++, main);
		setBounds(INTERFACE_ID + 11, sX + 15, sY + 127, i++, main);
		setBounds(INTERFACE_ID + 12, sX + 76, sY + 174, i++, main);
		setBounds(INTERFACE_ID + 13, sX + 76, sY + 208, i++, main);
		setBounds(INTERFACE_ID + 14, sX + 76, sY + 241, i++, main);
		setBounds(INTERFACE_ID + 15, sX + 76, sY + 278, i++, main);
		setBounds(INTERFACE_ID + 16, sX + 69, sY + 75, i++, main);
		setBounds(INTERFACE_ID + 17, sX + 189, sY + 216, i++, main);
		setBounds(INTERFACE_ID + 18, sX + GRID_X, sY + GRID_Y, i++, main);

		// Number cells: 12 columns of 3, highest number of each column on the top row
		for (int n = 1; n <= 36; n++) {			
			// For n = 17: col = 19/3 - 1 = 5, and 17 % 3 = 2 gives row 1. The cell sits at (189 +
			// 125, 30 + 61) = (314, 91) before the 5-pixel shift. Multiples of 3 take the top row.
			int col = (n + 2) / 3 - 1;
			int rowInGrid = n % 3 == 0 ? 0 : n % 3 == 2 ? 1 : 2;
			int cx = NUM_X + col * (CELL_W + 1);
			int cy = GRID_Y + rowInGrid * (CELL_H + 1);
			// INTERFACE_ID + 18 + n equals numberWidgetId(n), placed as child 17 + n.
			setBounds(INTERFACE_ID + 18 + n, sX + cx, sY + cy, i++, main);
		}
		
		// The zero coin sits 3 pixels into the zero cell, at the middle row's coin height (30 + 61
		// + 23 = 114).
		int cx = 171;
		int cy = 114;
		setBounds(INTERFACE_ID + 55, sX + cx, sY + cy, i++, main);		

		for (int n = 1; n <= 36; n++) {			
			int col = (n + 2) / 3 - 1;
			int rowInGrid = n % 3 == 0 ? 0 : n % 3 == 2 ? 1 : 2;
			int cellX = NUM_X + col * (CELL_W + 1);
			int cellY = GRID_Y + rowInGrid * (CELL_H + 1);
			// For n = 17 the coin lands at (319, 114) before the shift.
			int coinX = cellX + 5;
			int coinY = cellY + 23;
			setBounds(INTERFACE_ID + 55 + n, sX + coinX, sY + coinY, i++, main);		
		}		
		
		setBounds(INTERFACE_ID + 92, sX + GRID_X, sY + GRID_Y, i++, main);
	}

	/**
	 * 0 maps to the zero cell and 1-36 to the number cells. There is no range check.
	 */
	public static int numberWidgetId(int number) {
		return INTERFACE_ID + 18 + number;
	}

	/**
	 * 0 maps to the zero coin (INTERFACE_ID + 55) and 1-36 to the per-number coins.
	 */
	public static int coinWidgetId(int number) {
		return INTERFACE_ID + 55 + number;
	}
}
