/*
 * Builds a single reusable Swing window for choosing a microphone and a speaker, setting
 * microphone volume from 0 to 200 percent, and toggling loopback, taking its starting values from
 * the VoiceChat and VoicePlayback singletons. Each control's listener pushes its change straight
 * into the matching singleton, refreshes the status label where there is one, and writes all
 * current settings to disk through VoiceSettings.fromCurrent and save. showWindow re-reads devices
 * and state before showing the frame, and closing only hides it. Rebuilding a combo box detaches
 * its listeners first, so refilling a list does not switch devices or save settings.
 */
package com.client.audio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.sound.sampled.Mixer;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

/**
 * Simple GUI for configuring voice chat settings
 */
public class VoiceSettingsGUI extends JFrame {
    /**
     * Created on the first getInstance call and kept afterwards, because closing the frame hides
     * it instead of disposing it.
     */
    private static VoiceSettingsGUI instance;

    private JComboBox<String> microphoneComboBox;
    private JComboBox<String> speakerComboBox;
    private JCheckBox loopbackCheckBox;
    private JLabel activeMicLabel;
    private JLabel activeSpeakerLabel;
    private JSlider micVolumeSlider;
    private JLabel micVolumeLabel;

    private VoiceChat voiceChat;
    private VoicePlayback voicePlayback;

    private VoiceSettingsGUI() {
        this.voiceChat = VoiceChat.getInstance();
        this.voicePlayback = VoicePlayback.getInstance();

        initializeGUI();
    }

    public static VoiceSettingsGUI getInstance() {
        if (instance == null) {
            instance = new VoiceSettingsGUI();
        }
        return instance;
    }

