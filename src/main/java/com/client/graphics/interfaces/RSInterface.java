package com.client.graphics.interfaces;

import com.client.Sprite;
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

/**
 * A widget of the game interfaces, and the cache that holds every widget by its id.
 */
public class RSInterface {

    /**
     * Every widget by its id; created by unpack.
     */
    public static RSInterface[] interfaceCache;

    /**
     * The client's fonts, kept by unpack for the helpers that take no fonts of their own.
     */
    public static TextDrawingArea[] defaultTextDrawingAreas;

    public int id;
    public int parentID;
    /**
     * The kind: 0 container, 2 item group, 3 rectangle, 4 text, 5 sprite, 6 model,
     * 11 config hover button, 16 input field.
     */
    public int type;
    /**
     * 0 for none, 1 for a button that sends its click.
     */
    public int atActionType;
    public int contentType;
    /**
     * Pixels; for an item group, columns and rows.
     */
    public int width;
    public int height;
    public String tooltip;
    public Sprite sprite1;
    public Sprite sprite2;
    public Sprite enabledAltSprite;
    public Sprite disabledAltSprite;
    /**
     * The colour on hover.
     */
    public int hoverColor;
    /**
     * The colour while the script's condition holds.
     */
    public int secondaryColor;
    /**
     * That colour on hover.
     */
    public int secondaryHoverColor;
    public int[][] scripts;
    /**
     * For each script, how its result is compared with its value in scriptCompareValues; the
     * condition holds while the comparison does.
     */
    public int[] scriptCompareTypes;
    public int[] scriptCompareValues;
    public boolean isMouseoverTriggered;
    public boolean horizontalScroll;
    public int scrollMax;
    public int mediaID;
    public int modelZoom;
    public int modelRotation1;
    public int modelRotation2;
    public int opacity;
    /**
     * The id of the widget shown while this one is hovered, -1 for none.
     */
    public int hoverType = -1;
    public int[] buttonsToDisable;
    public boolean active;
    public boolean toggled;
    public int spriteOpacity;

    public int[] children;
    public int[] childX;
    public int[] childY;
    public boolean hidden;

    public String message;
    public TextDrawingArea textDrawingArea;
    /**
     * The colour of a text, rectangle or input field.
     */
    public int textColor;
    public boolean centerText;
    public boolean textShadow;
    public boolean filled;

    public int[] inv;
    public int[] invStackSizes;
    public int invSpritePadX;
    public int invSpritePadY;
    public String[] actions;
    /**
     * Whether an item group draws its items' amounts.
     */
    public boolean showAmounts;

    public int characterLimit;
    public boolean maskInput;
    public boolean updatesOnInput;

    /**
     * Creates the interface cache, keeps the fonts and builds every interface.
     */
    public static void unpack(TextDrawingArea[] textDrawingAreas) {
        // The highest id that the builders use is 65213.
        interfaceCache = new RSInterface[65214];
        // This must be set before the builders below run. InterfaceBuilder copies the field when
        // it is constructed, and the addText overloads without fonts read it.
        defaultTextDrawingAreas = textDrawingAreas;
        // The builders run in this order. A later one that uses an id already taken replaces that
        // widget, because addInterface always overwrites.
        ToolKit.get().load();
        BingoBoard.bingoCards(textDrawingAreas);
        ConstructionBuild.build(textDrawingAreas);
        ConstructionInterfaces.load();
        Roulette.mainInterface(textDrawingAreas);
        Alchemy.build(textDrawingAreas);
        AlchemyPotionGuide.build(textDrawingAreas);
        Scratcher.build(textDrawingAreas);
        ChoosePathInterface.build(textDrawingAreas);
        SkillTree.build(textDrawingAreas);
        PerkShop.build(textDrawingAreas);
    }

    /**
     * This replaces the arrays, dropping any children already set; all three have the same length.
     */
    public void totalChildren(int count) {
        children = new int[count];
        childX = new int[count];
        childY = new int[count];
    }

