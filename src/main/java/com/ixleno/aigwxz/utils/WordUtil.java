/*
 * Extracts the plain text of a Word file at a filesystem path with Apache POI. readWordDoc handles
 * the binary .doc format by opening a POIFS container and reading it as an HWPFDocument.
 * readWordDocx handles .docx through XWPFDocument and XWPFWordExtractor. Both print any
 * exception's stack trace and then return an empty string. As a result, a caller cannot tell a
 * failed read from a document with no text.
 */
package com.ixleno.aigwxz.utils;

import java.io.FileInputStream;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class WordUtil {
    /**
     * 读取Word内容(支持doc格式)
     *
     * @param fileUri
     * @return
     */
    public static String readWordDoc(final String fileUri) {
        try {
            FileInputStream fis = new FileInputStream(fileUri);
            POIFSFileSystem pfs = new POIFSFileSystem(fis);
            HWPFDocument hwpf = new HWPFDocument(pfs);
            String wordDoc = hwpf.getText().toString();
            return wordDoc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 读取Word内容（支持docx格式）
     *
     * @param fileUri
     * @return
     */
    public static String readWordDocx(final String fileUri) {
        try {
            FileInputStream fis = new FileInputStream(fileUri);
            XWPFDocument document = new XWPFDocument(fis);
            XWPFWordExtractor extractor2 = new XWPFWordExtractor(document);
            String wordDocx = extractor2.getText();
            return wordDocx;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
