/*
 * Stand-in for MP3Recorder (com.czt.mp3recorder, unserved). Its MP3 encoder is native (LAME) and
 * is not rebuilt: this recorder reads 16-bit mono PCM from the microphone with AudioRecord and
 * writes it to the given file as WAV (a RIFF header, fixed up on stop), which Android's
 * MediaPlayer plays whatever the file's name. Paused time is not written. The volume is the RMS of
 * the last samples read, kept by the project's VolumeMeter.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.VolumeMeter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class MP3Recorder extends VolumeMeter {

    private static final int SAMPLE_RATE = 44100;
    private static final int MAX_VOLUME = 2000;

    private final File file;
    private volatile boolean recording;
    private volatile boolean paused;
    private Thread thread;

    public MP3Recorder(File recordFile) {
        this.file = recordFile;
    }

    public void start() throws IOException {
        if (recording) return;
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 10 * 2);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            throw new IOException("microphone unavailable", e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("microphone unavailable");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        final OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        // The file receives a WAV stream whose 44-byte header is reserved here and filled in after
        // the last sample, unlike the library, which encodes MP3 frames with LAME.
        out.write(new byte[44]); // header, written on stop
        audioRecord.startRecording();
        recording = true;
        paused = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[bufferSize / 2];
                byte[] bytes = new byte[buffer.length * 2];
                long dataLength = 0;
                long samplesRead = 0;
                long startedAt = System.nanoTime() / 1000000;
                try {
                    while (recording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read <= 0) {
                            Thread.sleep(10);
                            continue;
                        }
                        // A microphone delivers samples in real time; a source that answers
                        // faster is paced to it.
                        samplesRead += read;
                        long ahead = samplesRead * 1000 / SAMPLE_RATE - (System.nanoTime() / 1000000 - startedAt);
                        if (ahead > 0) Thread.sleep(ahead);
                        updateRms(buffer, read);
                        if (paused) continue;
                        for (int i = 0; i < read; i++) {
                            bytes[2 * i] = (byte) buffer[i];
                            bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                        }
                        out.write(bytes, 0, read * 2);
                        dataLength += read * 2;
                    }
                } catch (IOException | InterruptedException ignored) {
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        out.close();
                        writeHeader(dataLength);
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    public void stop() {
        recording = false;
        paused = false;
        Thread t = thread;
        thread = null;
        if (t != null) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public boolean isPause() {
        return paused;
    }

    /** The volume, at most 2000. */
    public int getVolume() {
        return Math.min(volume, MAX_VOLUME);
    }

    @Override
    public int getRealVolume() {
        return volume;
    }

    private void writeHeader(long dataLength) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1)); // PCM
            raf.writeShort(Short.reverseBytes((short) 1)); // mono
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLength));
        }
    }
}
