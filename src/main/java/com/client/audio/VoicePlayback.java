package com.client.audio;

import com.client.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * Handles playback of received voice chat audio
 */
public class VoicePlayback {
    /**
     * Created lazily by getInstance with no locking, so the first call is expected to come from
     * one thread.
     */
    private static VoicePlayback instance;

    private static void debug(String message) {
        if (Configuration.NewDevMode) {
            System.out.println(message);
        }
    }

    private static void debugErr(String message) {
        if (Configuration.NewDevMode) {
            System.err.println(message);
        }
    }

    // Audio format: 16kHz, 16-bit, mono
    private static final float SAMPLE_RATE = 16000.0f;
    private static final int SAMPLE_SIZE_BITS = 16;
    private static final int CHANNELS = 1;
    private static final boolean SIGNED = true;
    private static final boolean BIG_ENDIAN = false;

    /**
     * Must match the format passed to getAvailableSpeakers, because only mixers that accept that
     * exact format are listed.
     */
    private AudioFormat audioFormat;
    private SourceDataLine speakers;
    /**
     * Read by the playback thread and written by shutdown on another thread; the field is not
     * volatile, so the loop may also rely on the interrupt to notice the stop.
     */
    private boolean isPlaying;
    private Thread playbackThread;
    private LinkedBlockingQueue<byte[]> audioQueue;

    // Active speaker tracking
    private ConcurrentHashMap<String, Long> activeSpeakers;

    // Speaker selection (for multiple audio outputs)
    private int selectedSpeakerIndex = 0;
    /**
     * Filled once on first use and never refreshed, so devices plugged in later stay hidden until
     * the process restarts.
     */
    private Mixer.Info[] availableSpeakers;

    private VoicePlayback() {
        this.audioFormat = new AudioFormat(SAMPLE_RATE, SAMPLE_SIZE_BITS, CHANNELS, SIGNED, BIG_ENDIAN);
        // The bound of 100 is what makes offer fail in queueAudio, which then drops the oldest
        // packet instead of blocking the network thread.
        this.audioQueue = new LinkedBlockingQueue<>(100); // Max 100 audio packets in queue
        this.activeSpeakers = new ConcurrentHashMap<>();
    }

    public static VoicePlayback getInstance() {
        if (instance == null) {
            instance = new VoicePlayback();
        }
        return instance;
    }

