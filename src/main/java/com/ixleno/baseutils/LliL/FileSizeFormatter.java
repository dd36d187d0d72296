/*
 * Formats a byte count in binary steps of 1024, choosing the unit by size.
 */
package com.ixleno.baseutils.LliL;

import java.util.Locale;

/**
 * File sizes as text.
 */
public class FileSizeFormatter {

    /** Bytes as "512B", "1.50KB", "2.00MB" or "1.00GB". */
    public static String formatFileSize(double bytes) {
        if (bytes < 1024) {
            return String.format(Locale.ROOT, "%.0fB", bytes);
        }
        // 1536 bytes fails the first test and gives 1536 / 1024 = 1.5, printed "1.50KB". Negative
        // counts fall into the B branch.
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", bytes / 1024);
        }
        if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", bytes / (1024 * 1024 * 1024));
    }
}
