package com.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
        assertTrue(packet.length > 0 && packet.length < 640, packet.length + " bytes");
        assertEquals(640, codec.decode(packet).length);
    }

    @Test
    void emptyInputIsRefused() throws Exception {
        OpusCodec codec = OpusCodec.getInstance();
        assertThrows(IllegalArgumentException.class, () -> codec.encode(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> codec.decode(null));
    }
}
