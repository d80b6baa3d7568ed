/*
 * Writes directly to a RandomAccessFile and lets callers record named positions, jump back to one
 * to overwrite earlier bytes, and then return to where they were. The usual order is setMark, more
 * writes, seekToMark to patch, then restoreMarkPosition to continue. finish cuts the file at the
 * current pointer and, when closeOnFinish is set, closes it even if the truncation fails.
 */
package ZendeLia;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

class MarkableFileWriter implements MarkableOutput  {
	
	private boolean closeOnFinish = false;
	
	public void setCloseOnFinish(boolean value) {
		closeOnFinish = value;
	}
	
	public MarkableFileWriter(RandomAccessFile file) {
		this.file = file;
	}
	
	public void writeBytes(byte[] buf, int offset, int len) throws IOException {
		file.write(buf, offset, len);
	}

	public void writeByte(int ch) throws IOException {
		file.write(ch);
	}

	public void flush() throws IOException {
		// Writes directly to the file stream.
	}

	public void finish() throws IOException {
		try {
			// Cutting at the pointer drops any bytes left past it from earlier, longer content.
			file.setLength(file.getFilePointer());
		}
		finally {
			if (closeOnFinish) {
				file.close();
			}
		}
	}

	public void setMark(String markName) throws IOException {
		markNames.add(markName);
		// The offset is stored at the same index in markOffsets as its name in markNames, and both
		// lists stay the same length.
		markOffsets.add(new Long(file.getFilePointer()));
	}

	/**
	 * Names may repeat, and the newest mark with a given name wins. The position is saved even
	 * when no mark matches. Only one saved position exists, so a second seekToMark call overwrites
	 * the first.
	 */
	public boolean seekToMark(String markName) throws IOException {
		// Save the current position so that it can be restored later.
		markPosition = file.getFilePointer();
		// Search the list for matching mark names starting
		// from the end.
		for (int i = markNames.size() - 1;  i >= 0;  --i) {
			if (((String)markNames.get(i)).equals(markName)) {
				file.seek(((Long)markOffsets.get(i)).longValue());
				return true;
			}
		}
		return false;
	}

	public void truncate() throws IOException {
		file.setLength(file.getFilePointer());
	}

	public void restoreMarkPosition() throws IOException {
		file.seek(markPosition);
	}

	public boolean supportsSeek() {
		return true;
	}
	
	private RandomAccessFile file;
	long   markPosition = 0;
	Vector markNames = new Vector();
	Vector markOffsets = new Vector();
}
