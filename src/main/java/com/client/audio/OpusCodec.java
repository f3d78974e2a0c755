package com.client.audio;

import com.sun.jna.ptr.PointerByReference;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import tomp2p.opuswrapper.Opus;

/**
 * Opus Codec Wrapper
 * Singleton class for encoding/decoding Opus audio
 */
public class OpusCodec {

    /**
     * Opus accepts only a few fixed sample rates, and the capture format in VoiceChat uses the
     * same 16 kHz mono, so PCM passes between them without resampling.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    /**
     * 320 samples / 16000 Hz = 0.02 s. Each encode call consumes exactly this many samples, which
     * is 640 bytes of 16-bit mono PCM.
     */
    private static final int FRAME_SIZE = 320;  // 20ms @ 16kHz
    /**
     * This is the upper bound for one encoded packet. The returned array is trimmed to the real
     * size, so the bound only sizes the scratch buffer.
     */
    private static final int MAX_PACKET_SIZE = 4000;
    private static final int APPLICATION = Opus.OPUS_APPLICATION_VOIP;

    private PointerByReference encoder;
    private PointerByReference decoder;
    private static OpusCodec instance;

    /**
     * Builds the native encoder and decoder once. If either step fails, the exception escapes and
     * no instance is stored, so the next getInstance call tries again.
     */
    private OpusCodec() throws Exception {
        IntBuffer error = IntBuffer.allocate(1);

        // Create encoder
        encoder = Opus.INSTANCE.opus_encoder_create(
                SAMPLE_RATE,
                CHANNELS,
                APPLICATION,
                error
        );

        // Opus reports creation failure through the out-parameter, not the return value, so the
        // code checks the code written into the buffer.
        if (error.get(0) != Opus.OPUS_OK) {
            throw new Exception("Failed to create Opus encoder: error code " + error.get(0));
        }

        // Configure encoder
        Opus.INSTANCE.opus_encoder_ctl(encoder, Opus.OPUS_SET_BITRATE_REQUEST, 24000);  // 24 kbps
        // The control codes below are passed straight to the native encoder; each value pairs with
        // the code before it.
        Opus.INSTANCE.opus_encoder_ctl(encoder, Opus.OPUS_SET_COMPLEXITY_REQUEST, 5);  // Balanced
        Opus.INSTANCE.opus_encoder_ctl(encoder, Opus.OPUS_SET_SIGNAL_REQUEST, Opus.OPUS_SIGNAL_VOICE);
        Opus.INSTANCE.opus_encoder_ctl(encoder, Opus.OPUS_SET_VBR_REQUEST, 1);  // VBR enabled
        Opus.INSTANCE.opus_encoder_ctl(encoder, Opus.OPUS_SET_VBR_CONSTRAINT_REQUEST, 1);

        // Create decoder
        error.clear();
        // The decoder uses the same rate and channel count as the encoder, so a packet from
        // encode() decodes back to 16 kHz mono.
        decoder = Opus.INSTANCE.opus_decoder_create(SAMPLE_RATE, CHANNELS, error);

        if (error.get(0) != Opus.OPUS_OK) {
            throw new Exception("Failed to create Opus decoder: error code " + error.get(0));
        }

        System.out.println("[OPUS] Codec initialized - 16kHz, mono, 24kbps, VOIP mode");
    }

    /**
     * The instance is created lazily on the first call and reused for every later encode and
     * decode until destroy(), so encoder state carries across packets.
     */
    public static OpusCodec getInstance() throws Exception {
        if (instance == null) {
            instance = new OpusCodec();
        }
        return instance;
    }

