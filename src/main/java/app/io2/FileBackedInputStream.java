/*
 * Makes a forward-only source readable at any offset by copying it lazily into a temporary file.
 * Each read computes the end offset it needs, calls bufferUpTo to pull source bytes into the file
 * up to that offset, and then serves the bytes from the file at position; seek only moves
 * position, so rereading earlier data never touches the source again. The DataInput readers build
 * on read and readFully and decode multi-byte values through byteOrder. After close, ensureOpen
 * makes seek and the read methods throw IOException.
 */
package app.io2;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Input stream that copies what it reads from the source into a temporary file,
 * so that it can be read again at any position.
 */
public class FileBackedInputStream extends InputStream implements DataInput {
	public File tempFile;
	public RandomAccessFile tempFileAccess;
	public java.io.InputStream source;
	/**
	 * Offset of the next byte to hand out; seek may set it past bufferedLength, and the next read
	 * then copies the gap from the source.
	 */
	public long position;
	/**
	 * Count of source bytes already copied into tempFile; it only grows and marks where the next
	 * copy is appended.
	 */
	public long bufferedLength;
	/**
	 * Set once the source returns -1; bufferUpTo then stops reading the source and reports
	 * bufferedLength as the reachable end.
	 */
	public boolean eof;

	public byte[] buffer;

	/**
	 * Upper bound on the bytes requested from the source in one read call during bufferUpTo.
	 */
	public int bufferSize;

	public boolean closed;

	/**
	 * Decides how readShort, readInt and readLong, and the readers built on them, turn raw bytes
	 * into numbers.
	 */
	public ByteOrderDecoder byteOrder = ByteOrders.DEFAULT;

	public FileBackedInputStream(InputStream source, int bufferSize) throws IOException {
		super();
		this.source = source;
		this.bufferedLength = 0;
		this.position = 0;
		this.eof = false;
		this.bufferSize = bufferSize;
		this.buffer = new byte[bufferSize];
		this.tempFile = File.createTempFile("cafe-FCRAIS-", ".tmp");
		// Also marked for deletion at JVM exit, in addition to the delete in close.
		this.tempFile.deleteOnExit();
		this.tempFileAccess = new RandomAccessFile(tempFile, "rw");
	}
	
	public void ensureOpen() throws IOException
	{
		if (this.closed)
			throw new IOException("Stream closed");
	}
	
	public void finalize() throws Throwable 
	{
		super.finalize();
		this.close();
	}

	@Override
	public final boolean readBoolean() throws IOException {
		int temp = this.read();
		if (temp < 0)
			throw new EOFException();
		return temp != 0;
	}

	@Override
	public final byte readByte() throws IOException {
		int temp = this.read();
		if (temp < 0)
			throw new EOFException();
		return (byte) temp;
	}

	@Override
	public final char readChar() throws IOException {
		// Masks the decoded short to 16 unsigned bits, so a short of -1 becomes the char 0xFFFF.
		return (char) (readShort() & 0xffff);
	}

	@Override
	public final double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	@Override
	public final float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	@Override
	public final void readFully(byte b[]) throws IOException {
		readFully(b, 0, b.length);
	}

	@Override
	public final int readInt() throws IOException {
		byte[] data = new byte[4];
		readFully(data);
		return byteOrder.toInt(data, 0);
	}

	public final String readLine() {
		throw new UnsupportedOperationException("readLine is not supported by RandomAccessInputStream.");
	}

	@Override
	public final long readLong() throws IOException {
		byte[] data = new byte[8];
		readFully(data);
		return byteOrder.toLong(data, 0);
	}

	@Override
	public final short readShort() throws IOException {
		byte[] data = new byte[2];
		readFully(data);
		return byteOrder.toShort(data, 0);
	}

	public final String readUTF() throws IOException {
		// DataInputStream reads the two-byte length and the bytes through this stream, decoding
		// that length big-endian whatever byteOrder says.
		return new DataInputStream(this).readUTF();
	}

	@Override
	public final int readUnsignedByte() throws IOException {
		int result = this.read();
		if (result < 0)
			throw new EOFException();
		return result;
	}

