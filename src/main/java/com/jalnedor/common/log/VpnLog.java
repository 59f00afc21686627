/*
 * Logging front end that writes each message to Android's Log and also into TXLogImpl. Debug lines
 * are formatted here and added to TXLogImpl's queue. Error lines, with an optional stack trace,
 * are passed to TXLogImpl.logE with the process and thread ids.
 */
package com.jalnedor.common.log;

import android.os.Looper;
import android.util.Log;

import coil.util._Collections;

import java.io.File;

import kotlin.io.FilesKt;

public abstract class VpnLog {

    public static boolean hasInit = false;

    public static final boolean isRecord = true;

    public static final File logsDir;

    static {
        // Resolves a "logs" folder under the app's cache directory when the class is loaded.
        logsDir = FilesKt.resolve(_Collections.getAppContext().getCacheDir(), "logs");
    }

    public static void d(String tag, String msg) {
        if (isRecord && TXLog.logImp != null) {
            // A null message becomes an empty string before it reaches both Log.d and the queued
            // line.
            if (msg == null) {
                msg = "";
            }
            Log.d(tag, msg);
            int myPid = android.os.Process.myPid();
            long id = Thread.currentThread().getId();
            Looper.getMainLooper().getThread().getId();
            long currentTimeMillis = System.currentTimeMillis();
            // refresh the cached log time when it is due
            if (currentTimeMillis >= TXLogImpl.nextSecondMinuteTime) {
                TXLogImpl.checkNextMinuteTime(currentTimeMillis);
            }
            // Fields are joined with "|" in the order time, level marker, pid, thread id, tag,
            // message, and the line ends with a newline. For example, pid 1234 on thread 2 with
            // tag Net and message ok gives time|marker|1234|2|Net|ok.
            StringBuilder builder = new StringBuilder();
            builder.append(TXLogImpl.logTime);
            builder.append("|");
            builder.append(TXLogImpl.stringValueOf(5));
            builder.append("|");
            builder.append(myPid);
            builder.append("|");
            builder.append(id);
            builder.append("|");
            builder.append(tag);
            builder.append("|");
            builder.append(msg);
            String line = builder.append("\n").toString();
            // Any exception from the enqueue is dropped, so a failed add does not reach the
            // caller.
            try {
                TXLogImpl.logDeque.add(line);
            } catch (Exception e) {
            }
        }
    }

    public static void e(String tag, String msg) {
        if (isRecord) {
            TXLogImpl logImp = TXLog.logImp;
            if (logImp != null) {
                if (msg == null) {
                    msg = "";
                }
                Log.e(tag, msg);
                int myPid = android.os.Process.myPid();
                long id = Thread.currentThread().getId();
                Looper.getMainLooper().getThread().getId();
                logImp.logE(tag, myPid, id, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (isRecord) {
            TXLogImpl logImp = TXLog.logImp;
            if (logImp != null) {
                if (msg == null) {
                    msg = "";
                }
                Log.e(tag, msg, throwable);
                // The stack trace follows the message after a newline, so the file entry holds
                // both while Log.e gets them separately.
                String fullMsg = msg + "\n" + Log.getStackTraceString(throwable);
                int myPid = android.os.Process.myPid();
                long id = Thread.currentThread().getId();
                Looper.getMainLooper().getThread().getId();
                logImp.logE(tag, myPid, id, fullMsg);
            }
        }
    }
}
