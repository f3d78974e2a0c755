package com.client.graphics.interfaces.builder;

import java.util.Arrays;

import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Builds one interface under its root id. Widget ids are handed out in order after the root, and
 * each is placed as the root's next child.
 */
public abstract class InterfaceBuilder {

    /**
     * The client's fonts, as the interface loader kept them.
     */
    protected final TextDrawingArea[] defaultTextDrawingAreas = RSInterface.defaultTextDrawingAreas;

    private final RSInterface root;
    private int lastId;

    public InterfaceBuilder(int rootId) {
        // The root replaces any widget already under rootId.
        root = RSInterface.addInterface(rootId);
        // addInterface leaves children null, and child() copies these arrays, so they must exist,
        // even if empty.
        root.totalChildren(0);
        lastId = rootId;
    }

    public abstract void build();

    public RSInterface getRoot() {
        return root;
    }

    /**
     * The next id after the last one handed out: root + 1, root + 2, ...
     */
    public int nextInterface() {
        // Pre-increment: the first call returns rootId + 1.
        return ++lastId;
    }

    /**
     * The widget under the last id handed out.
     */
    public RSInterface getLastChild() {
        // Before any nextInterface call this is the root itself.
        return RSInterface.interfaceCache[lastId];
    }

    public void addText(int id, int font, int color, boolean centered, String text) {
        RSInterface.addText(id, text, defaultTextDrawingAreas, font, color, centered, true);
    }

    /**
     * Adds the last id handed out as the root's next child, at x, y.
     */
    public void child(int x, int y) {
        // Each call grows all three arrays by one, which keeps their lengths equal.
        int index = root.children.length;
        root.children = Arrays.copyOf(root.children, index + 1);
        root.childX = Arrays.copyOf(root.childX, index + 1);
        root.childY = Arrays.copyOf(root.childY, index + 1);
        // This always places lastId, so it must follow the widget's creation under
        // nextInterface(); two calls in a row add the same id twice.
        root.child(index, lastId, x, y);
    }
}
