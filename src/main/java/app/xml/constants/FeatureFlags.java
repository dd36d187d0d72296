/*
 * Defines int flags that are each a distinct power of two, so they combine with bitwise OR into
 * one mask and are tested with AND; as compile-time constants, callers inline their values.
 */
package app.xml.constants;

public interface FeatureFlags {
	int BIT_256 = 256;
	int BIT_32 = 32;
	int BIT_65536 = 65536;
	int BIT_131072 = 131072;
	int BIT_8192 = 8192;
	int BIT_512 = 512;
	int BIT_2048 = 2048;
	int BIT_2 = 2;
	int BIT_16 = 16;
	int BIT_33554432 = 33554432;
	int BIT_4096 = 4096;
	int BIT_1 = 1;
	int BIT_8 = 8;
	int BIT_524288 = 524288;
	int BIT_2097152 = 2097152;
	int BIT_262144 = 262144;
	int BIT_16777216 = 16777216;
	int BIT_8388608 = 8388608;
	int BIT_4 = 4;
	int BIT_4194304 = 4194304;
	int BIT_16384 = 16384;
	int BIT_1024 = 1024;
}
