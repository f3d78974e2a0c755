package com.client;

import com.client.stubs.VoiceServer;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * What the voice tests share: the microphone files that the surefire configuration names, the
 * voice server's stand-in, and a second player on a plain WebSocket connection.
 */
public final class TestSupport {

    /**
     * The property must be set and holds comma-separated paths. writeAudio needs at least two
     * microphones.
     */
    public static final String[] MICROPHONES = System.getProperty("stub.microphones").split(",");
    public static final String[] SPEAKERS = System.getProperty("stub.speakers").split(",");

    private TestSupport() {
    }

    /**
     * A 440 Hz tone, as 16 kHz 16-bit mono little-endian PCM.
     */
    public static byte[] tone(int samples) {
        // Two bytes per sample.
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            // The peak is 8000 of 32767, and one period is 16000 / 440, about 36.4 samples.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            // Little-endian: low byte first.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    /**
     * Writes the microphones' files: ten seconds of tone, then one second of silence; and empties
     * the speakers' files.
     */
    public static void writeAudio() throws IOException {
        // 160000 samples at 16 kHz is 10 seconds.
        writeWav(MICROPHONES[0], tone(160000));
        // 32000 zero bytes are 16000 samples, 1 second.
        writeWav(MICROPHONES[1], new byte[32000]);
        for (String speaker : SPEAKERS) {
            // Speaker files start empty, so what the tests read from them is only what was played.
            new File(speaker).delete();
        }
    }

    private static void writeWav(String path, byte[] pcm) throws IOException {
        File file = new File(path);
        // path must name a parent directory; getParentFile is null otherwise.
        file.getParentFile().mkdirs();
        // 16 kHz, 16-bit, mono, signed, not big-endian: the layout tone writes.
        AudioFormat format = new AudioFormat(16000.0f, 16, 1, true, false);
        // The length is counted in frames of two bytes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
                AudioFileFormat.Type.WAVE, file);
    }

    /**
     * Starts the voice server's stand-in on a free port and points the client at it.
     */
    public static VoiceServer startServer() {
        // Port 0 asks for any free port; getPort is polled until it reports the bound one.
        VoiceServer server = new VoiceServer(0);
        server.start();
        waitFor(() -> server.getPort() > 0);
        // Clients read this address when they connect or are constructed, so this runs before
        // them.
        Configuration.voiceServer = "ws://localhost:" + server.getPort();
        return server;
    }

    /**
     * The components of the given type inside a window, in layout order.
     */
    public static <T> List<T> find(Container container, Class<T> type) {
        // Depth first, with each component before the ones it contains.
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any sleep, then every 20 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Another player: logs in with its name and keeps the audio frames it receives.
     */
    public static class Player extends WebSocketClient {
        /**
         * The socket thread adds frames while the test thread reads them.
         */
        public final List<byte[]> frames = new CopyOnWriteArrayList<>();
        private final String name;
        private volatile boolean accepted;

        public Player(String name) throws InterruptedException {
            // Reads the address now, so startServer must have run.
            super(URI.create(Configuration.voiceServer));
            this.name = name;
            // The constructor returns only once connected and accepted, or throws after 10
            // seconds.
            connectBlocking();
            waitFor(() -> accepted);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            send(name);
        }

        @Override
        public void onMessage(String message) {
            // As in the client, any text frame counts as acceptance.
            accepted = true;
        }

        @Override
        public void onMessage(ByteBuffer frame) {
            byte[] bytes = new byte[frame.remaining()];
            frame.get(bytes);
            // Frames are kept whole, sender's name prefix included.
            frames.add(bytes);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
