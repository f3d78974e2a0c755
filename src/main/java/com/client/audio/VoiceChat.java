package com.client.audio;

import com.client.Client;
import com.client.Configuration;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * VoiceChat - Force Proximity Voice Chat System
 * Captures microphone input and transmits audio to nearby players
 */
public class VoiceChat {

    /**
     * Created lazily. Capture, the rate-limit counters and the microphone choice all live on this
     * one object.
     */
    private static VoiceChat instance;

    // Audio format settings: 16kHz, 16-bit, mono, signed, little-endian
    private static final float SAMPLE_RATE = 16000.0f;
    private static final int SAMPLE_SIZE_BITS = 16;
    private static final int CHANNELS = 1; // Mono
    private static final boolean SIGNED = true;
    private static final boolean BIG_ENDIAN = false;

    // Buffer size for audio capture: 320 samples, one 20 ms Opus frame
    private static final int BUFFER_SIZE = 640;

    // Packet transmission settings
    private static final int PACKET_INTERVAL_MS = 0; // Each 20ms frame is sent (50 packets/sec)
    /**
     * With no minimum interval above, every captured frame goes out, even those read back to back
     * after a stall, and no more than 100 in any window that starts at a reset.
     */
    private static final int MAX_PACKETS_PER_SECOND = 100; // Max rate limit
    /**
     * These three fields are touched only by the capture thread through sendAudioPacket.
     */
    private long lastPacketTime = 0;
    private int packetsThisSecond = 0;
    private long currentSecondStart = 0;

    /**
     * Non-null only between a successful startRecording and stopRecording.
     */
    private TargetDataLine microphone;
    private AudioFormat audioFormat;
    /**
     * The capture loop polls this flag. Clearing it is what ends the loop.
     */
    private boolean isRecording;
    private Thread recordingThread;

    // Microphone selection
    private int selectedMicIndex = 0;
    private javax.sound.sampled.Mixer.Info[] availableMixers;

    // Loopback mode (hear your own voice for testing)
    private boolean loopbackMode = false;

    // Microphone volume control (0.0 to 2.0, where 1.0 = 100%)
    private float microphoneGain = 1.0f;

    // Audio level tracking
    private long lastAudioDetectedTime = 0;

    // Debug mode controlled by Configuration

    /**
     * Debug print - only prints when NewDevMode is enabled
     */
    private static void debug(String message) {
        if (Configuration.NewDevMode) {
            System.out.println(message);
        }
    }

    /**
     * Debug error print - only prints when NewDevMode is enabled
     */
    private static void debugErr(String message) {
        if (Configuration.NewDevMode) {
            System.err.println(message);
        }
    }

    /**
     * The same 16 kHz, 16-bit mono little-endian layout that OpusCodec expects. Changing any field
     * here breaks the byte conversion in that class.
     */
    private VoiceChat() {
        // 16-bit PCM mono at 16000Hz
        audioFormat = new AudioFormat(SAMPLE_RATE, SAMPLE_SIZE_BITS, CHANNELS, SIGNED, BIG_ENDIAN);
    }

    public static VoiceChat getInstance() {
        if (instance == null) {
            instance = new VoiceChat();
        }
        return instance;
    }

