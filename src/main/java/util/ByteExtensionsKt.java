/*
 * Reads a signed byte as its unsigned value: masking with 0xFF turns -1 into 255.
 */
package util;

public final class ByteExtensionsKt {


    public static final short toUnsignedShort(final byte $this$toUnsignedShort) {

        return (short) ($this$toUnsignedShort & 0xFF);
    }
}
