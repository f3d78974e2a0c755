/*
 * Checks that voice settings survive a save and load through voicesettings.json in the RuneLite
 * cache folder, that an empty or broken file yields the defaults, and that the settings window
 * applies and saves each change at once. Before each test the file is deleted and a new
 * VoiceSettings is applied, so no earlier test's changes remain on disk or in the shared audio
 * objects.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.TestSupport;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import net.runelite.client.RuneLite;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Saved settings and the settings window that saves them.
 */
class VoiceSettingsTest {

    static final File FILE = new File(RuneLite.CACHE_DIR, "voicesettings.json");

    @BeforeEach
    void noFileAndDefaultState() throws Exception {
        TestSupport.writeAudio();
        // delete returns false when the file is absent, so the first run needs no check.
        FILE.delete();
        new VoiceSettings().apply();
    }

    @Test
    void savedSettingsComeBackAfterARestart() {
        // With no file, load gives the defaults: both device indexes 0, volume 100 and loopback
        // off.
        VoiceSettings defaults = VoiceSettings.load();
        assertEquals(0, defaults.selectedMicrophoneIndex);
        assertEquals(0, defaults.selectedSpeakerIndex);
        assertEquals(100, defaults.microphoneVolumePercent);
        assertFalse(defaults.loopbackMode);

        VoiceChat chat = VoiceChat.getInstance();
        VoicePlayback playback = VoicePlayback.getInstance();
        chat.setMicrophone(1);
        playback.setSpeaker(1);
        chat.setMicrophoneVolumePercent(150);
        chat.toggleLoopbackMode();
        // Writes the changed live state to the file.
        VoiceSettings.fromCurrent().save();

        // Applying the defaults resets the live state while the file keeps the changes, so the
        // load that follows proves they come back from disk.
        defaults.apply();
        assertEquals(0, chat.getSelectedMicIndex());
        assertFalse(chat.isLoopbackMode());

        VoiceSettings.load().apply();
        assertEquals(1, chat.getSelectedMicIndex());
        assertEquals(1, playback.getSelectedSpeakerIndex());
        assertEquals(150, chat.getMicrophoneVolumePercent());
        assertTrue(chat.isLoopbackMode());
    }

    @Test
    void anEmptyOrMalformedFileGivesTheDefaults() throws Exception {
        FILE.getParentFile().mkdirs();
        // One empty file and one cut off mid-value; both must load with the default volume of 100,
        // and applying them must not throw.
        for (String json : new String[] { "", "{\"microphoneVolumePercent\": " }) {
            Files.writeString(FILE.toPath(), json);
            VoiceSettings settings = VoiceSettings.load();
            assertEquals(100, settings.microphoneVolumePercent);
            settings.apply();
        }
    }

    @Test
    void theWindowAppliesAndSavesEachChoice() throws Exception {
        VoiceSettingsGUI gui = VoiceSettingsGUI.getInstance();
        // The window is built and changed on the Swing event thread; invokeAndWait returns only
        // after every change has run, so the checks below see its effects.
        SwingUtilities.invokeAndWait(() -> {
            gui.showWindow();
            JComboBox<?>[] boxes = TestSupport.find(gui, JComboBox.class).toArray(new JComboBox<?>[0]);
            // The first combo box picks the microphone and the second the speaker, as the index
            // checks below show.
            boxes[0].setSelectedIndex(1);
            boxes[1].setSelectedIndex(1);
            TestSupport.find(gui, JSlider.class).get(0).setValue(170);
            TestSupport.find(gui, JCheckBox.class).get(0).doClick();
        });

        VoiceChat chat = VoiceChat.getInstance();
        assertTrue(gui.isVisible());
        // The window's label shows the new microphone as soon as it is chosen.
        assertTrue(TestSupport.find(gui, JLabel.class).stream()
                .anyMatch(label -> label.getText().equals("Active: Microphone 2/2: Microphone " + TestSupport.MICROPHONES[1])));
        assertEquals(1, chat.getSelectedMicIndex());
        assertEquals(1, VoicePlayback.getInstance().getSelectedSpeakerIndex());
        assertEquals(170, chat.getMicrophoneVolumePercent());
        assertTrue(chat.isLoopbackMode());

        // This test never calls save itself, so the four values in the file show that each window
        // change is saved on its own.
        JsonObject saved = JsonParser.parseString(Files.readString(FILE.toPath())).getAsJsonObject();
        assertEquals(1, saved.get("selectedMicrophoneIndex").getAsInt());
        assertEquals(1, saved.get("selectedSpeakerIndex").getAsInt());
        assertEquals(170, saved.get("microphoneVolumePercent").getAsInt());
        assertTrue(saved.get("loopbackMode").getAsBoolean());
    }
}
