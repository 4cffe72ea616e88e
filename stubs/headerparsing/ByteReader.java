// Stands in for a library internal (renamed in this tree): called members only, no work.
package headerparsing;

public interface ByteReader {
    short readUnsignedByte() throws EndOfBufferException;

    int readUnsignedShort() throws EndOfBufferException;

    long skipBytes(long count);
}
