// Stand-in for FFmpegKit's log callback.
package com.arthenica.ffmpegkit;

public interface LogCallback {

    void apply(Log log);
}