    /**
     * index must be below the count given to totalChildren.
     */
    public void child(int index, int id, int x, int y) {
        children[index] = id;
        childX[index] = x;
        childY[index] = y;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public static void setChildren(int count, RSInterface rsi) {
        rsi.totalChildren(count);
    }

    /**
     * The argument order differs from child: id, x, y and then index.
     */
    public static void setBounds(int id, int x, int y, int index, RSInterface rsi) {
        rsi.child(index, id, x, y);
    }

    /**
     * An empty container of the game screen's size, stored under its id.
     */
    public static RSInterface addInterface(int id) {
        // This overwrites whatever is stored under id. The id must be below the cache's length of
        // 65214, or the store throws ArrayIndexOutOfBoundsException.
        RSInterface rsi = interfaceCache[id] = new RSInterface();
        rsi.id = id;
        rsi.parentID = id;
        rsi.width = 512;
        rsi.height = 334;
        return rsi;
    }

    /**
     * An empty container of a side tab's size.
     */
    public static RSInterface addTabInterface(int id) {
        RSInterface tab = addInterface(id);
        tab.width = 190;
        tab.height = 261;
        return tab;
    }

    public static void addSprite(int id, Sprite sprite) {
        // sprite must not be null, since its size becomes the widget's size below.
        RSInterface rsi = addInterface(id);
        rsi.type = 5;
        rsi.sprite1 = sprite;
        rsi.sprite2 = sprite;
        rsi.width = sprite.myWidth;
        rsi.height = sprite.myHeight;
    }

    /**
     * A sprite loaded by its folder and index, as "dir index".
     */
    public static void addSprite(int id, int spriteIndex, String dir) {
        // Directory "x" and index 3 load /sprites/x 3.png.
        addSprite(id, new Sprite(dir + " " + spriteIndex));
    }

    public static void addText(int id, String text, TextDrawingArea[] tda, int font, int color,
                               boolean centered, boolean shadow) {
        RSInterface rsi = addInterface(id);
        rsi.type = 4;
        rsi.message = text;
        rsi.textDrawingArea = tda[font];
        rsi.textColor = color;
        rsi.centerText = centered;
        rsi.textShadow = shadow;
        // A text has no size of its own; addClickableText sets one.
        rsi.width = 0;
        rsi.height = 0;
    }

    public static void addText(int id, String text, TextDrawingArea[] tda, int font, int color, boolean centered) {
        // Text drawn with a shadow.
        addText(id, text, tda, font, color, centered, true);
    }

    public static void addText(int id, String text, TextDrawingArea[] tda, int font, int color) {
        // Text drawn with a shadow and not centred.
        addText(id, text, tda, font, color, false, true);
    }

    public static void addText(int id, String text, int font, int color, boolean centered, boolean shadow) {
        addText(id, text, defaultTextDrawingAreas, font, color, centered, shadow);
    }

    /**
     * This is the same as the overload above, with the text and its flags in a different order.
     */
    public static void addText(int id, int font, int color, boolean centered, String text, boolean shadow) {
        addText(id, text, defaultTextDrawingAreas, font, color, centered, shadow);
    }

    /**
     * A text that is also a button of the given size.
     */
    public static void addClickableText(int id, String text, String tooltip, TextDrawingArea[] tda, int font,
                                        int color, boolean centered, boolean shadow, int width, int height) {
        addText(id, text, tda, font, color, centered, shadow);
        RSInterface rsi = interfaceCache[id];
        rsi.atActionType = 1;
        rsi.tooltip = tooltip;
        // The size replaces addText's 0 by 0, so the click has an area.
        rsi.width = width;
        rsi.height = height;
    }

    public static void addRectangle(int id, int width, int height, int color, int opacity, boolean filled) {
        RSInterface rsi = addInterface(id);
        rsi.type = 3;
        rsi.width = width;
        rsi.height = height;
        rsi.textColor = color;
        rsi.opacity = opacity;
        rsi.filled = filled;
    }

    /**
     * A filled rectangle with its colour on hover.
     */
    public static void addBox(int id, int color, int hoverColor, int opacity, int width, int height) {
        addRectangle(id, width, height, color, opacity, true);
        interfaceCache[id].hoverColor = hoverColor;
    }

    /**
     * An item group of the given columns and rows, padX and padY pixels between its slots.
     */
    public static RSInterface addToItemGroup(int id, int columns, int rows, int padX, int padY,
                                             boolean showAmounts, String... actions) {
        RSInterface rsi = addInterface(id);
        rsi.type = 2;
        // For an item group these hold columns and rows: 4 columns and 7 rows give 28 slots, each
        // starting at 0.
        rsi.width = columns;
        rsi.height = rows;
        rsi.inv = new int[columns * rows];
        rsi.invStackSizes = new int[columns * rows];
        rsi.invSpritePadX = padX;
        rsi.invSpritePadY = padY;
        rsi.showAmounts = showAmounts;
        rsi.actions = actions;
        return rsi;
    }

    public static void addItemContainer(int id, int columns, int rows, int padX, int padY,
                                        boolean showAmounts, String[] actions) {
        // Like addToItemGroup, but the widget is not returned.
        addToItemGroup(id, columns, rows, padX, padY, showAmounts, actions);
    }

    /**
     * A sprite button that shows the widget hoverId while hovered.
     */
    public static void addHoverButton(int id, String dir, int spriteIndex, int width, int height, String tooltip,
                                      int contentType, int hoverId, int actionType) {
        addSprite(id, spriteIndex, dir);
        RSInterface rsi = interfaceCache[id];
        // The given size replaces the sprite's own size.
        rsi.width = width;
        rsi.height = height;
        rsi.tooltip = tooltip;
        rsi.contentType = contentType;
        rsi.hoverType = hoverId;
        rsi.atActionType = actionType;
    }

    /**
     * The hover of a hover button: a container, shown on hover, that holds the sprite imageId.
     */
    public static void addHoveredButton(int id, String dir, int spriteIndex, int width, int height, int imageId) {
        // The container stays hidden until hovered. imageId must differ from id, because addSprite
        // stores under imageId and would otherwise replace this container.
        RSInterface rsi = addInterface(id);
        rsi.width = width;
        rsi.height = height;
        rsi.isMouseoverTriggered = true;
        rsi.setHidden(true);
        addSprite(imageId, spriteIndex, dir);
        rsi.totalChildren(1);
        rsi.child(0, imageId, 0, 0);
    }

    /**
     * A config hover button (type 11): the normal, hover, selected and selected-hover sprites of
     * "dir index", sized by the normal one; selecting it clears buttonsToDisable.
     */
    public static void configHoverButton(int id, String tooltip, String dir, int normal, int hover, int selected,
                                         int selectedHover, boolean active, int... buttonsToDisable) {
        RSInterface rsi = addInterface(id);
        rsi.tooltip = tooltip;
        rsi.atActionType = 1;
        rsi.type = 11;
        // The normal sprite goes in sprite2 and the hover sprite in sprite1.
        rsi.sprite2 = new Sprite(dir + " " + normal);
        rsi.sprite1 = new Sprite(dir + " " + hover);
        rsi.enabledAltSprite = new Sprite(dir + " " + selected);
        rsi.disabledAltSprite = new Sprite(dir + " " + selectedHover);
        rsi.width = rsi.sprite2.myWidth;
        rsi.height = rsi.sprite2.myHeight;
        rsi.buttonsToDisable = buttonsToDisable;
        rsi.active = active;
        rsi.toggled = false;
        rsi.spriteOpacity = 255;
    }

    /**
     * The same config hover button, under the name the newer interfaces call.
     */
    public static void configHoverButton1(int id, String tooltip, String dir, int normal, int hover, int selected,
                                          int selectedHover, boolean active, int... buttonsToDisable) {
        configHoverButton(id, tooltip, dir, normal, hover, selected, selectedHover, active, buttonsToDisable);
    }

    public static void addInputField(int id, int characterLimit, int color, String text, int width, int height,
                                     boolean maskInput, boolean updatesOnInput) {
        RSInterface rsi = addInterface(id);
        rsi.type = 16;
        rsi.atActionType = 1;
        rsi.characterLimit = characterLimit;
        rsi.textColor = color;
        rsi.message = text;
        rsi.width = width;
        rsi.height = height;
        rsi.maskInput = maskInput;
        rsi.updatesOnInput = updatesOnInput;
    }

    /**
     * A button with no sprite: a click area of the given size.
     */
    public static void addNonSpriteButton(int id, int width, int height, int actionType, String tooltip) {
        RSInterface rsi = addInterface(id);
        // A sprite type with sprite1 and sprite2 left null.
        rsi.type = 5;
        rsi.width = width;
        rsi.height = height;
        rsi.atActionType = actionType;
        rsi.tooltip = tooltip;
    }

    /**
     * The player's own character (content type 328), drawn at the given zoom in 136 by 65.
     */
    public static void addChar(int id, int zoom) {
        RSInterface rsi = addInterface(id);
        rsi.type = 6;
        rsi.contentType = 328;
        rsi.modelZoom = zoom;
        rsi.width = 136;
        rsi.height = 65;
    }
}
