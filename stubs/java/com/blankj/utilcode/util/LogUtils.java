/* Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode), not served by Maven Central:
 * LogUtils, a logger with a global configuration. Renamed members as the app's code calls them:
 * f() = getConfig(); b(Object...) = d(Object...) (debug log). Config setters (renamed):
 * e(boolean) logSwitch, b(boolean) consoleSwitch, d(boolean) logHeadSwitch,
 * c(boolean) log2FileSwitch, a(boolean) borderSwitch, f(boolean) singleTagSwitch,
 * c(String) globalTag, a(String) dir, b(String) filePrefix, a(int) consoleFilter,
 * b(int) fileFilter, d(int) stackDeep, e(int) stackOffset, c(int) saveDays,
 * a(H.b_2) addFormatter. */
package com.blankj.utilcode.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogUtils {

    public static final int V = Log.VERBOSE;
    public static final int D = Log.DEBUG;
    public static final int I = Log.INFO;
    public static final int W = Log.WARN;
    public static final int E = Log.ERROR;
    public static final int A = Log.ASSERT;

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    /** getConfig(). */
    public static Config f() {
        return CONFIG;
    }

    /** d(Object...): logs at debug level. */
    public static void b(Object... contents) {
        log(D, CONFIG.globalTag, contents);
    }

    public static void log(int level, String tag, Object... contents) {
        Config c = CONFIG;
        if (!c.logSwitch || (!c.consoleSwitch && !c.log2FileSwitch)) {
            return;
        }
        if (level < c.consoleFilter && level < c.fileFilter) {
            return;
        }
        // A blank tag becomes the fixed "LogUtils" here. The real LogUtils uses the calling
        // class's file name as the tag instead.
        String useTag = tag == null || tag.isEmpty() ? "LogUtils" : tag;
        StringBuilder body = new StringBuilder();
        if (c.logHeadSwitch) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            int from = Math.min(stack.length, 2 + c.stackOffset);
            int to = Math.min(stack.length, from + Math.max(1, c.stackDeep));
            for (int i = from; i < to; i++) {
                StackTraceElement e = stack[i];
                body.append(e.getClassName()).append('.').append(e.getMethodName())
                        .append('(').append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
            }
        }
        if (contents == null) {
            body.append("null");
        } else if (contents.length == 1) {
            body.append(format(contents[0]));
        } else {
            for (int i = 0; i < contents.length; i++) {
                body.append("args[").append(i).append("] = ").append(format(contents[i])).append('\n');
            }
        }
        String text = body.toString();
        if (c.borderSwitch) {
            text = "┌────────────────────────\n" + text + "\n└────────────────────────";
        }
        if (c.consoleSwitch && level >= c.consoleFilter) {
            // The whole text goes to Log.println in one call. The real LogUtils splits text longer
            // than about 4000 characters into several entries, because logcat cuts long entries
            // off.
            Log.println(level, useTag, text);
        }
        if (c.log2FileSwitch && level >= c.fileFilter) {
            // The file is written synchronously on the calling thread here. The real LogUtils
            // writes its log files on a background executor.
            writeToFile(level, useTag, text);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String format(Object content) {
        if (content == null) {
            return "null";
        }
        for (H.b_2 formatter : CONFIG.formatters) {
            Class<?> type = formattedType(formatter);
            if (type != null && type.isInstance(content)) {
                return formatter.a(content);
            }
        }
        return content.toString();
    }

    private static Class<?> formattedType(H.b_2<?> formatter) {
        for (Class<?> k = formatter.getClass(); k != null; k = k.getSuperclass()) {
            for (Type t : k.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == H.b_2.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
        }
        return null;
    }

    private static void writeToFile(int level, String tag, String text) {
        Config c = CONFIG;
        String dir = c.dir;
        if (dir == null || dir.isEmpty()) {
            if (!Utils.isInitialized()) {
                return;
            }
            dir = new File(Utils.getApp().getFilesDir(), "log").getPath();
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String prefix = c.filePrefix == null || c.filePrefix.isEmpty() ? "util" : c.filePrefix;
        File file = new File(folder, prefix + "-" + day + ".txt");
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        FileWriter w = null;
        try {
            w = new FileWriter(file, true);
            w.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - 2))) + "/" + tag + " " + text + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    public static final class Config {
        boolean logSwitch = true;
        boolean consoleSwitch = true;
        String globalTag = "";
        boolean logHeadSwitch = true;
        boolean log2FileSwitch = false;
        String dir;
        String filePrefix = "util";
        boolean borderSwitch = true;
        boolean singleTagSwitch = true;
        int consoleFilter = V;
        int fileFilter = V;
        int stackDeep = 1;
        int stackOffset = 0;
        /**
         * Only stored and printed by toString. The real LogUtils deletes log files older than this
         * many days, which this stub never does.
         */
        int saveDays = -1;
        final List<H.b_2<?>> formatters = new ArrayList<H.b_2<?>>();

        Config() {
        }

        public Config e(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config b(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config c(String globalTag) {
            this.globalTag = globalTag == null ? "" : globalTag;
            return this;
        }

        public Config d(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config c(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config a(String dir) {
            this.dir = dir;
            return this;
        }

        public Config b(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config a(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config f(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config a(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config b(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config d(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config e(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config c(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        public <T> Config a(H.b_2<T> formatter) {
            if (formatter != null) {
                formatters.add(formatter);
            }
            return this;
        }

        @Override
        public String toString() {
            return "switch: " + logSwitch
                    + "\nconsole: " + consoleSwitch
                    + "\ntag: " + (globalTag.isEmpty() ? "null" : globalTag)
                    + "\nhead: " + logHeadSwitch
                    + "\nfile: " + log2FileSwitch
                    + "\ndir: " + dir
                    + "\nfilePrefix: " + filePrefix
                    + "\nborder: " + borderSwitch
                    + "\nsingleTag: " + singleTagSwitch
                    + "\nconsoleFilter: " + "VDIWEA".charAt(Math.max(0, Math.min(5, consoleFilter - 2)))
                    + "\nfileFilter: " + "VDIWEA".charAt(Math.max(0, Math.min(5, fileFilter - 2)))
                    + "\nstackDeep: " + stackDeep
                    + "\nstackOffset: " + stackOffset
                    + "\nsaveDays: " + saveDays
                    + "\nformatter: " + formatters;
        }
    }
}