    /**
     * Encode PCM audio to Opus
     * @param pcmData 16-bit PCM audio (little-endian)
     * @return Opus-encoded data
     */
    public byte[] encode(byte[] pcmData) throws Exception {
        // Empty input is rejected before any native call is made.
        if (pcmData == null || pcmData.length == 0) {
            throw new IllegalArgumentException("PCM data cannot be null or empty");
        }

        // Convert bytes to shorts (16-bit samples)
        int sampleCount = pcmData.length / 2;
        short[] pcmSamples = new short[Math.max(sampleCount, FRAME_SIZE)];

        for (int i = 0; i < sampleCount; i++) {
            // Little-endian: the low byte is masked to 0..255, and the sign-extended high byte
            // supplies the sign. For example, bytes 0x34, 0x12 give 0x1234. A trailing odd byte is
            // dropped by the /2 above.
            pcmSamples[i] = (short)((pcmData[i * 2] & 0xFF) | (pcmData[i * 2 + 1] << 8));
        }

        // opus_encode reads FRAME_SIZE samples from this buffer; a shorter chunk is padded with
        // silence. Any samples beyond the first 320 are not encoded.
        ShortBuffer pcmBuffer = ShortBuffer.wrap(pcmSamples);
        ByteBuffer opusBuffer = ByteBuffer.allocate(MAX_PACKET_SIZE);

        // Encode
        int encodedBytes = Opus.INSTANCE.opus_encode(
                encoder,
                pcmBuffer,
                FRAME_SIZE,
                opusBuffer,
                MAX_PACKET_SIZE
        );

        // A negative return is an Opus error code. Zero or a positive value is the packet length
        // in bytes.
        if (encodedBytes < 0) {
            throw new Exception("Opus encoding failed with error code: " + encodedBytes);
        }

        // Return trimmed buffer
        byte[] result = new byte[encodedBytes];
        // The native call writes through the buffer without moving its position, so reading from
        // index 0 gets the packet.
        opusBuffer.get(result, 0, encodedBytes);

        return result;
    }

    /**
     * Decode Opus to PCM audio
     * @param opusPacket Opus-encoded data
     * @return 16-bit PCM audio (little-endian)
     */
    public byte[] decode(byte[] opusPacket) throws Exception {
        // Empty packets are rejected here instead of being handed to the native decoder.
        if (opusPacket == null || opusPacket.length == 0) {
            throw new IllegalArgumentException("Opus packet cannot be null or empty");
        }

        // Allocate PCM buffer (may need up to 120ms frame size)
        int maxFrameSize = FRAME_SIZE * 6;  // Support up to 120ms frames
        // 320 * 6 = 1920 samples, which is 120 ms at 16 kHz. Opus never returns more than this per
        // packet, so the buffer always fits the result.
        ShortBuffer pcmBuffer = ShortBuffer.allocate(maxFrameSize);

        // Decode
        int decodedSamples = Opus.INSTANCE.opus_decode(
                decoder,
                opusPacket,
                opusPacket.length,
                pcmBuffer,
                maxFrameSize,
                0
        );

        // A negative value is an Opus error code. Otherwise it is the number of samples per
        // channel, and with mono that is the total sample count.
        if (decodedSamples < 0) {
            throw new Exception("Opus decoding failed with error code: " + decodedSamples);
        }

        // Convert shorts to bytes (16-bit samples)
        byte[] pcmData = new byte[decodedSamples * 2];

        // This writes little-endian, the reverse of the packing in encode(). For example, 0x1234
        // becomes 0x34, 0x12. The output length is 2 bytes per decoded sample.
        for (int i = 0; i < decodedSamples; i++) {
            short sample = pcmBuffer.get(i);
            pcmData[i * 2] = (byte)(sample & 0xFF);
            pcmData[i * 2 + 1] = (byte)((sample >> 8) & 0xFF);
        }

        return pcmData;
    }

    /**
     * Get formatted codec info
     */
    public String getFormatInfo() {
        return String.format("Opus - %dkHz, %d channel(s), %d samples/frame",
                SAMPLE_RATE / 1000, CHANNELS, FRAME_SIZE);
    }

    /**
     * Cleanup resources
     */
    public void destroy() {
        // Each handle is nulled after release, so a second destroy() call does nothing for that
        // handle, and the next getInstance call builds a new codec.
        if (encoder != null) {
            Opus.INSTANCE.opus_encoder_destroy(encoder);
            encoder = null;
        }

        if (decoder != null) {
            Opus.INSTANCE.opus_decoder_destroy(decoder);
            decoder = null;
        }
        instance = null;

        System.out.println("[OPUS] Codec destroyed");
    }
}
