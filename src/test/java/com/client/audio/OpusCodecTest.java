/*
 * Round-trips PCM through the Opus codec and checks packet size, decoded length, refusal of empty
 * input, padding of short chunks and replacement of a destroyed codec by getInstance. The native
 * Opus library is loaded once before any test, since every codec call here depends on it.
 */
package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.TestSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import club.minnced.opus.util.OpusLibrary;

class OpusCodecTest {

    @BeforeAll
    static void loadNatives() throws Exception {
        OpusLibrary.loadFromJar();
    }

    @Test
    void twentyMillisecondFrameEncodesAndDecodesBack() throws Exception {
        OpusCodec codec = OpusCodec.getInstance();
        byte[] packet = codec.encode(TestSupport.tone(320));
        // The packet must be shorter than the 640 raw bytes it came from, so it was compressed
        // rather than passed through.
        assertTrue(packet.length > 0 && packet.length < 640, packet.length + " bytes");
        assertEquals(640, codec.decode(packet).length);
    }

    @Test
    void emptyInputIsRefused() throws Exception {
        OpusCodec codec = OpusCodec.getInstance();
        assertThrows(IllegalArgumentException.class, () -> codec.encode(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> codec.decode(null));
    }

    @Test
    void aShortChunkIsEncodedAsSilencePaddedToAFrame() throws Exception {
        OpusCodec codec = OpusCodec.getInstance();
        // Silence encoded again and again settles to silence, unless bytes from past the chunk
        // are encoded with it.
        byte[] pcm = null;
        for (int i = 0; i < 10; i++) {
            // 200 bytes is under a 640-byte frame; only the tenth decoded result is kept for the
            // check, after nine rounds have had the chance to settle.
            pcm = codec.decode(codec.encode(new byte[200]));
        }
        for (int i = 0; i < pcm.length; i += 2) {
            // Each byte pair is rebuilt as a signed little-endian 16-bit sample, so a 640-byte
            // frame gives 320 samples, each of which must stay under 50 in magnitude.
            assertTrue(Math.abs((short) ((pcm[i + 1] << 8) | (pcm[i] & 0xFF))) < 50, "noise at sample " + i / 2);
        }
    }

    @Test
    void aDestroyedCodecIsReplacedOnTheNextUse() throws Exception {
        OpusCodec old = OpusCodec.getInstance();
        old.destroy();
        OpusCodec codec = OpusCodec.getInstance();
        assertNotSame(old, codec);
        assertEquals(640, codec.decode(codec.encode(TestSupport.tone(320))).length);
    }
}
