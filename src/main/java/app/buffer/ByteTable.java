/*
 * Reads fields of a table held in a ByteBuffer, where each position is found by adding a stored
 * 32-bit relative offset to the position it was read from. Callers must set buffer and tableOffset
 * before any read, because every method works out its positions from these two fields.
 */
package app.buffer;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public abstract class ByteTable {

    // These are the reusable UTF-8 decoder/charset/CharBuffer, which must be thread locals to be thread safe.
    public static final ThreadLocal<CharsetDecoder> utf8Decoder = new ThreadLocal<CharsetDecoder>() {
        @Override public CharsetDecoder initialValue() {
            return Charset.forName("UTF-8").newDecoder();
        }
    };
    public static final ThreadLocal<Charset> utf8Charset = new ThreadLocal<Charset>() {
        @Override public Charset initialValue() {
            return Charset.forName("UTF-8");
        }
    };
    public static final ThreadLocal<CharBuffer> charBuffer = new ThreadLocal<>();
    public int tableOffset;
    public ByteBuffer buffer;

    public int indirectOffset(int offset) {
        return offset + buffer.getInt(offset);
    }

    public int getOptionalShort(int index) {
        int vtable = tableOffset - buffer.getInt(tableOffset);
        // An index at or past the size held in the vtable's first short gives 0, so a field the
        // table lacks reads as 0.
        return index < buffer.getShort(vtable) ? buffer.getShort(vtable + index) : 0;
    }

    public int vectorDataStart(int vectorOffset) {
        int o = vectorOffset + tableOffset;
        // Adding 4 skips the int length prefix: with tableOffset 100, vectorOffset 4 and 20 stored
        // at 104, the vector sits at 124 and its data starts at 128.
        return o + buffer.getInt(o) + 4;
    }

    public int vectorLength(int vectorOffset) {
        int vectorPos = vectorOffset + tableOffset;
        vectorPos += buffer.getInt(vectorPos);
        return buffer.getInt(vectorPos);
    }
}
