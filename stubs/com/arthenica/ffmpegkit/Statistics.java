// Stand-in for FFmpegKit's encoding statistics: real, read from ffmpeg's progress line ("frame= .. fps= .. size= .. time= .. bitrate= .. speed=").
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {

    private static final Pattern PAIR = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private long sessionId;
    private int videoFrameNumber;
    private float videoFps;
    private float videoQuality;
    private long size;
    private double time;
    private double bitrate;
    private double speed;

    /** Null when the line is no progress line. */
    static Statistics parse(long sessionId, String line) {
        if (!line.contains("time=") || !(line.startsWith("frame=") || line.startsWith("size="))) {
            return null;
        }
        Statistics s = new Statistics();
        s.sessionId = sessionId;
        Matcher m = PAIR.matcher(line);
        while (m.find()) {
            String value = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame": s.videoFrameNumber = Integer.parseInt(value); break;
                    case "fps": s.videoFps = Float.parseFloat(value); break;
                    case "q": s.videoQuality = Float.parseFloat(value); break;
                    case "size": s.size = parseSize(value); break;
                    case "time": s.time = parseTime(value); break;
                    case "bitrate": s.bitrate = Double.parseDouble(value.replace("kbits/s", "")); break;
                    case "speed": s.speed = Double.parseDouble(value.replace("x", "")); break;
                    default: break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" and the like leave the field at 0
            }
        }
        return s;
    }

    /** "1024kB" / "1KiB" → bytes. */
    private static long parseSize(String value) {
        String digits = value.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits) * (value.toLowerCase().contains("k") ? 1024 : 1);
    }

    /** "HH:MM:SS.ss" → milliseconds. */
    private static double parseTime(String value) {
        String[] parts = value.split(":");
        if (parts.length != 3) {
            return 0;
        }
        boolean negative = parts[0].startsWith("-");
        double seconds = Math.abs(Integer.parseInt(parts[0])) * 3600 + Integer.parseInt(parts[1]) * 60
                + Double.parseDouble(parts[2]);
        return (negative ? -seconds : seconds) * 1000;
    }
}
