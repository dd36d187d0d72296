/*
 * Builds an Apache POI XWPFDocument in memory, adds one paragraph per line of text, sets the core
 * properties and writes the whole document to the file in one step. Parent folders are created
 * first; any exception is printed and reported as false.
 */
package com.ixleno.aigwxz.utils;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Optional;

/**
 * Writes a text as a Word (.docx) file, one paragraph a line, with the document's title, author
 * and creation time filled in.
 */
public class DocxWithMetadataUtils {

    /** False when the file could not be written. */
    public static boolean saveDocxWithMetadata(String path, String text) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            // The limit of -1 keeps trailing empty lines, so "a\n" makes two paragraphs, "a" and
            // an empty one. Null text gives one empty paragraph.
            for (String line : (text == null ? "" : text).split("\n", -1)) {
                document.createParagraph().createRun().setText(line);
            }
            // The title is the file name without its extension: works/x.docx gives x.
            document.getProperties().getCoreProperties().setTitle(FileUtil.getFileNameNoEx(file.getName()));
            document.getProperties().getCoreProperties().setCreator("AI写作助手");
            document.getProperties().getCoreProperties().setCreated(Optional.of(new Date()));
            document.write(out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
