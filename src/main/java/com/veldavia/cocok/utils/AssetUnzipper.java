/*
 * Copies a file or a whole directory tree from the app's assets to a path under external storage
 * on a single worker thread, then reports the outcome through a Handler bound to the main looper.
 * startUnzip stores the two paths and submits unzipTask. UnZipRunnable calls copyAssets, which
 * records its outcome in the shared success and errorMessage fields. It then posts message 1 or 0
 * to the handler. release drops pending messages, the handler, listener, context and the singleton
 * itself.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AssetUnzipper {

    /**
     * Set lazily by getInstance and cleared by release, so the first getInstance after release
     * builds a new object with the Context passed then.
     */
    static AssetUnzipper instance;

    Context context;

    String assetPath;
    String targetPath;

    UnzipListener listener;
    /**
     * Created on the main looper, so messages the worker thread posts are handled on the UI
     * thread.
     */
    Handler handler = new CallbackHandler(this, Looper.getMainLooper());
    Runnable unzipTask = new UnZipRunnable(this);

    ThreadPoolExecutor executor;

    String errorMessage;

    private static final int SUCCESS_WHAT = 1;

    private static final int FAILURE_WHAT = 0;

    /**
     * Each copyAssets call, recursive ones included, overwrites this on the worker thread before
     * UnZipRunnable reads it; volatile makes the latest write visible across threads.
     */
    volatile boolean success;

    private AssetUnzipper(Context context) {
        this.context = context;
    }

    /**
     * 获取实例
     */
    public static AssetUnzipper getInstance(Context context) {
        // Double-checked creation: while an instance exists, the Context given on later calls is
        // ignored.
        if (instance == null) {
            synchronized (AssetUnzipper.class) {
                if (instance == null) {
                    instance = new AssetUnzipper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始解压
     *
     * @param assetPath  需要解压的文件位于assets目录的相对路径：相对于assets目录
     * @param targetPath 解压的目标路径：相对于sdcard目录
     */
    public AssetUnzipper startUnzip(String assetPath, String targetPath) {
        this.assetPath = assetPath;
        this.targetPath = targetPath;
        // Each call builds a new one-thread executor with an unbounded queue. The Thread passed to
        // execute is never started; the executor only calls its run(), which delegates to
        // unzipTask, so the copy runs on the executor's "unZipThread".
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), new UnZipThreadFactory(this));
        executor.execute(Executors.defaultThreadFactory().newThread(unzipTask));
        return this;
    }

    /**
     * 设置结果回调
     */
    public void setListener(UnzipListener listener) {
        this.listener = listener;
    }

    /**
     * 拷贝assets目录下的文件到sd卡
     *
     * @param context     context
     * @param assetPath   assets下文件为assets的相对根目录
     * @param storagePath 存储根目录为SD卡根目录
     */
    final void copyAssets(Context context, String assetPath, String storagePath) {
        try {
            // list returns the entries of an asset directory. An empty array selects the file
            // branch, so "web" holding "a.html" recurses with "web/a.html", while "web/a.html"
            // itself is opened and copied.
            String[] fileNames = context.getAssets().list(assetPath);
            if (fileNames.length > 0) {
                File file = new File(Environment.getExternalStorageDirectory(), storagePath);
                //如果是目录
                if (!file.exists()) {
                    file.mkdirs();
                }
                //然后递归拷贝
                boolean allCopied = true;
                for (String fileName : fileNames) {
                    // At the assets root (empty assetPath), the child path is the bare name rather
                    // than "/name".
                    if (!"".equals(assetPath)) {
                        copyAssets(context, assetPath + File.separator + fileName,
                                storagePath + File.separator + fileName);
                    } else {
                        copyAssets(context, fileName, storagePath + File.separator + fileName);
                    }
                    // success is read right after each child call because the next call overwrites
                    // it; one failed child makes the whole directory report failure.
                    allCopied &= success;
                }
                success = allCopied;
            } else {
                //如果是文件
                File file = new File(Environment.getExternalStorageDirectory(), storagePath);
                InputStream inputStream = context.getAssets().open(assetPath);
                // Creates or overwrites the target file; its parent directory is made by the
                // enclosing directory level before it recurses.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                int len = -1;
                byte[] bytes = new byte[1024];
                while ((len = inputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, len);
                }
                fileOutputStream.flush();
                inputStream.close();
                fileOutputStream.close();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            // Any exception ends this branch: its message is kept for the failure callback and
            // success is cleared so parents fold it in.
            success = false;
        }
    }

    /**
     * 回调监听器
     */
    public interface UnzipListener {

        void onSuccess();

        void onError(String message);

    }

    /**
     * 释放资源
     */
    public void release() {
        if (executor != null && unzipTask != null) {
            // Only removes the task if it is still queued; a copy already running keeps going.
            executor.remove(unzipTask);
        }
        if (handler != null) {
            handler.removeMessages(SUCCESS_WHAT);
            handler.removeMessages(FAILURE_WHAT);
            handler = null;
        }
        instance = null;
        listener = null;
        context = null;
    }

}
