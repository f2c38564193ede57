/*
 * Installs itself as the default uncaught-exception handler for the process. Each uncaught
 * throwable is logged with the thread name and package name, then passed to the handler that was
 * in place before. Calling init again while this handler is installed only updates the stored
 * context.
 */
package com.selbeza.shop.creash;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps it from saving itself as the previous handler, which would make uncaughtException
        // call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName() + " ("
                + (mContext != null ? mContext.getPackageName() : "") + ")", ex);
        // With no previous handler the throwable is only logged, and nothing further is done with
        // it here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
