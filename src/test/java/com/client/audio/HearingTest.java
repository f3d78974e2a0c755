/*
 * Checks playback into the first speaker's file in two ordered tests that share one connection.
 * start connects Bob as a plain Player and Alice through the client. Test 1 has Bob send an
 * encoded tone, and test 2 records Alice's own tone in loopback. Each test reads the speaker
 * file's length first, so it measures only what it added.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.Client;
import com.client.TestSupport;
import com.client.TestSupport.Player;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import club.minnced.opus.util.OpusLibrary;

/**
 * Playback on the first speaker, of others' voices and then, in loopback, of one's own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HearingTest {

    static final File SPEAKER = new File(TestSupport.SPEAKERS[0]);
    static Player bob;

    @BeforeAll
    static void start() throws Exception {
        TestSupport.writeAudio();
        OpusLibrary.loadFromJar();
        TestSupport.startServer();
        bob = new Player("Bob");
        VoicePlayback.getInstance().initialize();
        VoiceWebSocketClient.getInstance().connect("Alice");
        TestSupport.waitFor(() -> Client.loggedIn);
    }

    @Test
    @Order(1)
    void anotherPlayersVoiceIsDecodedIntoTheSpeaker() throws Exception {
        long before = SPEAKER.length();
        // 320 samples of 16-bit mono make 320 × 2 = 640 bytes, the growth the wait below expects
        // once the frame is decoded.
        bob.send(OpusCodec.getInstance().encode(TestSupport.tone(320)));

        // queueAudio marks the sender as speaking only after it queues the audio, so the speaker
        // can have played it before that mark is made.
        TestSupport.waitFor(() -> SPEAKER.length() == before + 640
                && VoicePlayback.getInstance().getActiveSpeakers().containsKey("Bob"));
        assertTrue(VoicePlayback.getInstance().isPlayerSpeaking("Bob"));
        assertTrue(VoicePlayback.getInstance().getActiveSpeakers().containsKey("Bob"));
        assertFalse(VoicePlayback.getInstance().isPlayerSpeaking("Carol"));
    }

    @Test
    @Order(2)
    void loopbackPlaysOwnVoiceAndSendsNothing() throws Exception {
        long before = SPEAKER.length();
        // Toggled on here and off again after recording, so loopback is off when the test ends.
        VoiceChat.getInstance().toggleLoopbackMode();
        VoiceChat.getInstance().startRecording();
        TestSupport.waitFor(() -> SPEAKER.length() >= before + 2048);
        VoiceChat.getInstance().stopRecording();
        VoiceChat.getInstance().toggleLoopbackMode();

        byte[] played = Files.readAllBytes(SPEAKER.toPath());
        // 2048 bytes are 1024 samples, which must equal the first 1024 samples of tone(), the same
        // samples writeAudio puts at the start of the first microphone's file. Bob's empty frame
        // list shows loopback sent nothing to the server.
        assertArrayEquals(TestSupport.tone(1024), Arrays.copyOfRange(played, (int) before, (int) before + 2048));
        assertEquals(0, bob.frames.size());
    }
}
