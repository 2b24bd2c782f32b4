/*
 * Transcodes a video file to H.264 MP4 in one loop. Extracted samples feed a decoder, each decoded
 * frame is copied into an encoder input image, and drain moves the encoded output into a
 * MediaMuxer. The muxer's video track exists only once the encoder reports its output format, so
 * drain adds that track and starts the muxer; the audio track is added before that. Audio samples
 * are copied after the video is fully drained, by switching the extractor to the audio track. The
 * decoder, encoder, muxer and extractor are released in finally.
 */
package com.bravivio.android.base.utils;

import android.content.Context;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoUtils {

    /**
     * Re-encodes the first video track of src as H.264 at about 2 bits per pixel per frame into the
     * MP4 file dest; the first audio track is copied as it is. Blocking: run it off the main thread.
     */
    public static void compressVideo(Context context, String src, String dest) throws Exception {
        MediaExtractor ex = new MediaExtractor();
        ex.setDataSource(src);
        // v and a hold the first video and first audio track indexes, with -1 for none; later
        // tracks of the same kind are ignored.
        int v = -1, a = -1;
        for (int i = 0; i < ex.getTrackCount(); i++) {
            String mime = ex.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/") && v < 0) {
                v = i;
            } else if (mime.startsWith("audio/") && a < 0) {
                a = i;
            }
        }
        // Without a video track there is nothing to transcode; the extractor is released here
        // because the try/finally hasn't started yet.
        if (v < 0) {
            ex.release();
            throw new IOException("no video track in " + src);
        }
        MediaFormat vf = ex.getTrackFormat(v);
        int w = vf.getInteger(MediaFormat.KEY_WIDTH), h = vf.getInteger(MediaFormat.KEY_HEIGHT);
        MediaFormat ef = MediaFormat.createVideoFormat("video/avc", w, h);
        ef.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // The bit rate is width*height*2 bits per second; for example, 1280x720 asks for 1,843,200
        // bps.
        ef.setInteger(MediaFormat.KEY_BIT_RATE, w * h * 2);
        // The frame rate falls back to 30 when the source format carries none; the I-frame
        // interval below is 2 seconds.
        ef.setInteger(MediaFormat.KEY_FRAME_RATE, vf.containsKey(MediaFormat.KEY_FRAME_RATE) ? vf.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
        ef.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        MediaCodec dec = null, enc = null;
        MediaMuxer mux = null;
        try {
            dec = MediaCodec.createDecoderByType(vf.getString(MediaFormat.KEY_MIME));
            enc = MediaCodec.createEncoderByType("video/avc");
            mux = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            dec.configure(vf, null, null, 0);
            dec.start();
            enc.configure(ef, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            enc.start();
            // Frames are re-encoded unrotated, and the muxer only records the angle so that
            // players turn them.
            if (vf.containsKey(MediaFormat.KEY_ROTATION)) {
                mux.setOrientationHint(vf.getInteger(MediaFormat.KEY_ROTATION));
            }
            // tracks[0] is the video track, added when the encoder reports its format; then the muxer starts.
            int[] tracks = {-1, a < 0 ? -1 : mux.addTrack(ex.getTrackFormat(a))};
            ex.selectTrack(v);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inDone = false, decDone = false;
            // Each pass feeds the decoder one sample, takes at most one decoded frame, then drains
            // without waiting; the loop ends after the decoder's end-of-stream frame has been
            // passed on.
            while (!decDone) {
                if (!inDone) {
                    int i = dec.dequeueInputBuffer(10000);
                    if (i >= 0) {
                        int n = ex.readSampleData(dec.getInputBuffer(i), 0);
                        // readSampleData returns -1 once samples run out; that buffer is queued
                        // empty with the end-of-stream flag so that the decoder flushes its
                        // remaining frames.
                        inDone = n < 0;
                        dec.queueInputBuffer(i, 0, Math.max(n, 0), inDone ? 0 : ex.getSampleTime(),
                                inDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        ex.advance();
                    }
                }
                int o = dec.dequeueOutputBuffer(info, 10000);
                if (o >= 0) {
                    decDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    int e;
                    // Encoder input slots free up only as its output is taken, so drain keeps
                    // output moving while this waits for a free slot.
                    while ((e = enc.dequeueInputBuffer(10000)) < 0) {
                        drain(enc, mux, tracks, false);
                    }
                    int size = 0;
                    // An empty decoder buffer, such as a bare end-of-stream marker, is passed on
                    // with size 0 so that only the flag reaches the encoder.
                    if (info.size > 0) {
                        copy(dec.getOutputImage(o), enc.getInputImage(e));
                        // A YUV 4:2:0 frame holds w*h luma bytes plus two quarter-size chroma
                        // planes; for example, 640x480 gives 460,800 bytes.
                        size = w * h * 3 / 2;
                    }
                    enc.queueInputBuffer(e, 0, size, info.presentationTimeUs, decDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    dec.releaseOutputBuffer(o, false);
                }
                drain(enc, mux, tracks, false);
            }
            // This last drain waits for the encoder's end-of-stream buffer, so every video frame
            // is written before any audio.
            drain(enc, mux, tracks, true);
            if (a >= 0) {
                ex.unselectTrack(v);
                ex.selectTrack(a);
                // Reading video moved the extractor to the end, so seeking to 0 restarts it at the
                // start of the audio track.
                ex.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                // A one-megabyte scratch buffer is reused for every audio sample; readSampleData
                // fills it from offset 0 each time.
                ByteBuffer buf = ByteBuffer.allocate(1 << 20);
                int n;
                while ((n = ex.readSampleData(buf, 0)) >= 0) {
                    info.set(0, n, ex.getSampleTime(), ex.getSampleFlags());
                    mux.writeSampleData(tracks[1], buf, info);
                    ex.advance();
                }
            }
            // stop() finalizes the MP4; when an exception leaves the try it is skipped, but
            // release in finally still runs.
            mux.stop();
        } finally {
            if (dec != null) {
                dec.release();
            }
            if (enc != null) {
                enc.release();
            }
            if (mux != null) {
                mux.release();
            }
            ex.release();
        }
    }

    /** Moves the encoder's output to the muxer; toEnd waits for the end of stream. */
    private static void drain(MediaCodec enc, MediaMuxer mux, int[] tracks, boolean toEnd) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // With toEnd false the timeout is 0, so this returns as soon as no output is ready;
            // with toEnd it keeps polling in 10 ms waits until end of stream.
            int o = enc.dequeueOutputBuffer(info, toEnd ? 10000 : 0);
            if (o == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder's output format becomes the muxer's video track, and starting the
                // muxer here allows writeSampleData from then on.
                tracks[0] = mux.addTrack(enc.getOutputFormat());
                mux.start();
            } else if (o >= 0) {
                // Codec-config buffers are skipped, since that data already reached the muxer
                // through the output format given to addTrack.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    mux.writeSampleData(tracks[0], enc.getOutputBuffer(o), info);
                }
                enc.releaseOutputBuffer(o, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!toEnd) {
                return;
            }
        }
    }

    /** Copies a YUV 4:2:0 frame plane by plane, whatever the two sides' strides. */
    private static void copy(Image in, Image out) {
        int w = out.getWidth(), h = out.getHeight();
        for (int p = 0; p < 3; p++) {
            Image.Plane s = in.getPlanes()[p], d = out.getPlanes()[p];
            ByteBuffer sb = s.getBuffer(), db = d.getBuffer();
            // In 4:2:0 the chroma planes are half the width and half the height; a 640x480 frame
            // copies 640x480 Y bytes and 320x240 bytes each for U and V.
            int pw = p == 0 ? w : w / 2, ph = p == 0 ? h : h / 2;
            for (int y = 0; y < ph; y++) {
                for (int x = 0; x < pw; x++) {
                    // Each byte is addressed by absolute index, using row and pixel stride on both
                    // sides, so planar and interleaved layouts both work and buffer positions stay
                    // untouched.
                    db.put(y * d.getRowStride() + x * d.getPixelStride(), sb.get(y * s.getRowStride() + x * s.getPixelStride()));
                }
            }
        }
    }
}
