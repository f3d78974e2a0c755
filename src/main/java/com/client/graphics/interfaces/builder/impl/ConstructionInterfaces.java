/*
 * Defines and registers the client's construction interfaces: a five-slot furniture picker, a
 * five-row room list, a house options tab with two clickable lines, and a full-panel loading
 * message. load() runs one InterfaceBuilder subclass per interface, whose constructor gives the
 * root id. Each build() sizes the root and then adds children in order: nextInterface() supplies
 * each child's id, and child(x, y) places the child just added, so every add must come before its
 * child() call.
 */
package com.client.graphics.interfaces.builder.impl;

import com.client.graphics.interfaces.RSInterface;
import com.client.graphics.interfaces.builder.InterfaceBuilder;

/**
 * Contains the construction interface builders: furniture and room creation,
 * the house options tab and the loading overlay.
 */
public final class ConstructionInterfaces {

    /**
     * Everything here is static, so the class is never instantiated.
     */
    private ConstructionInterfaces() {
    }

    // Interface IDs
    public static final int FURNITURE_CREATION = 458;
    public static final int ROOM_CREATION = 212;

	public static final int HOUSE_OPTIONS_TAB = 370;

	public static final int CONSTRUCTION_OVERLAY = 71;
	public static final int BUILD_TITLE = 459;
	public static final int BUILD_MODEL_1 = 460;
	public static final int BUILD_TEXT_1 = 461;
	public static final int BUILD_MODEL_2 = 462;
	public static final int BUILD_TEXT_2 = 463;
	public static final int BUILD_MODEL_3 = 464;
	public static final int BUILD_TEXT_3 = 465;
	public static final int BUILD_MODEL_4 = 466;
	public static final int BUILD_TEXT_4 = 467;
	public static final int BUILD_MODEL_5 = 468;
	public static final int BUILD_TEXT_5 = 469;
    /**
     * Both arrays are indexed by slot number, so slot s pairs BUILD_MODELS[s] with BUILD_TEXTS[s].
     */
    public static final int[] BUILD_MODELS = { BUILD_MODEL_1, BUILD_MODEL_2, BUILD_MODEL_3, BUILD_MODEL_4, BUILD_MODEL_5 };
    public static final int[] BUILD_TEXTS = { BUILD_TEXT_1, BUILD_TEXT_2, BUILD_TEXT_3, BUILD_TEXT_4, BUILD_TEXT_5 };

	public static final int ROOM_TITLE = 213;
	public static final int ROOM_OPTION_1 = 214;
	public static final int ROOM_OPTION_2 = 215;
	public static final int ROOM_OPTION_3 = 216;
	public static final int ROOM_OPTION_4 = 217;
	public static final int ROOM_OPTION_5 = 218;

	public static final int HOUSE_TITLE = 371;
	public static final int HOUSE_LEAVE_BUTTON = 372;
	public static final int HOUSE_BUILD_BUTTON = 373;
	public static final int OVERLAY_TEXT = 72;


    
    /**
     * Loads all construction interfaces.
     */
    public static void load() {
        new FurnitureCreationBuilder().build();
        new RoomCreationBuilder().build();
        new HouseOptionsTabBuilder().build();
        new ConstructionOverlayBuilder().build();
    }

	/**
	 * Left edges of the five furniture slots, 97 pixels apart. The model sits at x + 20 and the
	 * label is centred at x + 45, so slot 1 puts its model at 125 and its label centre at 150. Any
	 * slot outside 0..4 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] SLOT_X = { 8, 105, 202, 299, 396 };

	private static final class FurnitureCreationBuilder extends InterfaceBuilder {

		FurnitureCreationBuilder() {
			super(FURNITURE_CREATION);
		}

		@Override
		public void build() {
			getRoot().width = 486;
			getRoot().height = 90;

			// Title text
			addText(nextInterface(), 1, 0xFFFFFF, true, "What would you like to build?");
            getLastChild().width = 486;
            // x 243 is half of the 486-pixel root, so the centred title sits in the middle.
            child(243, 2);

            // Five iterations, one per SLOT_X entry.
            for (int s = 0; s < 5; s++) {
                addFurnitureSlot(s);
            }
        }

		private void addFurnitureSlot(int slot) {
			int x = SLOT_X[slot];
			// The id is taken first so that the later child() call places this model.
			int modelId = nextInterface();
			RSInterface model = RSInterface.addInterface(modelId);
			model.type = 6;
			model.atActionType = 1;
			model.tooltip = "Build";
			model.mediaID = 0;
			// Zoom and the two rotations set the fixed camera view used for every slot's model.
			model.modelZoom = 400;
			model.modelRotation1 = 150;
			model.modelRotation2 = 0;
			model.width = 55;
			model.height = 60;
			// The model is 60 pixels tall starting at y 8, so it ends at 68 and the label at y 72
			// sits 4 pixels below it.
			child(x + 20, 8);

			// The label starts with empty text.
			addText(nextInterface(), 0, 0xFF9933, true, "");
            getLastChild().width = 90;
            getLastChild().height = 12;
            child(x + 45, 72);
        }
    }

    private static final class RoomCreationBuilder extends InterfaceBuilder {

        RoomCreationBuilder() {
            super(ROOM_CREATION);
        }

        @Override
        public void build() {
            getRoot().width = 486;
            getRoot().height = 115;

            addText(nextInterface(), 1, 0xFFFFFF, true, "Choose a room type:");
            getLastChild().width = 486;
            child(243, 4);

            for (int i = 0; i < 5; i++) {
                // Rows start at y 22 and step by 18 (22, 40, 58, 76, 94). Each row is 15 high,
                // leaving 3-pixel gaps, and the last row ends at 109, inside the 115-pixel root.
                // At 460 wide from x 13, each row ends at 473 of the 486-pixel width.
                RSInterface.addClickableText(nextInterface(), "", "Select", defaultTextDrawingAreas, 1, 0xFF9933, false, true, 460, 15);
                child(13, 22 + i * 18);
            }
        }
    }
    
    private static final class HouseOptionsTabBuilder extends InterfaceBuilder {

        HouseOptionsTabBuilder() {
            super(HOUSE_OPTIONS_TAB);
        }

        @Override
        public void build() {
            getRoot().width = 190;
            getRoot().height = 261;

            // Title
            addText(nextInterface(), 1, 0xFF9933, true, "House Options");
            getLastChild().width = 180;
            // x 95 is the centre of the 190-pixel tab, which the centred title needs.
            child(95, 6);

            // Leave House button
            RSInterface.addClickableText(nextInterface(), "Leave House", "Leave your house", defaultTextDrawingAreas, 1, 0xFFFFFF, false, true, 180, 16);
            child(5, 30);

            // Build Mode toggle button
            RSInterface.addClickableText(nextInterface(), "Toggle Build Mode", "Toggle build mode on/off", defaultTextDrawingAreas, 1, 0xFFFFFF, false, true, 180, 16);
            // This sits 25 pixels below the Leave House line, so the two 16-pixel rows keep a
            // 9-pixel gap.
            child(5, 55);
        }
    }

    private static final class ConstructionOverlayBuilder extends InterfaceBuilder {

        ConstructionOverlayBuilder() {
            super(CONSTRUCTION_OVERLAY);
        }

        @Override
        public void build() {
            getRoot().width = 512;
            getRoot().height = 334;

            addText(nextInterface(), 1, 0xFFFFFF, true, "Please wait while your house loads...");
            getLastChild().width = 400;
            // (256, 167) is the centre of the 512x334 root, so the centred message sits mid-panel.
            child(256, 167);
        }
    }
}
