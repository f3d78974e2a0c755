/*
 * Drives push-to-talk against a test server while a second player, Bob, collects what arrives. The
 * order annotations matter: the first test relies on not yet being logged in, the second logs in
 * as Alice, and the third reuses that login and clears the frames the second left behind.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.Client;
import com.client.TestSupport;
import com.client.TestSupport.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import club.minnced.opus.util.OpusLibrary;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PushToTalkTest {

    /**
     * Shared by all three tests; its frames list is what each assertion counts or reads.
     */
    static Player bob;

    @BeforeAll
    static void start() throws Exception {
        TestSupport.writeAudio();
        OpusLibrary.loadFromJar();
        TestSupport.startServer();
        bob = new Player("Bob");
    }

    /**
     * Records for the given time, then stops.
     */
    static void talk(long millis) throws InterruptedException {
        VoiceChat.getInstance().startRecording();
        assertTrue(VoiceChat.getInstance().isRecording());
        Thread.sleep(millis);
        VoiceChat.getInstance().stopRecording();
    }

    @Test
    @Order(1)
    void nothingIsSentBeforeLogin() throws Exception {
        talk(500);
        // The extra 200 ms lets any frame already in flight arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(0, bob.frames.size());
    }

    @Test
    @Order(2)
    void toneReachesTheOtherPlayerAsOpusTaggedWithTheName() throws Exception {
        VoiceWebSocketClient.getInstance().connect("Alice");
        TestSupport.waitFor(() -> Client.loggedIn);

        talk(1000);
        // Each 20 ms frame of the second goes out in a packet of its own.
        TestSupport.waitFor(() -> bob.frames.size() >= 45);
        Thread.sleep(200);
        assertTrue(bob.frames.size() <= 51, bob.frames.size() + " packets in a second");
        for (byte[] frame : bob.frames) {
            // Each frame carries the sender's name in readUTF form followed by the packet, which
            // must be under 640 bytes and decode back to a 640-byte frame.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
            assertEquals("Alice", in.readUTF());
            byte[] packet = in.readAllBytes();
            assertTrue(packet.length < 640, "not Opus-encoded: " + packet.length + " bytes");
            assertEquals(640, OpusCodec.getInstance().decode(packet).length);
        }
    }

    @Test
    @Order(3)
    void silenceAndZeroVolumeSendNothing() throws Exception {
        // Drops the frames left over from the second test.
        bob.frames.clear();
        // Microphone index 1 is the silent one, so this round must send nothing; the next round
        // uses the tone microphone at zero volume.
        VoiceChat.getInstance().setMicrophone(1);
        talk(500);

        VoiceChat.getInstance().setMicrophone(0);
        VoiceChat.getInstance().setMicrophoneVolumePercent(0);
        talk(500);
        Thread.sleep(200);
        assertEquals(0, bob.frames.size());
    }
}
