/*
 * Checks that with no microphone or speaker present, each device call shown on the voice chat and
 * playback objects answers with a no-device message or false instead of failing.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A machine with no microphone and no speaker.
 */
class NoDeviceTest {

    @BeforeAll
    static void unplug() {
        // Runs once before the test, so both stub device properties are unset by the time
        // VoiceChat and VoicePlayback are asked for below.
        System.clearProperty("stub.microphones");
        System.clearProperty("stub.speakers");
    }

    @Test
    void everyChoiceSaysThereIsNoDevice() {
        VoiceChat chat = VoiceChat.getInstance();
        assertEquals("No microphones detected!", chat.switchMicrophone());
        assertEquals("No microphones detected!", chat.setMicrophone(0));
        assertEquals("No microphones detected!", chat.getCurrentMicrophoneInfo());
        assertFalse(chat.testMicrophonePermissions());
        // Starting a recording with no microphone must leave it stopped rather than throw, as the
        // next assertion checks.
        chat.startRecording();
        assertFalse(chat.isRecording());

        VoicePlayback playback = VoicePlayback.getInstance();
        assertEquals("No speakers detected!", playback.switchSpeaker());
        assertEquals("No speakers detected!", playback.setSpeaker(0));
        assertEquals("No speakers detected!", playback.getCurrentSpeakerInfo());
    }
}
