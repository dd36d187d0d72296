/*
 * Maps a conversion tool type to the request URL, the target type name and the extension of the
 * output file.
 */
package com.ixleno.aigwxz.api;

/**
 * The document conversion kinds, keyed by the tool type that FormatConversionActivity receives as
 * "key": 0 PDF→Excel, 1 PDF→PPT, 2 PDF→图片, 3 PDF→Word, 5 PPT→PDF, 6 →图片, 7 图片→PDF, 8 PPT→Word,
 * 9 Word→PPT, 10 Word→PDF.
 */
public class PdfUtils {

    public static final String CONVERT_API_URL = "https://api.docconvert.example/convert/";

    /**
     * URL of a conversion command: the code goes into c, as in the other encrypted clients.
     */
    public static String buildApiUrl(int code) {
        // The code is appended as the c parameter, followed by the fixed v and a parameters, so
        // code 7 yields CONVERT_API_URL plus c=7 and those two.
        return CONVERT_API_URL + "c=" + code + "&v=4&a=andmbdq";
    }

    /**
     * Name of the target format of a conversion type, sent as the type of the conversion.
     */
    public static String getDocTypeName(int type) {
        // Types with the same target share a name, so 1 and 9 both give ppt. Every type not listed
        // here falls back to pdf, including 5, 7 and 10 and unknown values such as 4.
        switch (type) {
            case 0:
                return "excel";
            case 1:
            case 9:
                return "ppt";
            case 2:
            case 6:
                return "img";
            case 3:
            case 8:
                return "word";
            default:
                return "pdf";
        }
    }

    /**
     * File extension of the file a conversion type produces.
     */
    public static String getFileExtension(int type) {
        // The cases match getDocTypeName one for one, so type 2 gives img there and png here, and
        // any unlisted type gives pdf in both.
        switch (type) {
            case 0:
                return "xlsx";
            case 1:
            case 9:
                return "pptx";
            case 2:
            case 6:
                return "png";
            case 3:
            case 8:
                return "docx";
            default:
                return "pdf";
        }
    }
}
