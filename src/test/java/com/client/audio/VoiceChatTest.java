/*
 * Exercises microphone and speaker selection, volume clamping and the microphone check against two
 * stub microphones, one giving a tone and one silence, and two speakers. The tests share the
 * VoiceChat and VoicePlayback instances, so the microphone check sets each device it needs before
 * asserting.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.TestSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Device choice, volume and the microphone check, with two microphones (tone, silence) and two
 * speakers.
 */
class VoiceChatTest {

    /**
     * Expected names are the word Microphone or Speaker followed by the stub device name, as the
     * info strings below print them.
     */
    static final String MIC1 = "Microphone " + TestSupport.MICROPHONES[0];
    static final String MIC2 = "Microphone " + TestSupport.MICROPHONES[1];
    static final String SPEAKER1 = "Speaker " + TestSupport.SPEAKERS[0];
    static final String SPEAKER2 = "Speaker " + TestSupport.SPEAKERS[1];

    @BeforeAll
    static void writeAudio() throws Exception {
        TestSupport.writeAudio();
    }

    @Test
    void microphoneChoiceMovesWrapsAndRefusesInvalidIndexes() {
        VoiceChat chat = VoiceChat.getInstance();
        assertEquals(2, chat.getAvailableMicrophones().length);
        // Info strings count from 1, so index 0 reads 1/2, and only the current-device info
        // carries the Active prefix.
        assertEquals("Active: Microphone 1/2: " + MIC1, chat.getCurrentMicrophoneInfo());
        // Switching from the last device, 2/2, wraps back to 1/2.
        assertEquals("Microphone 2/2: " + MIC2, chat.switchMicrophone());
        assertEquals("Microphone 1/2: " + MIC1, chat.switchMicrophone());
        assertEquals("Microphone 2/2: " + MIC2, chat.setMicrophone(1));
        // Index 2 is one past the last of two devices; refusing it and -1 leaves the selection at
        // index 1, as checked next.
        assertEquals("Invalid microphone index!", chat.setMicrophone(2));
        assertEquals("Invalid microphone index!", chat.setMicrophone(-1));
        assertEquals(1, chat.getSelectedMicIndex());

        // A switch while recording restarts the recording on the new microphone.
        chat.startRecording();
        chat.switchMicrophone();
        assertTrue(chat.isRecording());
        chat.stopRecording();
        assertFalse(chat.isRecording());
    }

    @Test
    void speakerChoiceMovesWrapsAndRefusesInvalidIndexes() {
        VoicePlayback playback = VoicePlayback.getInstance();
        assertEquals(2, playback.getAvailableSpeakers().length);
        assertEquals("Active: Speaker 1/2: " + SPEAKER1, playback.getCurrentSpeakerInfo());
        assertEquals("Speaker 2/2: " + SPEAKER2, playback.switchSpeaker());
        assertEquals("Speaker 1/2: " + SPEAKER1, playback.switchSpeaker());
        assertEquals("Speaker 2/2: " + SPEAKER2, playback.setSpeaker(1));
        assertEquals("Invalid speaker index!", playback.setSpeaker(2));
        assertEquals("Invalid speaker index!", playback.setSpeaker(-1));
        assertEquals(1, playback.getSelectedSpeakerIndex());
    }

    @Test
    void volumeIsClampedTo0To200Percent() {
        VoiceChat chat = VoiceChat.getInstance();
        // 250 is clamped down to 200 and -10 up to 0, while 150, inside the range, is kept as is.
        chat.setMicrophoneVolumePercent(250);
        assertEquals(200, chat.getMicrophoneVolumePercent());
        chat.setMicrophoneVolumePercent(-10);
        assertEquals(0, chat.getMicrophoneVolumePercent());
        chat.setMicrophoneVolumePercent(150);
        assertEquals(150, chat.getMicrophoneVolumePercent());
    }

    @Test
    void microphoneCheckHearsSoundAndNotSilence() {
        VoiceChat chat = VoiceChat.getInstance();
        chat.setMicrophone(0);
        // The check passes on the tone microphone at index 0 and fails on the silent one at index
        // 1.
        assertTrue(chat.testMicrophonePermissions());
        chat.setMicrophone(1);
        assertFalse(chat.testMicrophonePermissions());
    }
}
