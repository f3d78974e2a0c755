package com.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.client.audio.VoiceChat;
import com.client.audio.VoiceSettingsGUI;
import com.client.graphics.interfaces.RSInterface;
import com.client.graphics.interfaces.impl.PerkShop;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.runelite.client.RuneLite;

import org.junit.jupiter.api.Test;

class ClientTest {

    @Test
    void startLogsInAndCtrlVHeldInTheGameWindowRecords() throws Exception {
        TestSupport.writeAudio();
        // Removes any voicesettings.json from the cache folder before main loads the voice
        // settings; a missing file is fine, since the result of delete is ignored.
        new File(RuneLite.CACHE_DIR, "voicesettings.json").delete();
        TestSupport.startServer();
        Client.main(new String[] { "Alice" });
        // Focus is needed because the key bindings are registered for the focused window, so the
        // Robot's keys reach them only then.
        TestSupport.waitFor(() -> Client.loggedIn && Client.instance.frame != null && Client.instance.frame.isFocused());
        assertEquals("Alice", Client.instance.frame.getTitle());
        assertNotNull(RSInterface.interfaceCache[PerkShop.INTERFACE_ID]);

        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_V);
        TestSupport.waitFor(() -> VoiceChat.getInstance().isRecording());
        // Releasing V while Ctrl is still down matches the Ctrl + V release binding, which stops
        // recording.
        robot.keyRelease(KeyEvent.VK_V);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        TestSupport.waitFor(() -> !VoiceChat.getInstance().isRecording());

        SwingUtilities.invokeAndWait(() -> {
            TestSupport.find(Client.instance.frame, JButton.class).stream()
                    .filter(button -> "Voice Chat Settings".equals(button.getText())).findFirst().get().doClick();
            String chat = TestSupport.find(Client.instance.frame, JTextArea.class).get(0).getText();
            assertTrue(chat.contains("Voice chat connected as Alice"), chat);
        });
        assertTrue(VoiceSettingsGUI.getInstance().isVisible());
    }
}
