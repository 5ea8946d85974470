/* Stand-in support for the Aliyun short-video/player stand-ins: not a copy of any library. Writes
 * a small ISO-BMFF (MP4) file holding only the boxes that describe a video (ftyp, moov/mvhd,
 * trak/tkhd) and reads those facts back from any MP4 (duration, width, height, encrypted track). */
package standin.sdks;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Builds a small MP4 from nested boxes, each a 4-byte size (header included), a 4-byte type and a
 * payload, and parses such files back. bytes() writes ftyp, then moov holding mvhd and one
 * trak/tkhd, then a free box, with no sample data. read() accepts data whose first box type is
 * ftyp, and walk() scans boxes recursively, filling a single Info.
 */
public final class Mp4 {

    /** What a file says about itself. */
    public static final class Info {
        public long durationMs;
        public int width;
        public int height;
        public boolean encrypted;
    }

    private static final Charset ASCII = Charset.forName("US-ASCII");

    private Mp4() {
    }

    /** Writes a describing-only MP4 of the given size and duration to file (parents made). */
    public static void write(File file, int width, int height, long durationMs) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create " + parent);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes(width, height, durationMs));
        } finally {
            out.close();
        }
    }

    public static byte[] bytes(int width, int height, long durationMs) throws IOException {
        ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
        DataOutputStream f = new DataOutputStream(ftyp);
        f.write("isom".getBytes(ASCII));
        f.writeInt(512);
        f.write("isomiso2mp41".getBytes(ASCII));

        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0);              // version 0, flags
        m.writeInt(0);              // creation time
        m.writeInt(0);              // modification time
        m.writeInt(1000);           // timescale: milliseconds
        m.writeInt((int) durationMs);
        m.writeInt(0x00010000);     // rate 1.0
        m.writeShort(0x0100);       // volume 1.0
        m.write(new byte[10]);
        writeMatrix(m);
        m.write(new byte[24]);
        m.writeInt(2);              // next track id

        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tkhd);
        t.writeInt(0x00000003);     // version 0, enabled + in movie
        t.writeInt(0);
        t.writeInt(0);
        t.writeInt(1);              // track id
        t.writeInt(0);
        t.writeInt((int) durationMs);
        t.write(new byte[8]);
        t.writeShort(0);
        t.writeShort(0);
        t.writeShort(0);
        t.writeShort(0);
        writeMatrix(t);
        // Width and height are 16.16 fixed point, so 1280 is stored as 0x05000000 and read back by
        // shifting right 16.
        t.writeInt(width << 16);
        t.writeInt(height << 16);

        byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        moov.write(box("mvhd", mvhd.toByteArray()));
        moov.write(trak);

        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(box("ftyp", ftyp.toByteArray()));
        all.write(box("moov", moov.toByteArray()));
        all.write(box("free", "stand-in video".getBytes(ASCII)));
        return all.toByteArray();
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : matrix) {
            out.writeInt(v);
        }
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(payload.length + 8);
        d.write(type.getBytes(ASCII));
        d.write(payload);
        return out.toByteArray();
    }

    /** Reads the facts of a file, or null when it is not an MP4 this can read. */
    public static Info read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // Only the head of a file is looked at: the describing boxes sit at the start.
                while ((n = in.read(buf)) > 0 && out.size() < 4 * 1024 * 1024) {
                    out.write(buf, 0, n);
                }
                return read(out.toByteArray());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Info read(byte[] data) {
        if (data == null || data.length < 16 || !"ftyp".equals(type(data, 4))) {
            return null;
        }
        Info info = new Info();
        walk(data, 0, data.length, info);
        return info;
    }

    private static void walk(byte[] d, int from, int to, Info info) {
        int pos = from;
        while (pos + 8 <= to) {
            long size = u32(d, pos);
            String type = type(d, pos + 4);
            int header = 8;
            // A size of 1 means a 64-bit size follows the type, making the header 16 bytes.
            if (size == 1 && pos + 16 <= to) {
                size = (u32(d, pos + 8) << 32) | u32(d, pos + 12);
                header = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            if (size < header || pos + size > to) {
                size = to - pos;
            }
            int body = pos + header;
            int end = (int) (pos + size);
            if ("moov".equals(type) || "trak".equals(type) || "mdia".equals(type)
                    || "minf".equals(type) || "stbl".equals(type)) {
                walk(d, body, end, info);
            } else if ("stsd".equals(type) && body + 8 <= end) {
                walk(d, body + 8, end, info);
            } else if ("encv".equals(type) || "enca".equals(type) || "sinf".equals(type)) {
                info.encrypted = true;
            } else if ("mvhd".equals(type) && body + 4 <= end) {
                int version = d[body] & 0xff;
                if (version == 1 && body + 32 <= end) {
                    long scale = u32(d, body + 20);
                    long duration = (u32(d, body + 24) << 32) | u32(d, body + 28);
                    // Duration is converted to milliseconds: timescale 600 and duration 3000 give
                    // 3000 * 1000 / 600 = 5000.
                    info.durationMs = scale > 0 ? duration * 1000 / scale : 0;
                } else if (body + 20 <= end) {
                    long scale = u32(d, body + 12);
                    long duration = u32(d, body + 16);
                    info.durationMs = scale > 0 ? duration * 1000 / scale : 0;
                }
            } else if ("tkhd".equals(type) && body + 4 <= end) {
                int version = d[body] & 0xff;
                // In a version-0 tkhd the width sits 76 bytes into the body (flags, four 32-bit
                // fields and duration make 24 bytes, plus 8 reserved, four shorts and a 36-byte
                // matrix). Version 1 widens three of those fields, giving 88.
                int dims = body + (version == 1 ? 88 : 76);
                if (dims + 8 <= end) {
                    int w = (int) (u32(d, dims) >> 16);
                    int h = (int) (u32(d, dims + 4) >> 16);
                    if (w > 0 && h > 0 && info.width == 0) {
                        info.width = w;
                        info.height = h;
                    }
                }
            }
            pos = end;
        }
    }

    private static long u32(byte[] d, int pos) {
        return ((long) (d[pos] & 0xff) << 24) | ((d[pos + 1] & 0xff) << 16)
                | ((d[pos + 2] & 0xff) << 8) | (d[pos + 3] & 0xff);
    }

    private static String type(byte[] d, int pos) {
        return new String(d, pos, 4, ASCII);
    }
}
