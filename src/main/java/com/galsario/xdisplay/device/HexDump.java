/*
 * Formats part of a byte array as text, sixteen bytes per line, with separators between bytes.
 */
package com.galsario.xdisplay.device;

public class HexDump
{
    public static final String HEX_BYTE_FORMAT = "";

    public static String toHexString(byte[] data, int offset, int length)
    {
        // Clamps the length to the bytes left after offset; for example, length 40 on a 32-byte
        // array at offset 8 prints 24 bytes.
        int len = Math.min(length, data.length - offset);

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < len; i++ )
        {
            result.append(String.format(HEX_BYTE_FORMAT, data[offset + i]));
            // Every sixteenth byte is followed by a newline and the others by a space; trim
            // removes the trailing one.
            if ((i + 1) % 16 == 0)
                result.append("\n");
            else
                result.append(" ");
        }

        return result.toString().trim();
    }
}
