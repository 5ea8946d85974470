/* Stand-in support for the Aliyun short-video stand-ins: not a copy of any library. The project
 * file the recorder stand-in writes and the composer stand-in reads: JSON naming the recorded clip
 * and its size. */
package standin.sdks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SvideoProject {
    public String videoPath;
    public int width;
    public int height;
    public long durationMs;

    public void write(File file) throws IOException {
        JSONObject json = new JSONObject();
        json.put("videoPath", videoPath);
        json.put("width", width);
        json.put("height", height);
        json.put("durationMs", durationMs);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(json.toJSONString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** The project in file, or null when the file is missing or not a project. */
    public static SvideoProject read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            JSONObject json = JSON.parseObject(out.toString("UTF-8"));
            if (json == null || json.getString("videoPath") == null) {
                return null;
            }
            SvideoProject p = new SvideoProject();
            p.videoPath = json.getString("videoPath");
            p.width = json.getIntValue("width");
            p.height = json.getIntValue("height");
            p.durationMs = json.getLongValue("durationMs");
            return p;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
