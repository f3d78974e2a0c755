/*
 * Saves four voice settings as pretty-printed JSON in a file under RuneLite's cache directory,
 * using Gson to serialise this object's public fields directly. load reads the file back and falls
 * back to a new default object when the file is missing, empty, unreadable or malformed.
 * fromCurrent copies live state out of the VoiceChat and VoicePlayback singletons, and apply
 * pushes an object's values back into them, so fromCurrent pairs with save and load pairs with
 * apply.
 */
package com.client.audio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.runelite.client.RuneLite;

/**
 * Stores voice chat settings that persist across client restarts
 */
public class VoiceSettings {
    private static final File SETTINGS_FILE = new File(RuneLite.CACHE_DIR, "voicesettings.json");
    /**
     * Gson works by reflection, so the public field names are the JSON keys; renaming a field
     * means older files lose that value, and Gson leaves it at its initialiser default.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These initialisers are the defaults for a missing file and for any key absent from the JSON,
     * since Gson builds the object through the implicit no-argument constructor.
     */
    public int selectedMicrophoneIndex = 0;
    public int selectedSpeakerIndex = 0;
    public int microphoneVolumePercent = 100;
    public boolean loopbackMode = false;

    /**
     * Saves current settings to file
     */
    public void save() {
        try {
            if (!RuneLite.CACHE_DIR.exists()) {
                RuneLite.CACHE_DIR.mkdirs();
            }

            String json = gson.toJson(this);
            // getBytes here and new String in load both use the platform default charset, so they
            // agree on the same machine; Files.write creates the file or truncates an existing
            // one.
            Files.write(SETTINGS_FILE.toPath(), json.getBytes());
            System.out.println("[VOICE SETTINGS] Settings saved to " + SETTINGS_FILE.getAbsolutePath());
        } catch (IOException e) {
            System.err.println("[VOICE SETTINGS] Failed to save settings: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads settings from file, or returns defaults if file doesn't exist
     */
    public static VoiceSettings load() {
        if (!SETTINGS_FILE.exists()) {
            System.out.println("[VOICE SETTINGS] No settings file found at " + SETTINGS_FILE.getAbsolutePath() + ", using defaults");
            return new VoiceSettings();
        }

        try {
            String json = new String(Files.readAllBytes(SETTINGS_FILE.toPath()));
            // An empty file makes fromJson return null, and malformed JSON throws
            // JsonSyntaxException; both give the defaults.
            VoiceSettings settings = gson.fromJson(json, VoiceSettings.class);
            System.out.println("[VOICE SETTINGS] Settings loaded from " + SETTINGS_FILE.getAbsolutePath());
            // A file holding only whitespace parses to null rather than throwing, so the null
            // check is what turns it into defaults.
            return settings != null ? settings : new VoiceSettings();
        } catch (IOException | JsonParseException e) {
            System.err.println("[VOICE SETTINGS] Failed to load settings: " + e.getMessage());
            e.printStackTrace();
            return new VoiceSettings();
        }
    }

    /**
     * Applies these settings to the VoiceChat and VoicePlayback systems
     */
    public void apply() {
        VoiceChat voiceChat = VoiceChat.getInstance();
        VoicePlayback voicePlayback = VoicePlayback.getInstance();

        // Apply microphone selection
        if (selectedMicrophoneIndex >= 0) {
            voiceChat.setMicrophone(selectedMicrophoneIndex);
        }

        // Apply speaker selection
        if (selectedSpeakerIndex >= 0) {
            voicePlayback.setSpeaker(selectedSpeakerIndex);
        }

        // Apply microphone volume
        voiceChat.setMicrophoneVolumePercent(microphoneVolumePercent);

        // Apply loopback mode
        if (loopbackMode && !voiceChat.isLoopbackMode()) {
            voiceChat.toggleLoopbackMode();
        } else if (!loopbackMode && voiceChat.isLoopbackMode()) {
            voiceChat.toggleLoopbackMode();
        }

        System.out.println("[VOICE SETTINGS] Settings applied: mic=" + selectedMicrophoneIndex +
            ", speaker=" + selectedSpeakerIndex +
            ", volume=" + microphoneVolumePercent + "%" +
            ", loopback=" + loopbackMode);
    }

    /**
     * Creates a VoiceSettings object from current VoiceChat/VoicePlayback state
     */
    public static VoiceSettings fromCurrent() {
        VoiceSettings settings = new VoiceSettings();
        VoiceChat voiceChat = VoiceChat.getInstance();
        VoicePlayback voicePlayback = VoicePlayback.getInstance();

        settings.selectedMicrophoneIndex = voiceChat.getSelectedMicIndex();
        settings.selectedSpeakerIndex = voicePlayback.getSelectedSpeakerIndex();
        settings.microphoneVolumePercent = voiceChat.getMicrophoneVolumePercent();
        settings.loopbackMode = voiceChat.isLoopbackMode();

        return settings;
    }
}
