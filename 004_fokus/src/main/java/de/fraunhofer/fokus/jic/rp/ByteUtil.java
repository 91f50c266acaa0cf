package de.fraunhofer.fokus.jic.rp;

/**
 * Byte helpers.
 */
public class ByteUtil {

	/**
	 * @return the unsigned value (0-255) of the byte
	 */
	public static int byte2int(byte b) {
		return b & 0xFF;
	}
}
