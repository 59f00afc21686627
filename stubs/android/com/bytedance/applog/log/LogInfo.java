// Stand-in for ByteDance AppLog's com.bytedance.applog.log.LogInfo (RangersAppLog SDK, not served
// here): a plain log record. The app creates it with the no-arg constructor and writes the
// level, category and time fields.
package com.bytedance.applog.log;

public class LogInfo {
    public int level;
    public int category;
    /** Milliseconds since the epoch. */
    public long time;

    public LogInfo() {
    }

    @Override
    public String toString() {
        return "LogInfo{level=" + level + ", category=" + category + ", time=" + time + "}";
    }
}
