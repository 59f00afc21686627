package com.jalnedor.common.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Writes the log lines that VpnLog queues into one file a day under VpnLog.logsDir, from a
 * background thread.
 */
public final class TXLogImpl {

    /** The time of the current second, as log lines start with it. */
    public static volatile String logTime = "";

    /** When logTime is due to change (the start of the next second), in ms. */
    public static volatile long nextSecondMinuteTime = 0L;

    public static final LinkedBlockingDeque<String> logDeque = new LinkedBlockingDeque<>(5000);

    private static Thread writer;

    public TXLogImpl() {
        startWriter();
    }

    private static synchronized void startWriter() {
        if (writer != null) {
            return;
        }
        writer = new Thread(() -> {
            while (true) {
                try {
                    String line = logDeque.take();
                    File dir = VpnLog.logsDir;
                    dir.mkdirs();
                    File file = new File(dir, getLogFileName(getDateStr(System.currentTimeMillis())));
                    try (FileWriter out = new FileWriter(file, true)) {
                        out.write(line);
                        String next;
                        while ((next = logDeque.poll()) != null) {
                            out.write(next);
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (IOException | RuntimeException e) {
                    // A line that cannot be written is dropped; logging never stops the app.
                }
            }
        }, "TXLog");
        writer.setDaemon(true);
        writer.start();
    }

    public static synchronized void checkNextMinuteTime(long now) {
        logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(now));
        nextSecondMinuteTime = now - now % 1000L + 1000L;
    }

    public static String getDateStr(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
    }

    public static String getLogFileName(String date) {
        return "log_" + date + ".txt";
    }

    /** The letter of a log level: 5 for debug lines, 6 for errors. */
    public static String stringValueOf(int level) {
        switch (level) {
            case 5:
                return "D";
            case 6:
                return "E";
            default:
                return String.valueOf(level);
        }
    }

    public void logE(String tag, int pid, long tid, String msg) {
        long now = System.currentTimeMillis();
        if (now >= nextSecondMinuteTime) {
            checkNextMinuteTime(now);
        }
        logDeque.offer(logTime + "|" + stringValueOf(6) + "|" + pid + "|" + tid + "|" + tag + "|" + msg + "\n");
    }
}