    /**
     * Initializes the speaker output for playback
     */
    public void initialize() {
        // A second call while playing is a no-op, so it never opens a second line or starts a
        // second playback thread.
        if (isPlaying) {
            return;
        }

        try {
            DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);

            // Get the selected speaker
            Mixer.Info[] speakerList = getAvailableSpeakers();
            if (speakerList.length == 0) {
                debugErr("No speakers detected!");
                return;
            }

            // A saved or stale index can exceed the current device count; falling back to 0 keeps
            // the array access in range.
            if (selectedSpeakerIndex >= speakerList.length) {
                selectedSpeakerIndex = 0; // Fallback to first speaker
            }

            Mixer mixer = AudioSystem.getMixer(speakerList[selectedSpeakerIndex]);
            // The mixer was listed for this same format, but the check is repeated before getLine
            // so an unsupported device returns quietly instead of throwing.
            if (!mixer.isLineSupported(info)) {
                debugErr("Selected speaker does not support required format!");
                return;
            }

            speakers = (SourceDataLine) mixer.getLine(info);

            // DEBUG MODE: Log detailed line information
            Mixer.Info mixerInfo = speakerList[selectedSpeakerIndex];
            Line.Info lineInfo = speakers.getLineInfo();
            debug("[SPEAKER DEBUG] Using Speaker " + (selectedSpeakerIndex + 1) + "/" + speakerList.length);
            debug("[SPEAKER DEBUG] Speaker device: " + mixerInfo.getName());
            debug("[SPEAKER DEBUG] Device description: " + mixerInfo.getDescription());
            debug("[SPEAKER DEBUG] Device vendor: " + mixerInfo.getVendor());
            debug("[SPEAKER DEBUG] Line info: " + lineInfo.toString());

            // Buffer size: 8192 bytes = ~256ms at 16kHz 16-bit mono
            int bufferSize = 8192;
            // 8192 bytes at 16000 samples/s × 2 bytes × 1 channel = 32000 bytes/s gives 256 ms of
            // device buffering.
            speakers.open(audioFormat, bufferSize);
            speakers.start();
            // Set before the thread starts, because playbackLoop exits at once while isPlaying is
            // false.
            isPlaying = true;

            // Start playback thread
            playbackThread = new Thread(this::playbackLoop);
            playbackThread.setName("VoiceChat-Playback");
            // Daemon so an unstopped playback thread never keeps the JVM alive on exit.
            playbackThread.setDaemon(true);
            playbackThread.start();

            debug("[PLAYBACK DEBUG] Voice chat playback initialized");
            debug("[PLAYBACK DEBUG] Audio format: " + SAMPLE_RATE + "Hz, " + SAMPLE_SIZE_BITS + "bit, " + CHANNELS + " channel(s)");
            // Same arithmetic as the buffer comment: 8192 × 1000 / (16000 × 1 × 2) = 256 ms.
            debug("[PLAYBACK DEBUG] Buffer size: " + bufferSize + " bytes (" + (bufferSize * 1000.0 / (SAMPLE_RATE * CHANNELS * (SAMPLE_SIZE_BITS / 8.0))) + "ms)");

        } catch (LineUnavailableException e) {
            debugErr("Failed to open audio output: " + e.getMessage());
        }
    }

    /**
     * Shuts down the speaker output
     */
    public void shutdown() {
        if (!isPlaying) {
            return;
        }

        // Cleared first so the loop condition fails even if the interrupt is missed between polls.
        isPlaying = false;

        if (playbackThread != null) {
            playbackThread.interrupt();
            try {
                // Waits at most one second; after that the line is closed whether or not the
                // thread has finished writing.
                playbackThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        if (speakers != null) {
            // drain lets buffered audio finish before close, so the last received speech is not
            // cut off.
            speakers.drain();
            speakers.stop();
            speakers.close();
            speakers = null;
        }

        // Leftover packets and speaker timestamps are discarded so a later initialize starts from
        // an empty state.
        audioQueue.clear();
        activeSpeakers.clear();
        debug("Voice chat playback stopped");
    }

    /**
     * Queues audio data from another player for playback
     * @param playerName The name of the player who sent the audio
     * @param audioData The audio data to play
     */
    public void queueAudio(String playerName, byte[] audioData) {
        debug("[PLAYBACK DEBUG] Received audio from " + playerName + ": " + (audioData == null ? "null" : audioData.length) + " bytes, isPlaying=" + isPlaying);

        // Audio arriving while playback is off is dropped rather than queued, so nothing stale
        // plays on the next initialize.
        if (!isPlaying || audioData == null || audioData.length == 0) {
            debug("[PLAYBACK DEBUG] Audio rejected - isPlaying=" + isPlaying + ", audioData=" + (audioData == null ? "null" : audioData.length + " bytes"));
            return;
        }

        try {
            // Decompress audio using Opus codec (if available)
            byte[] decompressedAudio = audioData;

            try {
                // NoClassDefFoundError is caught as well because a missing native codec shows up
                // as an Error, not an Exception; either way the raw bytes are played as PCM.
                OpusCodec codec = OpusCodec.getInstance();
                // Loopback audio is the microphone's own PCM; only packets from the server are Opus.
                decompressedAudio = "LOOPBACK".equals(playerName) ? audioData : codec.decode(audioData);
                debug("[OPUS] Decompressed " + audioData.length + " bytes \u2192 " + decompressedAudio.length + " bytes");
            } catch (NoClassDefFoundError | Exception e) {
                // Opus not available or decode failed - treat as uncompressed PCM
                debug("[PLAYBACK DEBUG] Treating as uncompressed PCM (" + audioData.length + " bytes)");
            }

            // Add to playback queue
            if (!audioQueue.offer(decompressedAudio)) {
                // Queue full, remove oldest packet
                debug("[PLAYBACK DEBUG] Audio queue full, dropping oldest packet");
                // Drop-oldest keeps latency bounded: with up to 100 packets waiting, the newest
                // speech wins over a backlog.
                audioQueue.poll();
                // A concurrent producer could refill the slot between poll and offer; this result
                // is ignored, so that packet would be lost.
                audioQueue.offer(decompressedAudio);
            }

            // Track active speaker
            activeSpeakers.put(playerName, System.currentTimeMillis());
            debug("[PLAYBACK DEBUG] Audio queued successfully. Queue size: " + audioQueue.size());
        } catch (Exception e) {
            debugErr("Error queueing audio: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Main playback loop - plays queued audio
     */
    private void playbackLoop() {
        debug("[PLAYBACK DEBUG] Playback loop started");
        // The loop checks both the flag and the interrupt, so either shutdown step alone stops it.
        while (isPlaying && !Thread.currentThread().isInterrupted()) {
            try {
                // Wait for audio data (100ms timeout)
                byte[] audioData = audioQueue.poll(100, TimeUnit.MILLISECONDS);

                // speakers can be set to null by shutdown while this thread is still running,
                // hence the null check on each pass.
                if (audioData != null && speakers != null) {
                    debug("[PLAYBACK DEBUG] Playing audio: " + audioData.length + " bytes (buffer available: " + speakers.available() + " bytes)");
                    // write blocks until the line has room, which paces this loop to the playback
                    // rate.
                    int written = speakers.write(audioData, 0, audioData.length);
                    debug("[PLAYBACK DEBUG] Audio played successfully (" + written + " bytes written)");
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the loop condition and any caller still see the
                // stop request.
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                debugErr("[PLAYBACK DEBUG] Error in playback loop: " + e.getMessage());
                e.printStackTrace();
            }
        }
        debug("[PLAYBACK DEBUG] Playback loop stopped");
    }

    /**
     * Gets a map of currently active speakers (who sent audio recently)
     * @return Map of player names to last audio timestamp
     */
    public ConcurrentHashMap<String, Long> getActiveSpeakers() {
        // Clean up inactive speakers (no audio in last 2 seconds)
        long currentTime = System.currentTimeMillis();
        // Entries older than 2000 ms are pruned here only, so the map grows between calls; the
        // live map is returned, not a copy.
        activeSpeakers.entrySet().removeIf(entry ->
            (currentTime - entry.getValue()) > 2000
        );

        return activeSpeakers;
    }

    /**
     * Checks if a specific player is currently speaking
     * @param playerName The player name to check
     * @return True if the player sent audio in the last 500ms
     */
    public boolean isPlayerSpeaking(String playerName) {
        Long lastAudioTime = activeSpeakers.get(playerName);
        if (lastAudioTime == null) {
            return false;
        }
        // Uses a shorter 500 ms window than the 2000 ms pruning, so a player can be listed in
        // getActiveSpeakers yet not count as speaking.
        return (System.currentTimeMillis() - lastAudioTime) < 500;
    }

    /**
     * Clears the audio queue (useful for stopping all playback)
     */
    public void clearQueue() {
        audioQueue.clear();
    }

    /**
     * Gets all available speaker outputs on the system
     * @return Array of available speaker mixers
     */
    public Mixer.Info[] getAvailableSpeakers() {
        // The result is cached, so the mixer scan runs only once per instance.
        if (availableSpeakers == null) {
            AudioFormat format = new AudioFormat(SAMPLE_RATE, SAMPLE_SIZE_BITS, CHANNELS, SIGNED, BIG_ENDIAN);
            DataLine.Info sourceInfo = new DataLine.Info(SourceDataLine.class, format);

            List<Mixer.Info> speakerList = new ArrayList<>();
            Mixer.Info[] allMixers = AudioSystem.getMixerInfo();

            for (Mixer.Info mixerInfo : allMixers) {
                Mixer mixer = AudioSystem.getMixer(mixerInfo);
                if (mixer.isLineSupported(sourceInfo)) {
                    speakerList.add(mixerInfo);
                }
            }

            availableSpeakers = speakerList.toArray(new Mixer.Info[0]);
        }

        return availableSpeakers;
    }

    /**
     * Switches to the next available speaker output
     * @return Status message describing the new speaker
     */
    public String switchSpeaker() {
        Mixer.Info[] speakers = getAvailableSpeakers();
        if (speakers.length == 0) {
            return "No speakers detected!";
        }

        // The line is open on the old device, so it is closed before the index changes and
        // reopened on the new one.
        boolean wasPlaying = isPlaying;
        if (wasPlaying) {
            shutdown();
        }

        // Wraps around: with 3 devices, index 2 becomes 0.
        selectedSpeakerIndex = (selectedSpeakerIndex + 1) % speakers.length;
        String result = "Speaker " + (selectedSpeakerIndex + 1) + "/" + speakers.length + ": " + speakers[selectedSpeakerIndex].getName();

        if (wasPlaying) {
            initialize();
        }

        return result;
    }

    /**
     * Sets a specific speaker output by index
     * @param index The index of the speaker to use
     * @return Status message describing the new speaker
     */
    public String setSpeaker(int index) {
        Mixer.Info[] speakers = getAvailableSpeakers();
        if (speakers.length == 0) {
            return "No speakers detected!";
        }

        // Out-of-range indexes are rejected before any shutdown, so playback is never stopped for
        // a bad request.
        if (index < 0 || index >= speakers.length) {
            return "Invalid speaker index!";
        }

        boolean wasPlaying = isPlaying;
        if (wasPlaying) {
            shutdown();
        }

        selectedSpeakerIndex = index;
        String result = "Speaker " + (selectedSpeakerIndex + 1) + "/" + speakers.length + ": " + speakers[selectedSpeakerIndex].getName();

        if (wasPlaying) {
            initialize();
        }

        return result;
    }

    /**
     * Gets information about the currently active speaker
     * @return String describing the active speaker
     */
    public String getCurrentSpeakerInfo() {
        Mixer.Info[] speakers = getAvailableSpeakers();
        if (speakers.length == 0) {
            return "No speakers detected!";
        }

        // Assumes selectedSpeakerIndex is in range; only initialize resets it to 0 if it is too
        // large.
        return "Active: Speaker " + (selectedSpeakerIndex + 1) + "/" + speakers.length + ": " + speakers[selectedSpeakerIndex].getName();
    }

    /**
     * Gets the index of the currently selected speaker
     * @return The speaker index
     */
    public int getSelectedSpeakerIndex() {
        return selectedSpeakerIndex;
    }
}
