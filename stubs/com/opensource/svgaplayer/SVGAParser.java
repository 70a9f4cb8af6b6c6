/*
 * Stand-in for SVGAPlayer's SVGAParser (unserved): reads an SVGA movie from the app's assets, a
 * URL or a stream on a background thread and answers on the main thread. Both SVGA file forms are
 * read: 1.x (a zip holding the JSON "movie.spec") and 2.x (zlib-deflated protobuf, whose "params"
 * message holds viewBoxWidth, viewBoxHeight, fps and frames). Anything else, or a read error,
 * ends in onError.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        run(new Source() {
            @Override
            public InputStream open() throws IOException {
                return context.getAssets().open(assetsName);
            }
        }, true, callback);
    }

    /**
     * The movie is downloaded again on every call, unlike SVGAPlayer, whose parser keeps movies
     * fetched from a URL in a cache keyed by that URL and decodes later calls for the same URL
     * from that cache.
     */
    public void parse(final URL url, final ParseCompletion callback) {
        run(new Source() {
            @Override
            public InputStream open() throws IOException {
                return url.openStream();
            }
        }, true, callback);
    }

    /**
     * The cacheKey is ignored and nothing is cached, unlike SVGAPlayer, which stores the decoded
     * movie under this key and reads it back when a later parse gives the same key.
     */
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        parse(inputStream, cacheKey, callback, false);
    }

    public void parse(final InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        run(new Source() {
            @Override
            public InputStream open() {
                return inputStream;
            }
        }, closeInputStream, callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void run(final Source source, final boolean close, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                InputStream in = null;
                try {
                    in = source.open();
                    entity = decode(readAll(in));
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (close && in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }, "SVGAParser").start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] bytes) throws Exception {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            return decodeZip(bytes);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(buf, 0, n);
        }
        inflater.end();
        if (out.size() == 0) throw new IOException("not an SVGA file");
        return decodeMovie(out.toByteArray());
    }

    /** SVGA 1.x: a zip whose movie.spec is JSON. */
    private static SVGAVideoEntity decodeZip(byte[] bytes) throws Exception {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if (entry.getName().endsWith("movie.spec")) {
                JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                JSONObject viewBox = movie.optJSONObject("viewBox");
                return new SVGAVideoEntity(
                        viewBox == null ? 0 : (float) viewBox.optDouble("width", 0),
                        viewBox == null ? 0 : (float) viewBox.optDouble("height", 0),
                        movie.optInt("fps", 20), movie.optInt("frames", 0));
            }
        }
        throw new IOException("movie.spec missing");
    }

    /** SVGA 2.x: MovieEntity protobuf; field 2 is MovieParams. */
    private static SVGAVideoEntity decodeMovie(byte[] data) throws IOException {
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.hasMore()) {
            int key = (int) movie.varint();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int len = (int) movie.varint();
                ProtoReader params = new ProtoReader(data, movie.pos, movie.pos + len);
                float width = 0, height = 0;
                int fps = 20, frames = 0;
                while (params.hasMore()) {
                    int k = (int) params.varint();
                    switch (k >>> 3) {
                        case 1: width = Float.intBitsToFloat(params.fixed32()); break;
                        case 2: height = Float.intBitsToFloat(params.fixed32()); break;
                        case 3: fps = (int) params.varint(); break;
                        case 4: frames = (int) params.varint(); break;
                        default: params.skip(k & 7); break;
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            movie.skip(key & 7);
        }
        throw new IOException("movie params missing");
    }

    private static final class ProtoReader {
        final byte[] data;
        int pos;
        final int end;

        ProtoReader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new IOException("truncated");
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) throw new IOException("truncated");
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: {
                    int length = (int) varint(); // read before pos is used
                    pos += length;
                    break;
                }
                case 5: pos += 4; break;
                default: throw new IOException("bad wire type " + wireType);
            }
            if (pos > end) throw new IOException("truncated");
        }
    }
}
