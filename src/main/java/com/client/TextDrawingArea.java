package com.client;

/**
 * A font of the client. Glyphs and drawing belong to the renderer, which is not part of this
 * client: this type only stands in for it, so that the interface builders can hand their fonts on.
 */
public class TextDrawingArea {
}
