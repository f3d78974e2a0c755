/*
 * Builds the mixer list once, when the class loads; Java Sound lists mixers by info and fetches
 * one by that same info object, and each getLine call returns a new line that uses its file only
 * from open to close.
 */
package com.client.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the sound devices, which these machines lack: a Java Sound mixer provider whose
 * microphones play WAV files and whose speakers write to files, all in 16 kHz, 16-bit, mono,
 * signed, little-endian.
 *
 * stub.microphones lists WAV files (comma-separated), one microphone each: a line reads the file's
 * samples at the pace of a real device, then silence. stub.speakers lists files, one speaker each:
 * what a line plays is appended to its file as raw PCM. Only what the voice chat calls does real
 * work.
 */
public class FileMixerProvider extends MixerProvider {

    static final AudioFormat FORMAT = new AudioFormat(16000.0f, 16, 1, true, false);

    /**
     * Made once: Java Sound creates a new provider for each look-up, and finds a mixer by its info.
     */
    private static final List<FileMixer> mixers = new ArrayList<>();

    static {
        for (String file : files("stub.microphones")) {
            mixers.add(new FileMixer("Microphone " + file, file, TargetDataLine.class));
        }
        for (String file : files("stub.speakers")) {
            mixers.add(new FileMixer("Speaker " + file, file, SourceDataLine.class));
        }
    }

    private static String[] files(String property) {
        String list = System.getProperty(property, "");
        return list.isEmpty() ? new String[0] : list.split(",");
    }

    @Override
    public Mixer.Info[] getMixerInfo() {
        return mixers.stream().map(FileMixer::getMixerInfo).toArray(Mixer.Info[]::new);
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        for (FileMixer mixer : mixers) {
            if (mixer.getMixerInfo() == info) {
                return mixer;
            }
        }
        throw new IllegalArgumentException("No such mixer: " + info);
    }

    /**
     * What the mixers and their lines share: no controls and no listeners.
     */
    abstract static class NoControls implements Line {
        @Override
        public Control[] getControls() {
            return new Control[0];
        }

        @Override
        public boolean isControlSupported(Control.Type control) {
            return false;
        }

        @Override
        public Control getControl(Control.Type control) {
            throw new IllegalArgumentException("No controls");
        }

        @Override
        public void addLineListener(LineListener listener) {
        }

        @Override
        public void removeLineListener(LineListener listener) {
        }
    }

    static class FileMixer extends NoControls implements Mixer {
        private final Mixer.Info info;
        private final String file;
        private final DataLine.Info lineInfo;

        FileMixer(String name, String file, Class<? extends DataLine> lineClass) {
            this.info = new Mixer.Info(name, "stubs", "File " + file, "1.0") { };
            this.file = file;
            this.lineInfo = new DataLine.Info(lineClass, FORMAT);
        }

        @Override
        public Mixer.Info getMixerInfo() {
            return info;
        }

        @Override
        public boolean isLineSupported(Line.Info info) {
            return lineInfo.matches(info);
        }

        @Override
        public Line getLine(Line.Info info) throws LineUnavailableException {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("Line not supported: " + info);
            }
            return lineInfo.getLineClass() == TargetDataLine.class ? new Microphone(lineInfo, file) : new Speaker(lineInfo, file);
        }

        private Line.Info[] lines(Class<?> lineClass) {
            return lineInfo.getLineClass() == lineClass ? new Line.Info[] { lineInfo } : new Line.Info[0];
        }

        @Override
        public Line.Info[] getSourceLineInfo() {
            return lines(SourceDataLine.class);
        }

        @Override
        public Line.Info[] getTargetLineInfo() {
            return lines(TargetDataLine.class);
        }

