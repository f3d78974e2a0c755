package com.client.audio;

import com.client.Client;
import com.client.Configuration;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * VoiceWebSocketClient - the connection to the voice server
 * Logs in with the player's name, sends captured audio and hands received audio to playback.
 *
 * Frames: the player's name (text) on connect, answered by a text frame once the server accepts
 * it; then audio as binary frames, our own as they are, others' prefixed with the sender's name
 * (DataOutput.writeUTF).
 */
public class VoiceWebSocketClient {

    private static VoiceWebSocketClient instance;

    private WebSocketClient socket;
    /**
     * Set once the server has accepted the player's name, cleared when the connection closes.
     */
    private volatile boolean authenticated;

    private static void debug(String message) {
        if (Configuration.NewDevMode) {
            System.out.println(message);
        }
    }

    private VoiceWebSocketClient() {
    }

    public static VoiceWebSocketClient getInstance() {
        if (instance == null) {
            instance = new VoiceWebSocketClient();
        }
        return instance;
    }

    /**
     * Connects to the configured voice server and logs in as the given player
     */
    public void connect(String playerName) {
        // Each call makes a new socket that replaces the previous one, but the authenticated flag
        // carries over.
        socket = new WebSocketClient(URI.create(Configuration.voiceServer)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                debug("[VOICE SOCKET] Connected to " + Configuration.voiceServer + ", logging in as " + playerName);
                // The player's name is the first frame, sent as text.
                send(playerName);
            }

            @Override
            public void onMessage(String message) {
                // Any text frame counts as acceptance; its content is not read.
                authenticated = true;
                Client.loggedIn = true;
                Client.instance.pushMessage("Voice chat connected as " + playerName, 0, "");
            }

            @Override
            public void onMessage(ByteBuffer frame) {
                byte[] bytes = new byte[frame.remaining()];
                // This reads from the buffer's position to its limit.
                frame.get(bytes);
                try {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
                    // readUTF takes a two-byte length and then the name; the rest of the frame is
                    // the audio. A frame shorter than its header throws EOFException and is
                    // dropped below.
                    String sender = in.readUTF();
                    VoicePlayback.getInstance().queueAudio(sender, in.readAllBytes());
                } catch (IOException e) {
                    debug("[VOICE SOCKET] Malformed audio frame: " + e.getMessage());
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                authenticated = false;
                Client.loggedIn = false;
                // With an empty reason the line ends without a colon.
                Client.instance.pushMessage("Voice chat disconnected" + (reason.isEmpty() ? "" : ": " + reason), 0, "");
            }

            @Override
            public void onError(Exception e) {
                debug("[VOICE SOCKET] Error: " + e.getMessage());
            }
        };
        socket.connect();
    }

    public boolean isConnectedAndAuthenticated() {
        // This needs all three: connect has run, the socket is open, and the server has answered
        // the name.
        return socket != null && socket.isOpen() && authenticated;
    }

    /**
     * Sends one audio packet as one binary frame
     */
    public void sendAudio(byte[] audio) {
        // connect must have run first, because socket is null until then.
        socket.send(audio);
    }
}