    private void initializeGUI() {
        setTitle("Voice Chat Settings");
        setSize(500, 500);
        // Hiding instead of disposing keeps the components alive, so a later showWindow reuses
        // them as they are.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setLocationRelativeTo(null); // Center on screen
        setResizable(false);

        // Create main panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        // Title label
        JLabel titleLabel = new JLabel("Voice Chat Settings");
        titleLabel.setFont(new Font("Arial", Font.BOLD, 18));
        titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        mainPanel.add(titleLabel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        // Microphone section
        JPanel micPanel = new JPanel(new BorderLayout(10, 5));
        micPanel.setBorder(BorderFactory.createTitledBorder("Microphone"));
        JLabel micLabel = new JLabel("Select Microphone:");
        microphoneComboBox = new JComboBox<>();
        // The combo is filled before its listener is attached, so the initial selection does not
        // call setMicrophone or save settings.
        populateMicrophones();
        microphoneComboBox.addActionListener(e -> onMicrophoneChanged());

        activeMicLabel = new JLabel(voiceChat.getCurrentMicrophoneInfo());
        activeMicLabel.setFont(new Font("Arial", Font.PLAIN, 11));

        micPanel.add(micLabel, BorderLayout.NORTH);
        micPanel.add(microphoneComboBox, BorderLayout.CENTER);
        micPanel.add(activeMicLabel, BorderLayout.SOUTH);
        mainPanel.add(micPanel);

        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // Microphone Volume section
        JPanel micVolumePanel = new JPanel(new BorderLayout(10, 5));
        micVolumePanel.setBorder(BorderFactory.createTitledBorder("Microphone Volume"));

        JPanel sliderPanel = new JPanel(new BorderLayout());
        micVolumeLabel = new JLabel("Volume: " + voiceChat.getMicrophoneVolumePercent() + "%");
        micVolumeLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // The JSlider constructor throws IllegalArgumentException if the current volume lies
        // outside 0 to 200. The change listener fires on every intermediate value while the user
        // drags, so each step sets the volume and rewrites the settings file.
        micVolumeSlider = new JSlider(JSlider.HORIZONTAL, 0, 200, voiceChat.getMicrophoneVolumePercent());
        micVolumeSlider.setMajorTickSpacing(50);
        micVolumeSlider.setMinorTickSpacing(10);
        micVolumeSlider.setPaintTicks(true);
        micVolumeSlider.setPaintLabels(true);
        micVolumeSlider.addChangeListener(e -> onMicVolumeChanged());

        sliderPanel.add(micVolumeLabel, BorderLayout.NORTH);
        sliderPanel.add(micVolumeSlider, BorderLayout.CENTER);

        micVolumePanel.add(sliderPanel, BorderLayout.CENTER);
        mainPanel.add(micVolumePanel);

        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // Speaker section
        JPanel speakerPanel = new JPanel(new BorderLayout(10, 5));
        speakerPanel.setBorder(BorderFactory.createTitledBorder("Speaker"));
        JLabel speakerLabel = new JLabel("Select Speaker:");
        speakerComboBox = new JComboBox<>();
        populateSpeakers();
        speakerComboBox.addActionListener(e -> onSpeakerChanged());

        activeSpeakerLabel = new JLabel(voicePlayback.getCurrentSpeakerInfo());
        activeSpeakerLabel.setFont(new Font("Arial", Font.PLAIN, 11));

        speakerPanel.add(speakerLabel, BorderLayout.NORTH);
        speakerPanel.add(speakerComboBox, BorderLayout.CENTER);
        speakerPanel.add(activeSpeakerLabel, BorderLayout.SOUTH);
        mainPanel.add(speakerPanel);

        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // Loopback mode toggle
        JPanel loopbackPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        loopbackPanel.setBorder(BorderFactory.createTitledBorder("Test Mode"));
        loopbackCheckBox = new JCheckBox("Enable Loopback (hear your own voice)");
        loopbackCheckBox.setSelected(voiceChat.isLoopbackMode());
        // The handler flips the mode rather than setting it from the box, so the two stay in step
        // only if the box matched isLoopbackMode before the click; the constructor and showWindow
        // set that up.
        loopbackCheckBox.addActionListener(e -> onLoopbackToggled());
        loopbackPanel.add(loopbackCheckBox);
        mainPanel.add(loopbackPanel);

        mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        // Info label
        JLabel infoLabel = new JLabel("<html><center>Press and hold Ctrl + V in-game to start voice chat<br>Changes take effect immediately</center></html>");
        infoLabel.setFont(new Font("Arial", Font.ITALIC, 11));
        infoLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        mainPanel.add(infoLabel);

        add(mainPanel);
    }

    private void populateMicrophones() {
        // Temporarily remove action listeners so repopulating doesn't fire change handlers
        ActionListener[] listeners = microphoneComboBox.getActionListeners();
        for (ActionListener listener : listeners) {
            microphoneComboBox.removeActionListener(listener);
        }

        microphoneComboBox.removeAllItems();
        Mixer.Info[] microphones = voiceChat.getAvailableMicrophones();
        for (int i = 0; i < microphones.length; i++) {
            // Items are added in array order, so the combo position equals the device index, and
            // only the label is 1-based: index 0 appears as "1. name".
            String name = (i + 1) + ". " + microphones[i].getName();
            microphoneComboBox.addItem(name);
        }

        int selectedIndex = voiceChat.getSelectedMicIndex();
        // If the stored index is out of range, the combo keeps the item addItem selected
        // automatically, but with listeners detached the device selection itself is not changed.
        if (selectedIndex >= 0 && selectedIndex < microphones.length) {
            microphoneComboBox.setSelectedIndex(selectedIndex);
        }

        // Re-add action listeners
        for (ActionListener listener : listeners) {
            microphoneComboBox.addActionListener(listener);
        }
    }

    private void populateSpeakers() {
        // Temporarily remove action listeners so repopulating doesn't fire change handlers
        ActionListener[] listeners = speakerComboBox.getActionListeners();
        for (ActionListener listener : listeners) {
            speakerComboBox.removeActionListener(listener);
        }

        speakerComboBox.removeAllItems();
        // getAvailableSpeakers returns the array cached on its first call, so reopening the window
        // lists the same speakers as before.
        Mixer.Info[] speakers = voicePlayback.getAvailableSpeakers();
        for (int i = 0; i < speakers.length; i++) {
            String name = (i + 1) + ". " + speakers[i].getName();
            speakerComboBox.addItem(name);
        }

        int selectedIndex = voicePlayback.getSelectedSpeakerIndex();
        if (selectedIndex >= 0 && selectedIndex < speakers.length) {
            speakerComboBox.setSelectedIndex(selectedIndex);
        }

        // Re-add action listeners
        for (ActionListener listener : listeners) {
            speakerComboBox.addActionListener(listener);
        }
    }

    private void onMicrophoneChanged() {
        int selectedIndex = microphoneComboBox.getSelectedIndex();
        // getSelectedIndex is -1 when the list is empty or nothing is selected, and in that case
        // nothing is changed or saved.
        if (selectedIndex >= 0) {
            String result = voiceChat.setMicrophone(selectedIndex);
            activeMicLabel.setText(voiceChat.getCurrentMicrophoneInfo());
            System.out.println("[VOICE SETTINGS] " + result);
            saveSettings();
        }
    }

    private void onSpeakerChanged() {
        int selectedIndex = speakerComboBox.getSelectedIndex();
        if (selectedIndex >= 0) {
            // setSpeaker shuts down and reinitialises playback when it was running, so the label
            // is read only after the switch has finished.
            String result = voicePlayback.setSpeaker(selectedIndex);
            activeSpeakerLabel.setText(voicePlayback.getCurrentSpeakerInfo());
            System.out.println("[VOICE SETTINGS] " + result);
            saveSettings();
        }
    }

    private void onLoopbackToggled() {
        // The box state is used only for the log text; the mode itself is flipped by the toggle
        // call.
        boolean enabled = loopbackCheckBox.isSelected();
        voiceChat.toggleLoopbackMode();
        System.out.println("[VOICE SETTINGS] Loopback mode " + (enabled ? "enabled" : "disabled"));
        saveSettings();
    }

    private void onMicVolumeChanged() {
        int volume = micVolumeSlider.getValue();
        voiceChat.setMicrophoneVolumePercent(volume);
        micVolumeLabel.setText("Volume: " + volume + "%");
        System.out.println("[VOICE SETTINGS] Microphone volume set to " + volume + "%");
        saveSettings();
    }

    /**
     * Saves current settings to persist across restarts
     */
    private void saveSettings() {
        // Every setting is read from the live singletons and saved, not only the one that changed.
        VoiceSettings settings = VoiceSettings.fromCurrent();
        settings.save();
    }

    /**
     * Shows the settings window
     */
    public void showWindow() {
        // Refresh the lists in case devices changed
        populateMicrophones();
        populateSpeakers();

        // Update active labels
        activeMicLabel.setText(voiceChat.getCurrentMicrophoneInfo());
        activeSpeakerLabel.setText(voicePlayback.getCurrentSpeakerInfo());
        // setSelected fires no action event, so loopback is not toggled here; setValue below does
        // fire the change listener when the slider's value differs, which writes the same volume
        // back and saves the file.
        loopbackCheckBox.setSelected(voiceChat.isLoopbackMode());

        // Update volume slider and label
        int currentVolume = voiceChat.getMicrophoneVolumePercent();
        micVolumeSlider.setValue(currentVolume);
        micVolumeLabel.setText("Volume: " + currentVolume + "%");

        setVisible(true);
        // If the window is already visible, setVisible does nothing, and these calls bring it
        // forward and give it focus.
        toFront();
        requestFocus();
    }

    /**
     * Hides the settings window
     */
    public void hideWindow() {
        // Has the same effect as the close button under HIDE_ON_CLOSE: the instance and its state
        // stay for the next showWindow.
        setVisible(false);
    }
}
