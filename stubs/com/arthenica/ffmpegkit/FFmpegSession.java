// Stand-in for FFmpegKit's session: real, one run of Debian's ffmpeg program with its state, exit code and output.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {

    private static final AtomicLong IDS = new AtomicLong(1);

    private final long sessionId = IDS.getAndIncrement();
    private final String[] arguments;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final StringBuilder output = new StringBuilder();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;

    FFmpegSession(String[] arguments, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    /** Runs ffmpeg to its end on the calling thread. */
    void run() {
        state = SessionState.RUNNING;
        String[] command = new String[arguments.length + 1];
        command[0] = "ffmpeg";
        System.arraycopy(arguments, 0, command, 1, arguments.length);
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // no console input, as in the library: an overwrite prompt is answered "no"
            process.getOutputStream().close();
            if (cancelled) {
                process.destroy();
            }
            readLines(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            int exit = process.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
            state = SessionState.COMPLETED;
        } catch (IOException | RuntimeException | InterruptedException e) {
            if (cancelled) {
                // destroying the process closes its output under the reader
                returnCode = new ReturnCode(ReturnCode.CANCEL);
                state = SessionState.COMPLETED;
                return;
            }
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            returnCode = new ReturnCode(1);
            state = SessionState.FAILED;
        }
    }

    /** ffmpeg ends its progress lines with '\r', the others with '\n'. */
    private void readLines(Reader reader) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\n' || c == '\r') {
                onLine(line.toString().trim());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        onLine(line.toString().trim());
    }

    private void onLine(String line) {
        if (line.isEmpty()) {
            return;
        }
        synchronized (output) {
            output.append(line).append('\n');
        }
        if (logCallback != null) {
            logCallback.apply(new Log(line));
        }
        Statistics statistics = Statistics.parse(sessionId, line);
        if (statistics != null && statisticsCallback != null) {
            statisticsCallback.apply(statistics);
        }
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything ffmpeg printed. */
    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** getAllLogsAsString */
    public String IL丨L() {
        return getOutput();
    }
}