        @Override
        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        @Override
        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return isLineSupported(info) ? getTargetLineInfo() : new Line.Info[0];
        }

        @Override
        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        @Override
        public Line[] getSourceLines() {
            // Open lines are never listed, unlike a Java Sound mixer, whose getSourceLines and
            // getTargetLines return the lines currently open on it.
            return new Line[0];
        }

        @Override
        public Line[] getTargetLines() {
            return new Line[0];
        }

        @Override
        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("Synchronization not supported");
        }

        @Override
        public void unsynchronize(Line[] lines) {
        }

        @Override
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }

        @Override
        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        /**
         * Reports open even before open is called, unlike a Java Sound mixer, and open and close
         * change nothing.
         */
        @Override
        public boolean isOpen() {
            return true;
        }
    }

    /**
     * What the microphone and the speaker lines share.
     */
    abstract static class FileLine extends NoControls implements DataLine {
        final DataLine.Info info;
        final String file;
        boolean open;
        boolean running;
        int bufferSize;

        FileLine(DataLine.Info info, String file) {
            this.info = info;
            this.file = file;
        }

        public void open(AudioFormat format) throws LineUnavailableException {
            open(format, 8192);
        }

        /**
         * Both subclasses ignore the format argument and always use FORMAT, whereas a Java Sound
         * line opens in the format it is given or throws; the buffer size is only stored.
         */
        public abstract void open(AudioFormat format, int bufferSize) throws LineUnavailableException;

        @Override
        public void open() throws LineUnavailableException {
            open(FORMAT);
        }

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public boolean isActive() {
            return running;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public AudioFormat getFormat() {
            return FORMAT;
        }

        @Override
        public int getBufferSize() {
            return bufferSize;
        }

        @Override
        public void drain() {
        }

        @Override
        public void flush() {
        }

        /**
         * Positions stay 0, unlike Java Sound lines, which count the frames captured or played
         * since open.
         */
        @Override
        public int getFramePosition() {
            return 0;
        }

        @Override
        public long getLongFramePosition() {
            return 0;
        }

        @Override
        public long getMicrosecondPosition() {
            return 0;
        }

        @Override
        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public Line.Info getLineInfo() {
            return info;
        }
    }

    /**
     * Hands out its WAV file's samples as a microphone would, then silence.
     */
    static class Microphone extends FileLine implements TargetDataLine {
        private AudioInputStream samples;
        private long startNanos;
        private long bytesRead;

        Microphone(DataLine.Info info, String file) {
            super(info, file);
        }

        @Override
        public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
            try {
                samples = AudioSystem.getAudioInputStream(FORMAT, AudioSystem.getAudioInputStream(new File(file)));
            } catch (IOException | UnsupportedAudioFileException | IllegalArgumentException e) {
                throw new LineUnavailableException("Cannot read " + file + ": " + e.getMessage());
            }
            this.bufferSize = bufferSize;
            open = true;
        }

        @Override
        public void start() {
            startNanos = System.nanoTime() - bytesRead * 1_000_000_000L / 32000;
            super.start();
        }

        /**
         * Blocks until the device would have captured len bytes since start.
         */
        @Override
        public int read(byte[] b, int off, int len) {
            len -= len % 2;
            long due = startNanos + (bytesRead + len) * 1_000_000_000L / 32000;
            try {
                long wait = due - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                }
                int n = samples.readNBytes(b, off, len);
                java.util.Arrays.fill(b, off + n, off + len, (byte) 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            } catch (IOException e) {
                java.util.Arrays.fill(b, off, off + len, (byte) 0);
            }
            bytesRead += len;
            return len;
        }

        /**
         * Always 0, although read paces itself by the clock, whereas a Java Sound capture line
         * reports the bytes ready to read.
         */
        @Override
        public int available() {
            return 0;
        }

        @Override
        public void close() {
            open = false;
            running = false;
            try {
                samples.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Appends what it plays to its file.
     */
    static class Speaker extends FileLine implements SourceDataLine {
        private OutputStream out;

        Speaker(DataLine.Info info, String file) {
            super(info, file);
        }

        @Override
        public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
            try {
                out = new FileOutputStream(file, true);
            } catch (IOException e) {
                throw new LineUnavailableException("Cannot write " + file + ": " + e.getMessage());
            }
            this.bufferSize = bufferSize;
            open = true;
        }

        @Override
        public int write(byte[] b, int off, int len) {
            try {
                out.write(b, off, len);
                out.flush();
                return len;
            } catch (IOException e) {
                return 0;
            }
        }

        /**
         * Always reports the whole buffer as free, and write never blocks because each write goes
         * straight to the file and is flushed; a Java Sound playback line reports the space left.
         */
        @Override
        public int available() {
            return bufferSize;
        }

        @Override
        public void close() {
            open = false;
            running = false;
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
