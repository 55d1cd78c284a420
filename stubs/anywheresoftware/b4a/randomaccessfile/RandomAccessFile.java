package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the B4A RandomAccessFile library. WriteObject writes the object in Java
 * serialization, gzipped when compress is set; the server stand-in reads that format.
 * Each write and read moves CurrentPosition to its end.
 */
public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	public void WriteObject(Object o, boolean compress, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		OutputStream out = compress ? new GZIPOutputStream(bytes) : bytes;
		try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
			objects.writeObject(o);
		}
		file.seek(position);
		file.write(bytes.toByteArray());
		CurrentPosition = position + bytes.size();
	}

	public int ReadBytes(byte[] buffer, int offset, int length, long position) throws IOException {
		file.seek(position);
		int n = file.read(buffer, offset, length);
		CurrentPosition = position + n;
		return n;
	}

	public void Close() throws IOException {
		file.close();
	}
}
