/*
 * Stand-in for the device's speaker, the audio output that the USB-MIDI-Driver's Gervill port plays
 * the software synthesizer on. Here the synthesizer is the JDK's, which opens a
 * javax.sound.sampled SourceDataLine; a host without a sound device has none, so this provider
 * (registered in META-INF/services) offers one. The line takes the PCM audio at the pace a
 * speaker would play it, counts the frames and discards them.
 */
package jp.kshoji.javax.sound.sampled;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SpeakerMixerProvider extends MixerProvider {

    private static final Mixer.Info INFO = new Mixer.Info("Speaker stand-in", "EPiano stubs",
            "Plays audio at real-time pace into nothing", "1.0") {
    };
    private static final Mixer MIXER = new SpeakerMixer();

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info == INFO) {
            return MIXER;
        }
        throw new IllegalArgumentException("Mixer not supported: " + info);
    }

    private abstract static class BaseLine implements Line {
        protected volatile boolean open;

        @Override
        public boolean isOpen() {
            return open;
        }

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
            throw new IllegalArgumentException("Unsupported control type: " + control);
        }

        /**
         * Listeners are dropped, so no OPEN, CLOSE, START or STOP event ever reaches them, as a
         * Java Sound line would send.
         */
        @Override
        public void addLineListener(LineListener listener) {
        }

        @Override
        public void removeLineListener(LineListener listener) {
        }
    }

    private static final class SpeakerMixer extends BaseLine implements Mixer {
        /**
         * Signed PCM of any rate, size and channel count, in either byte order.
         */
        private final Line.Info sourceInfo = new DataLine.Info(SourceDataLine.class, new AudioFormat[]{
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED,
                        AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false),
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED,
                        AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, true)},
                AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

        @Override
        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        @Override
        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[]{sourceInfo};
        }

        @Override
        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        @Override
        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        @Override
        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        @Override
        public boolean isLineSupported(Line.Info info) {
            return info != null && info.matches(sourceInfo);
        }

        @Override
        public Line getLine(Line.Info info) {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("Line not supported: " + info);
            }
            return new SpeakerLine();
        }

        @Override
        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        /**
         * Lines from getLine are not kept, so this stays empty even while they are open, where a
         * mixer lists its open source lines.
         */
        @Override
        public Line[] getSourceLines() {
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
            open = true;
        }

        @Override
        public void close() {
            open = false;
        }
    }

    private static final class SpeakerLine extends BaseLine implements SourceDataLine {
        private static final long MAX_BEHIND_NANOS = 1000000000L;

        private AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        private int bufferSize;
        private volatile boolean running;
        private volatile long frames;
        private long startNanos;

        @Override
        public void open(AudioFormat format, int bufferSize) {
            this.format = format;
            int frameSize = Math.max(1, format.getFrameSize());
            this.bufferSize = bufferSize > 0 ? Math.max(frameSize, bufferSize - bufferSize % frameSize)
                    : frameSize * Math.max(1, (int) (format.getFrameRate() / 10));
            frames = 0;
            startNanos = 0;
            open = true;
        }

        @Override
        public void open(AudioFormat format) {
            open(format, AudioSystem.NOT_SPECIFIED);
        }

        @Override
        public void open() {
            open(format);
        }

        @Override
        public void close() {
            open = false;
            running = false;
        }

        /**
         * Takes whole frames, and returns once the speaker would have room for them: at most one
         * buffer ahead of real time.
         */
        @Override
        public int write(byte[] b, int off, int len) {
            if (!open) {
                return 0;
            }
            int frameSize = Math.max(1, format.getFrameSize());
            // A trailing partial frame is cut off and left out of the count returned, where the
            // SourceDataLine contract throws IllegalArgumentException for such a length.
            len -= len % frameSize;
            long now = System.nanoTime();
            if (startNanos == 0) {
                startNanos = now;
            }
            frames += len / frameSize;
            double nanosPerFrame = 1e9 / format.getFrameRate();
            long ahead = (long) (frames * nanosPerFrame) - (now - startNanos);
            long bufferNanos = (long) (bufferSize / frameSize * nanosPerFrame);
            if (ahead < -MAX_BEHIND_NANOS) {
                startNanos += ahead;
            } else if (ahead > bufferNanos) {
                try {
                    Thread.sleep((ahead - bufferNanos) / 1000000L, (int) ((ahead - bufferNanos) % 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return len;
        }

        /**
         * Returns at once, since nothing is queued, whereas a real line's drain blocks until its
         * buffer has played out.
         */
        @Override
        public void drain() {
        }

        @Override
        public void flush() {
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
        public AudioFormat getFormat() {
            return format;
        }

        @Override
        public int getBufferSize() {
            return bufferSize;
        }

        /**
         * Always the whole buffer, as if the line were empty, where a real line reports only its
         * free space; write does the waiting instead.
         */
        @Override
        public int available() {
            return bufferSize;
        }

        /**
         * Counts frames written rather than played, so it can lead a real line's position by up to
         * one buffer.
         */
        @Override
        public int getFramePosition() {
            return (int) frames;
        }

        @Override
        public long getLongFramePosition() {
            return frames;
        }

        @Override
        public long getMicrosecondPosition() {
            return (long) (frames * 1e6 / format.getFrameRate());
        }

        @Override
        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public Line.Info getLineInfo() {
            return new DataLine.Info(SourceDataLine.class, format);
        }
    }
}
