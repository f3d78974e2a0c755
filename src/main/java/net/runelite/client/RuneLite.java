package net.runelite.client;

import java.io.File;

/**
 * Where the client keeps its files.
 */
public class RuneLite {

    /**
     * The cache folder under the user's home.
     */
    public static final File CACHE_DIR = new File(System.getProperty("user.home"), ".runelite" + File.separator + "cache");
}