    /**
     * Start recording from microphone and transmitting
     */
    public void startRecording() {
        // A repeated call while active returns early, so no second line or capture thread is
        // opened.
        if (isRecording) {
            debug("[VOICE DEBUG] Already recording, ignoring startRecording()");
            return;
        }

        debug("[VOICE DEBUG] startRecording() called");
        debug("[VOICE DEBUG] Client.stream: " + (Client.stream != null ? "OK" : "NULL"));
        debug("[VOICE DEBUG] Client.loggedIn: " + Client.loggedIn);

        try {
            DataLine.Info info = new DataLine.Info(TargetDataLine.class, audioFormat);

            // Get available mixers (microphones)
            javax.sound.sampled.Mixer.Info[] mics = getAvailableMicrophones();

            // With no capture-capable mixer, the method returns before touching the line, and
            // isRecording stays false.
            if (mics.length == 0) {
                System.err.println("No microphones detected!");
                Client.instance.pushMessage("Voice chat unavailable - no microphone detected", 0, "");
                return;
            }

            // Ensure selected mic index is valid
            if (selectedMicIndex >= mics.length) {
                // The list can be shorter than the stored index. In that case the code falls back
                // to the first microphone instead of indexing out of bounds.
                selectedMicIndex = 0;
            }

            // Get the selected microphone
            javax.sound.sampled.Mixer mixer = AudioSystem.getMixer(mics[selectedMicIndex]);

            // This checks the exact format (16 kHz, 16-bit mono), not just whether the mixer can
            // capture at all.
            if (!mixer.isLineSupported(info)) {
                System.err.println("Selected microphone does not support required format!");
                Client.instance.pushMessage("Voice chat unavailable - microphone format not supported", 0, "");
                return;
            }

            microphone = (TargetDataLine) mixer.getLine(info);

            // Debug to confirm we're using the correct microphone
            javax.sound.sampled.Mixer.Info mixerInfo = mics[selectedMicIndex];
            javax.sound.sampled.Line.Info lineInfo = microphone.getLineInfo();
            debug("[MIC DEBUG] Using Microphone " + (selectedMicIndex + 1) + "/" + mics.length);
            debug("[MIC DEBUG] Microphone device: " + mixerInfo.getName());
            debug("[MIC DEBUG] Device description: " + mixerInfo.getDescription());
            debug("[MIC DEBUG] Device vendor: " + mixerInfo.getVendor());
            debug("[MIC DEBUG] Line info: " + lineInfo.toString());

            // 640 bytes is 320 samples, or 20 ms of audio at 16 kHz mono.
            microphone.open(audioFormat, BUFFER_SIZE);
            microphone.start();

            // The flag is set before the thread starts, so the loop condition is true on its first
            // check.
            isRecording = true;
            lastAudioDetectedTime = System.currentTimeMillis();

            // Start recording thread
            recordingThread = new Thread(this::captureAndTransmit);
            recordingThread.setName("VoiceChat-Capture");
            // As a daemon thread, capture does not keep the JVM alive on exit.
            recordingThread.setDaemon(true);
            recordingThread.start();

            debug("[VOICE CHAT] Recording started - microphone active");
            debug("[VOICE CHAT] Audio format: " + audioFormat.getSampleRate() + "Hz, " +
                  audioFormat.getSampleSizeInBits() + "bit, " +
                  audioFormat.getChannels() + " channel(s)");

        } catch (javax.sound.sampled.LineUnavailableException e) {
            debugErr("[VOICE CHAT] Failed to open microphone: " + e.getMessage());
            e.printStackTrace();

            // User-friendly message
            Client.instance.pushMessage("Voice chat unavailable - microphone in use", 0, "");
        } catch (Exception e) {
            debugErr("[VOICE CHAT] Unexpected error starting recording: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stop recording
     */
    public void stopRecording() {
        if (!isRecording) {
            return;
        }

        // The flag is cleared first so the loop will not start another read once the current one
        // returns.
        isRecording = false;

        if (recordingThread != null) {
            recordingThread.interrupt();
            try {
                // The wait is bounded at 1 s so the caller cannot hang on a blocked read. The line
                // is stopped and closed only after this wait.
                recordingThread.join(1000);
            } catch (InterruptedException e) {
                // The interrupt status is restored so the caller can still see that it was
                // interrupted.
                Thread.currentThread().interrupt();
            }
        }

        if (microphone != null) {
            microphone.stop();
            microphone.close();
            microphone = null;
        }

        debug("[VOICE CHAT] Recording stopped - microphone released");
    }

    /**
     * Capture audio from microphone and transmit to server
     */
    private void captureAndTransmit() {
        byte[] buffer = new byte[BUFFER_SIZE];
        int captureCount = 0;

        debug("[VOICE DEBUG] Capture loop started");

        // Each pass reads up to 640 bytes (20 ms). The loop ends when the flag is cleared, the
        // thread is interrupted, or any exception is thrown.
        while (isRecording && !Thread.currentThread().isInterrupted()) {
            try {
                // Read audio data from microphone
                int bytesRead = microphone.read(buffer, 0, buffer.length);
                captureCount++;

                // 20 chunks of 20 ms is 0.4 s between progress lines.
                if (captureCount % 20 == 0) {  // Print every 20 captures
                    debug("[VOICE DEBUG] Captured " + captureCount + " audio chunks so far");
                }

                // The steps run in order: gain, then level, then voice detection. Detection
                // therefore sees the audio after gain has been applied.
                if (bytesRead > 0) {
                    // Apply volume gain if not 100%
                    applyVolumeGain(buffer, bytesRead, microphoneGain);

                    // Calculate real-time audio level
                    calculateAudioLevel(buffer, bytesRead);

                    // Debug: Check if we're getting actual audio data
                    if (captureCount <= 3) {  // Print for first 3 captures
                        StringBuilder samples = new StringBuilder("[VOICE DEBUG] First 10 samples: ");
                        // This covers up to 20 bytes, which is the first 10 samples; the loop
                        // steps by 2 to read one sample at a time.
                        for (int i = 0; i < Math.min(20, bytesRead); i += 2) {
                            short sample = (short)((buffer[i + 1] << 8) | (buffer[i] & 0xFF));
                            samples.append(sample).append(" ");
                        }
                        debug(samples.toString());
                    }

                    // Only handle chunks that contain an audio signal (skip silence)
                    boolean hasAudio = hasAudioSignal(buffer, bytesRead);
                    // Chunks at or below the silence threshold are neither played nor sent. Only
                    // chunks with signal refresh lastAudioDetectedTime.
                    if (hasAudio) {
                        lastAudioDetectedTime = System.currentTimeMillis();

                        if (loopbackMode) {
                            // Loopback mode: play audio back immediately
                            VoicePlayback playback = VoicePlayback.getInstance();
                            if (playback != null) {
                                // The audio is copied because the same buffer is overwritten by
                                // the next read.
                                byte[] audioToPlay = new byte[bytesRead];
                                System.arraycopy(buffer, 0, audioToPlay, 0, bytesRead);
                                playback.queueAudio("LOOPBACK", audioToPlay);
                            }
                        } else {
                            // Normal mode: send audio to server for proximity transmission
                            sendAudioPacket(buffer, bytesRead);
                        }
                    }
                }
            } catch (Exception e) {
                debugErr("[VOICE DEBUG] Error capturing audio: " + e.getMessage());
                e.printStackTrace();
                break;
            }
        }

        debug("[VOICE DEBUG] Capture loop ended");
    }

    /**
     * Apply volume gain to audio buffer
     * @param buffer The audio buffer
     * @param length Number of bytes to process
     * @param gain Volume gain (0.0 to 2.0)
     */
    private void applyVolumeGain(byte[] buffer, int length, float gain) {
        // Unity gain leaves the buffer untouched and skips the per-sample loop.
        if (gain == 1.0f) return; // No change needed

        // Works in place on little-endian 16-bit samples. length is assumed to be even.
        for (int i = 0; i < length; i += 2) {
            // Read 16-bit sample
            short sample = (short)((buffer[i + 1] << 8) | (buffer[i] & 0xFF));

            // Apply gain
            int amplified = (int)(sample * gain);

            // Clamp to prevent overflow
            if (amplified > Short.MAX_VALUE) amplified = Short.MAX_VALUE;
            else if (amplified < Short.MIN_VALUE) amplified = Short.MIN_VALUE;

            // Write back as 16-bit
            buffer[i] = (byte)(amplified & 0xFF);
            buffer[i + 1] = (byte)((amplified >> 8) & 0xFF);
        }
    }

    /**
     * Calculate real-time audio level (RMS)
     */
    private double calculateAudioLevel(byte[] buffer, int length) {
        long sum = 0;
        for (int i = 0; i < length; i += 2) {
            // Convert two bytes to signed 16-bit sample
            short sample = (short)((buffer[i + 1] << 8) | (buffer[i] & 0xFF));
            // (-32768)^2 = 2^30, so the int product cannot overflow.
            sum += sample * sample;
        }
        return Math.sqrt(sum / (length / 2.0));
    }

    /**
     * Check if buffer contains actual audio signal (not silence)
     */
    private boolean hasAudioSignal(byte[] buffer, int length) {
        long sum = 0;

        // Calculate RMS (root mean square) to detect signal level
        for (int i = 0; i < length; i += 2) {
            // Convert two bytes to signed 16-bit sample
            short sample = (short)((buffer[i + 1] << 8) | (buffer[i] & 0xFF));
            sum += sample * sample;
        }

        double rms = Math.sqrt(sum / (length / 2.0));

        // Threshold for voice activity detection
        double threshold = 10.0; // Minimum signal level

        return rms > threshold;
    }

    /**
     * Send audio packet to server
     */
    private void sendAudioPacket(byte[] audioData, int length) {
        try {
            if (!Client.loggedIn) {
                debugErr("[VOICE DEBUG] Cannot send - not logged in");
                return;
            }

            // Rate limiting - prevent sending too many packets
            long currentTime = System.currentTimeMillis();

            // Reset packet counter every second
            if (currentTime - currentSecondStart >= 1000) {
                currentSecondStart = currentTime;
                packetsThisSecond = 0;
            }

            // Enforce max packet rate
            if (packetsThisSecond >= MAX_PACKETS_PER_SECOND) {
                // The counter stops growing once sends are blocked, so this message prints only
                // while the counter equals the limit.
                if (packetsThisSecond == MAX_PACKETS_PER_SECOND) {
                    debug("[VOICE DEBUG] Rate limit reached - throttling packets");
                }
                return; // Drop this packet
            }

            // Enforce minimum interval between packets
            if (currentTime - lastPacketTime < PACKET_INTERVAL_MS) {
                return; // Too soon since last packet
            }

            // Trim audio data to actual length
            byte[] audioToSend = audioData;
            // The input is copied only when the read filled less than the whole buffer.
            if (length != audioData.length) {
                audioToSend = new byte[length];
                System.arraycopy(audioData, 0, audioToSend, 0, length);
            }

            // Compress with Opus; fall back to raw PCM if Opus is unavailable
            byte[] compressedAudio = audioToSend;
            try {
                OpusCodec codec = OpusCodec.getInstance();
                compressedAudio = codec.encode(audioToSend);
                debug("[OPUS] Compressed " + audioToSend.length + " bytes \u2192 " +
                                   compressedAudio.length + " bytes (" +
                                   String.format("%.1f", (1.0 - (double)compressedAudio.length / audioToSend.length) * 100) + "% reduction)");
            } catch (NoClassDefFoundError | Exception e) {
                // packetsThisSecond is 0 only for the first send attempt in each window, so this
                // message prints at most about once per second.
                if (packetsThisSecond == 0) {  // Only print once per second
                    debug("[VOICE DEBUG] Opus not available, sending uncompressed PCM (" + audioToSend.length + " bytes)");
                }
            }

            // Send audio via WebSocket
            VoiceWebSocketClient wsClient = VoiceWebSocketClient.getInstance();

            // Counters advance only here, so packets that are not sent because the socket is down
            // do not use up the rate budget.
            if (wsClient != null && wsClient.isConnectedAndAuthenticated()) {
                // WebSocket is connected - send audio directly
                debug("[VOICE DEBUG] Sending via WebSocket - " + compressedAudio.length + " bytes (compressed)");
                wsClient.sendAudio(compressedAudio);
                lastPacketTime = currentTime;
                packetsThisSecond++;

                debug("[VOICE DEBUG] Sent audio via WebSocket (packet " + packetsThisSecond + "/" +
                                 MAX_PACKETS_PER_SECOND + " this second)");
            } else {
                debugErr("[VOICE DEBUG] Cannot send - WebSocket not connected");
            }

        } catch (Exception e) {
            debugErr("[VOICE DEBUG] Error sending audio packet: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Get the current audio format
     */
    public AudioFormat getAudioFormat() {
        return audioFormat;
    }

    /**
     * Check if currently recording
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Get list of available microphones (detected once and cached)
     */
    public javax.sound.sampled.Mixer.Info[] getAvailableMicrophones() {
        // The device list is built once and cached. Microphones connected or removed later do not
        // appear until a new object is created.
        if (availableMixers == null) {
            // This matches the format used in startRecording, so every listed mixer passes the
            // same support check there.
            AudioFormat format = new AudioFormat(SAMPLE_RATE, SAMPLE_SIZE_BITS, CHANNELS, SIGNED, BIG_ENDIAN);
            DataLine.Info targetInfo = new DataLine.Info(TargetDataLine.class, format);

            // Find all mixers that support audio capture
            java.util.List<javax.sound.sampled.Mixer.Info> micList = new java.util.ArrayList<>();

            javax.sound.sampled.Mixer.Info[] allMixers = AudioSystem.getMixerInfo();
            for (javax.sound.sampled.Mixer.Info mixerInfo : allMixers) {
                javax.sound.sampled.Mixer mixer = AudioSystem.getMixer(mixerInfo);
                if (mixer.isLineSupported(targetInfo)) {
                    micList.add(mixerInfo);
                }
            }

            availableMixers = micList.toArray(new javax.sound.sampled.Mixer.Info[0]);
        }

        return availableMixers;
    }

    /**
     * Switch to next available microphone
     * Returns a message describing which microphone is now active
     */
    public String switchMicrophone() {
        javax.sound.sampled.Mixer.Info[] mics = getAvailableMicrophones();

        if (mics.length == 0) {
            return "No microphones detected!";
        }

        // Stop recording if active
        boolean wasRecording = isRecording;
        // The line is bound to a mixer when recording starts, so switching requires a full stop
        // and restart.
        if (wasRecording) {
            stopRecording();
        }

        // Cycle to next microphone
        selectedMicIndex = (selectedMicIndex + 1) % mics.length;

        // The index wraps around. With 3 microphones, index 2 goes back to 0.
        String result = "Microphone " + (selectedMicIndex + 1) + "/" + mics.length + ": " + mics[selectedMicIndex].getName();

        // Restart recording if it was active
        if (wasRecording) {
            startRecording();
        }

        return result;
    }

    /**
     * Get current microphone info
     */
    public String getCurrentMicrophoneInfo() {
        javax.sound.sampled.Mixer.Info[] mics = getAvailableMicrophones();

        if (mics.length == 0) {
            return "No microphones detected!";
        }

        return "Active: Microphone " + (selectedMicIndex + 1) + "/" + mics.length + ": " + mics[selectedMicIndex].getName();
    }

    /**
     * Test if we have microphone permissions
     * Returns true if microphone is accessible, false if denied/unavailable
     */
    public boolean testMicrophonePermissions() {
        debug("[MIC PERMS] Testing microphone permissions...");

        try {
            // Check if any mixers are available
            javax.sound.sampled.Mixer.Info[] mics = getAvailableMicrophones();

            if (mics.length == 0) {
                debug("[MIC PERMS] No microphones detected by system");
                return false;
            }

            debug("[MIC PERMS] Found " + mics.length + " microphone(s)");

            // Try to open the selected microphone
            DataLine.Info info = new DataLine.Info(TargetDataLine.class, audioFormat);
            javax.sound.sampled.Mixer mixer = AudioSystem.getMixer(mics[selectedMicIndex]);

            TargetDataLine testLine = (TargetDataLine) mixer.getLine(info);
            // A 512-byte buffer holds 256 samples, or 16 ms.
            testLine.open(audioFormat, 512); // Small buffer for quick test
            testLine.start();

            // Try to read a tiny bit of data
            byte[] testBuffer = new byte[512];
            int bytesRead = testLine.read(testBuffer, 0, testBuffer.length);

            testLine.stop();
            testLine.close();

            if (bytesRead > 0) {
                // Check if we got actual data (not just zeros)
                boolean hasData = false;
                // A buffer that is entirely zero counts as silence and reports false, even though
                // the line opened.
                for (byte b : testBuffer) {
                    if (b != 0) {
                        hasData = true;
                        break;
                    }
                }

                if (hasData) {
                    debug("[MIC PERMS] ✓ Microphone access GRANTED - audio data received");
                    return true;
                } else {
                    debug("[MIC PERMS] ⚠ Microphone opened but receiving silence (may need permission)");
                    return false;
                }
            } else {
                debug("[MIC PERMS] ✗ Microphone opened but no data received");
                return false;
            }

        } catch (SecurityException e) {
            debug("[MIC PERMS] ✗ PERMISSION DENIED - Security exception: " + e.getMessage());
            return false;
        } catch (javax.sound.sampled.LineUnavailableException e) {
            debug("[MIC PERMS] ✗ Microphone unavailable: " + e.getMessage());
            return false;
        } catch (Exception e) {
            debug("[MIC PERMS] ✗ Error testing microphone: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Open system settings for microphone permissions (if possible)
     */
    public void openMicrophoneSettings() {
        try {
            String os = System.getProperty("os.name").toLowerCase();
            debug("[MIC PERMS] Detected OS: " + os);

            // Matching on the lowercased os.name means "Mac OS X" matches "mac" and "Windows 11"
            // matches "win".
            if (os.contains("mac")) {
                // macOS: Try to open System Preferences → Security & Privacy → Privacy → Microphone
                Runtime.getRuntime().exec(new String[]{"open", "x-apple.systempreferences:com.apple.preference.security?Privacy_Microphone"});
                debug("[MIC PERMS] Opening macOS microphone settings...");
            } else if (os.contains("win")) {
                // Windows: Open Settings → Privacy → Microphone
                Runtime.getRuntime().exec(new String[]{"cmd", "/c", "start", "ms-settings:privacy-microphone"});
                debug("[MIC PERMS] Opening Windows microphone settings...");
            } else {
                debug("[MIC PERMS] Automatic settings not supported for this OS");
            }
        } catch (Exception e) {
            debug("[MIC PERMS] Could not open system settings: " + e.getMessage());
        }
    }

    /**
     * Toggle loopback mode (test with your own voice)
     * When enabled, you will hear your own microphone in real-time
     */
    public boolean toggleLoopbackMode() {
        loopbackMode = !loopbackMode;
        debug("[LOOPBACK] Loopback mode " + (loopbackMode ? "ENABLED" : "DISABLED"));
        debug("[LOOPBACK] " + (loopbackMode ?
            "You will hear your own voice" :
            "Audio will be sent to server"));
        return loopbackMode;
    }

    /**
     * Check if loopback mode is enabled
     */
    public boolean isLoopbackMode() {
        return loopbackMode;
    }

    /**
     * Get current microphone index
     */
    public int getSelectedMicIndex() {
        return selectedMicIndex;
    }

    /**
     * Set microphone by index
     * @param index Index of microphone to use (0-based)
     * @return message describing the active microphone
     */
    public String setMicrophone(int index) {
        javax.sound.sampled.Mixer.Info[] mics = getAvailableMicrophones();

        if (mics.length == 0) {
            return "No microphones detected!";
        }

        // Out-of-range indexes return a message and leave the current selection and recording
        // state unchanged.
        if (index < 0 || index >= mics.length) {
            return "Invalid microphone index!";
        }

        // Stop recording if active
        boolean wasRecording = isRecording;
        if (wasRecording) {
            stopRecording();
        }

        // Set new microphone
        selectedMicIndex = index;

        String result = "Microphone " + (selectedMicIndex + 1) + "/" + mics.length + ": " + mics[selectedMicIndex].getName();

        // Restart recording if it was active
        if (wasRecording) {
            startRecording();
        }

        return result;
    }

    /**
     * Set microphone volume gain (0.0 = mute, 1.0 = 100%, 2.0 = 200%)
     */
    public void setMicrophoneGain(float gain) {
        // The gain is clamped to 0.0..2.0. For example, setMicrophoneVolumePercent(250) stores
        // 2.0, and -10 stores 0.0.
        if (gain < 0.0f) gain = 0.0f;
        else if (gain > 2.0f) gain = 2.0f;

        this.microphoneGain = gain;
        debug("[MIC GAIN] Microphone volume set to " + (int)(gain * 100) + "%");
    }

    /**
     * Get current microphone volume gain
     */
    public float getMicrophoneGain() {
        return microphoneGain;
    }

    /**
     * Get microphone volume percentage (0-200%)
     */
    public int getMicrophoneVolumePercent() {
        // The float product is truncated toward zero, so 1.005 reads back as 100.
        return (int)(microphoneGain * 100);
    }

    /**
     * Set microphone volume percentage (0-200%)
     */
    public void setMicrophoneVolumePercent(int percent) {
        float gain = percent / 100.0f;
        setMicrophoneGain(gain);
    }

    /**
     * Get time since last audio was detected (milliseconds)
     * Returns 0 if no audio time has been recorded yet
     */
    public long getTimeSinceLastAudio() {
        // This returns 0 before any recording, which matches a value read just after audio was
        // detected.
        if (lastAudioDetectedTime == 0) return 0;
        return System.currentTimeMillis() - lastAudioDetectedTime;
    }

    /**
     * Reset audio detection tracking
     */
    public void resetLastAudioTime() {
        lastAudioDetectedTime = System.currentTimeMillis();
    }
}