	@Override
	public final int readUnsignedShort() throws IOException {
		int result = this.readShort() & 0xffff;
		return result;
	}

	@Override
	public int skipBytes(int n) throws IOException {
		if (n <= 0)
			return 0;
		// InputStream.skip reads and discards through read, so skipped bytes are also copied into
		// the temporary file and position moves past them.
		return (int) skip(n);
	}

	/**
	 * Copies source data into the temporary file until it holds {@code to} bytes
	 * or the source ends; returns how far the data now reaches.
	 */
	public final long bufferUpTo(long to) throws IOException
	{
		// Data already reaches past to, so nothing is copied; a request equal to bufferedLength
		// falls through and returns to without reading, because toBuffer is zero.
		if(to < bufferedLength)
			return to;
		if(this.eof)
			return this.bufferedLength;

		long toBuffer = to - this.bufferedLength;
		// New bytes are always appended at the end of the copied data, wherever position is.
		this.tempFileAccess.seek(this.bufferedLength);
		int transfer = 0;

		while (toBuffer > 0) {
			// Asks for at most bufferSize bytes; the int cast stays in range because the minimum
			// is no larger than bufferSize.
			transfer = this.source.read(buffer, 0, (int) Math.min(toBuffer, this.bufferSize));
			if(transfer == -1)
			{
				this.eof = true;
				break;
			}

			this.tempFileAccess.setLength(this.tempFileAccess.length() + transfer);
			this.tempFileAccess.write(this.buffer, 0, transfer);
			toBuffer -= transfer;
			this.bufferedLength += transfer;
		}
		
		// A short result signals the end: with bufferedLength 10 and to 20 but only 5 bytes left
		// in the source, eof is set and 15 is returned, which callers compare against to.
		return this.eof ?  this.bufferedLength: to;
	}	
	
	public void close() throws IOException
	{
		if (this.closed)
			return;
		this.tempFileAccess.close();
		this.tempFile.delete();
		this.source.close();
		this.source = null;
		// Set last; ensureOpen checks it, and a repeated close returns early.
		this.closed = true;
	}
	
	public void seek(long newPosition) throws IOException
	{
		this.ensureOpen();
		// Positions beyond the copied data are accepted; they are only checked against the source
		// at the next read.
		if(newPosition < 0)
			throw new IOException("Negtive seek position.");
		this.position = newPosition;
	}
	
	public int read() throws IOException
	{
		this.ensureOpen();
		long to = this.position+1;
		long bufferedTo = this.bufferUpTo(to);
		// For position 4 the byte exists only if data reaches offset 5; the file is sought to 4
		// and position becomes 5.
		if(bufferedTo >= to)
		{
			this.tempFileAccess.seek(this.position++);
			return this.tempFileAccess.read();
		}
		
		return -1;
	}

	public int read(byte b[], int off, int len) throws IOException {
		this.ensureOpen();
		if (b == null)
			throw new NullPointerException();
		else if (off < 0 || len < 0 || off + len > b.length)
			throw new IndexOutOfBoundsException();
		else if (len == 0)
			return 0;
		
		long to = this.position + len;
		long bufferedTo = this.bufferUpTo(to);
		// Serves what is available up to len: position 8, len 10 and data ending at 12 give 4
		// bytes; after a seek past the end of a finished source the difference is zero or
		// negative, and -1 is returned.
		int totalTransfer = (int) Math.min(len, bufferedTo-this.position);
		
		if(totalTransfer > 0)
		{
			this.tempFileAccess.seek(this.position);
			this.tempFileAccess.readFully(b, off, totalTransfer);
			this.position+=totalTransfer;
			return totalTransfer;
		}

		return -1;
	}
	
	@Override
	public void readFully(byte[] b, int offset, int len) throws IOException {
	    int total = 0;
	    while (true) {
	      // read may return fewer bytes than asked, so this loops until len bytes arrive; a -1
	      // becomes EOFException, and len 0 ends after one call returning 0.
	      int result = read(b, offset + total, len - total);
	      if (result < 0)
	        throw new EOFException();
	      total += result;
	      if (total >= len)
	        break;
	    }
	}
}
