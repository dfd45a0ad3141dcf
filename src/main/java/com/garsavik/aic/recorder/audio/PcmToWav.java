/*
 * Writes a 44-byte RIFF/WAVE header, then copies the PCM bytes after it unchanged. The header is
 * built from the fixed format constants and the PCM file's length, not from the data itself. A
 * take in any other rate, channel count or sample size would therefore be labelled wrongly.
 */
package com.garsavik.aic.recorder.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the recorder's raw take (16 kHz, mono, 16-bit PCM, as AudioRecorder records it) in a WAV
 * header.
 */
public class PcmToWav {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    /** Writes wavPath from pcmPath, and deletes the .pcm afterwards when asked. */
    public static void makePCMFileToWAVFile(String pcmPath, String wavPath, boolean deletePcmFile)
            throws IOException {
        File pcm = new File(pcmPath);
        // The length is taken before copying, and both size fields in the header rest on it.
        long dataLength = pcm.length();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (deletePcmFile) {
            // Reached only after both streams are closed. A copy that throws never gets here, so
            // the PCM file is kept.
            pcm.delete();
        }
    }

    private static byte[] header(long dataLength) {
        // 16000 samples × 1 channel × 16 bits / 8 = 32000 bytes per second.
        int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: 44 − 8 = 36, plus the data. For
        // example, 32000 data bytes give 32036.
        putInt(h, 4, (int) (dataLength + 36));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        // Format code 1 marks uncompressed PCM. The 16 before it is the size of this fmt chunk.
        putShort(h, 20, 1);
        putShort(h, 22, CHANNELS);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        // Block align: 1 channel × 16 / 8 = 2 bytes per sample frame.
        putShort(h, 32, CHANNELS * BITS_PER_SAMPLE / 8);
        putShort(h, 34, BITS_PER_SAMPLE);
        put(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void put(byte[] h, int at, String tag) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) tag.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            // Little-endian, lowest byte first. For example, 32000 (0x7D00) is written as 00 7D 00
            // 00.
            h[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static void putShort(byte[] h, int at, int v) {
        h[at] = (byte) v;
        h[at + 1] = (byte) (v >> 8);
    }
}
