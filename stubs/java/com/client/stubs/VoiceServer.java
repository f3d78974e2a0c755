package com.client.stubs;

import com.client.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the voice server, which is not part of this client: a WebSocket relay on this
 * machine. A player is accepted once it has sent its name (text); an empty name is refused. Each
 * audio frame (binary) from an accepted player goes to every other accepted player, prefixed with
 * the sender's name (DataOutput.writeUTF). There is no proximity: every player counts as near, and
 * nothing is decoded.
 */
public class VoiceServer extends WebSocketServer {

    private final Map<WebSocket, String> players = new ConcurrentHashMap<>();

    public VoiceServer(int port) {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
    }

    /**
     * Listens on the port given, or on the one that the client's voice server setting names.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(Configuration.voiceServer).getPort();
        new VoiceServer(port).start();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String name) {
        if (name.isEmpty()) {
            conn.close(CloseFrame.POLICY_VALIDATION, "No player name");
            return;
        }
        players.put(conn, name);
        conn.send("OK");
        System.out.println("[VOICE SERVER] " + name + " joined");
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer audio) {
        String sender = players.get(conn);
        if (sender == null) {
            return;
        }
        byte[] bytes = new byte[audio.remaining()];
        audio.get(bytes);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(frame)) {
            out.writeUTF(sender);
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (WebSocket player : players.keySet()) {
            if (player != conn && player.isOpen()) {
                player.send(frame.toByteArray());
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String name = players.remove(conn);
        if (name != null) {
            System.out.println("[VOICE SERVER] " + name + " left");
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("[VOICE SERVER] " + e.getMessage());
    }

    @Override
    public void onStart() {
        System.out.println("[VOICE SERVER] Listening on port " + getPort());
    }
}
