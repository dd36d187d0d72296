/*
 * Holds shared constants as implicitly public static final interface fields: names of the XML
 * declaration's version, encoding and standalone attributes, their literal values, and integer
 * marks.
 */
package app.xml.constants;

public interface ConfigStore {
	int MARK_256 = 256;
	int ZERO_VALUE = 0;
	String EMPTY_TEXT_1 = "";
	String EMPTY_TEXT_2 = "";
	String EMPTY_TEXT_3 = "";
	int MARK_272 = 272;
	String VALUE_NO = "no";
	String ATTR_VERSION = "version";
	String VERSION_1_1 = "1.1";
	String EMPTY_TEXT_4 = "";
	String ATTR_ENCODING = "encoding";
	String VERSION_1_0 = "1.0";
	int MARK_1114111 = 1114111;
	String ATTR_STANDALONE = "standalone";
	String EMPTY_TEXT_5 = "";
	String VALUE_YES = "yes";
}
