package com.client;

import com.client.audio.VoiceChat;
import com.client.audio.VoicePlayback;
import com.client.audio.VoiceSettings;
import com.client.audio.VoiceSettingsGUI;
import com.client.audio.VoiceWebSocketClient;
import com.client.graphics.interfaces.RSInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.OutputStream;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import club.minnced.opus.util.OpusLibrary;

/**
 * The game client: starts up, logs in and holds the game window with its chat.
 *
 * The renderer and the game server are not part of this client: the game window is a plain frame
 * that shows the chat and takes the keys, and the packet stream to the game server stays null.
 */
public class Client {

    /**
     * Created when the class loads, together with its chat area, so pushMessage can run before
     * main has opened any window.
     */
    public static final Client instance = new Client();

    /**
     * Follows the voice server's acceptance of the player's name.
     */
    public static volatile boolean loggedIn;

    /**
     * The packet stream to the game server.
     */
    public static OutputStream stream;

    private final JTextArea chat = new JTextArea(16, 48);
    JFrame frame;

    /**
     * Starts the client, logged in as the player named by the first argument.
     */
    public static void main(String[] args) throws Exception {
        // With no argument the player logs in as "Player".
        String playerName = args.length > 0 ? args[0] : "Player";
        OpusLibrary.loadFromJar();
        // Three fonts, so the builders' font indexes must stay within 0 to 2; addText picks its
        // font as tda[font].
        RSInterface.unpack(new TextDrawingArea[] { new TextDrawingArea(), new TextDrawingArea(), new TextDrawingArea() });
        VoiceSettings.load().apply();
        VoicePlayback.getInstance().initialize();
        VoiceWebSocketClient.getInstance().connect(playerName);
        // The window opens last, on the event thread. Chat lines that the socket pushes before
        // then are queued on that same thread ahead of it, so none are lost.
        SwingUtilities.invokeLater(() -> instance.openWindow(playerName));
    }

    /**
     * Adds a line to the chat; works before the window is open.
     */
    public void pushMessage(String text, int type, String name) {
        String line = name == null || name.isEmpty() ? text : name + ": " + text;
        // Callers include the socket's thread, so the append is handed to the event thread.
        SwingUtilities.invokeLater(() -> chat.append(line + "\n"));
    }

    /**
     * Opens the game window. Holding Ctrl + V in it records voice chat.
     */
    void openWindow(String playerName) {
        frame = new JFrame(playerName);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        chat.setEditable(false);
        // Neither the chat nor the button can take focus. A focused component's own bindings (a
        // text area's Ctrl+V) would otherwise be tried before the window-wide ones below.
        chat.setFocusable(false);
        JButton settings = new JButton("Voice Chat Settings");
        settings.setFocusable(false);
        settings.addActionListener(e -> VoiceSettingsGUI.getInstance().showWindow());
        frame.add(new JScrollPane(chat), BorderLayout.CENTER);
        frame.add(settings, BorderLayout.SOUTH);

        JComponent root = frame.getRootPane();
        InputMap keys = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // A held Ctrl+V repeats this press, so "talk" can fire more than once in one hold.
        keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), "talk");
        // Recording stops whichever key is released first: V with Ctrl still down matches this
        // stroke, and V after Ctrl matches the next one.
        keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK, true), "stop");
        keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, true), "stop");
        root.getActionMap().put("talk", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                VoiceChat.getInstance().startRecording();
            }
        });
        root.getActionMap().put("stop", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                VoiceChat.getInstance().stopRecording();
            }
        });

        frame.pack();
        frame.setVisible(true);
    }
}
