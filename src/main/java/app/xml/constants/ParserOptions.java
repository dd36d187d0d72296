/*
 * Declares fifteen distinct option bits, the powers of two from 1 through 16384, so any
 * combination fits in the low fifteen bits of an int.
 */
package app.xml.constants;

public interface ParserOptions {
	int OPTION_2048 = 2048;
	int OPTION_4096 = 4096;
	int OPTION_8192 = 8192;
	int OPTION_16384 = 16384;
	int OPTION_128 = 128;
	int OPTION_32 = 32;
	int OPTION_4 = 4;
	int OPTION_2 = 2;
	int OPTION_64 = 64;
	int OPTION_8 = 8;
	int OPTION_512 = 512;
	int OPTION_256 = 256;
	int OPTION_1 = 1;
	int OPTION_16 = 16;
	int OPTION_1024 = 1024;
}
