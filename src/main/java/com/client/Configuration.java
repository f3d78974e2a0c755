package com.client;

/**
 * Client-wide settings.
 */
public class Configuration {

    /**
     * Prints the debug lines of the voice chat when true.
     */
    public static boolean NewDevMode = false;

    /**
     * The voice server the voice socket connects to; this machine unless the voice.server
     * property names another.
     */
    public static String voiceServer = System.getProperty("voice.server", "ws://localhost:43595");
}
