package com.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * An image as the interfaces use it: RGB pixels, row by row.
 */
public class Sprite {

    public int[] myPixels;
    public int myWidth;
    public int myHeight;
    public boolean advancedSprite;

    /**
     * A blank sprite of the given size.
     */
    public Sprite(int width, int height) {
        myWidth = width;
        myHeight = height;
        myPixels = new int[width * height];
    }

    /**
     * Decodes sprites/&lt;name&gt;.png from the client's resources.
     *
     * @throws IllegalArgumentException when there is no such image
     */
    public Sprite(String name) {
        // The name may hold a space, as in "dir index" from RSInterface.addSprite.
        try (InputStream in = Sprite.class.getResourceAsStream("/sprites/" + name + ".png")) {
            // A missing resource and a format ImageIO can't read both end in the
            // IllegalArgumentException below.
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image == null) {
                throw new IllegalArgumentException("No sprite named " + name);
            }
            myWidth = image.getWidth();
            myHeight = image.getHeight();
            // getRGB gives ARGB; the mask keeps only RGB, so 0xFF336699 becomes 0x336699.
            myPixels = image.getRGB(0, 0, myWidth, myHeight, null, 0, myWidth);
            for (int i = 0; i < myPixels.length; i++) {
                myPixels[i] &= 0xFFFFFF;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
