/*
 * Wraps an input stream, counts the bytes read and reports progress to a listener under a shared
 * lock. Reports are scaled so that reading totalLength bytes maps startValue onto endValue. A
 * report is sent only after more than reportInterval bytes have been read since the previous one.
 */
package ZendeLia;

import java.io.IOException;
import java.io.InputStream;

class ThrottledInputStream extends InputStream
{
	private InputStream source;
	private long totalLength;
	private int startValue;
	private int endValue;
	private long bytesRead = 0;
	private long lastReported = 0;
	private long reportInterval;
	private Object lock;
	private ProgressReporter listener;

	ThrottledInputStream(InputStream source, long totalLength, int startValue, int endValue, ProgressReporter listener,
			Object lock)
	{
		this.source = source;
		this.totalLength = totalLength;
		this.startValue = startValue;
		this.endValue = endValue;
		this.listener = listener;
		this.lock = lock;
		// Example: 1,000,000 bytes over 0..100 gives an interval of 10,000, about one report per
		// step; if endValue is not above startValue, the interval is 1,000,000 bytes.
		this.reportInterval = endValue > startValue ? this.totalLength / (endValue - startValue) : 1000000;
	}

	// reports progress scaled into the range startValue..endValue; -1 at the end of the stream counts nothing
	private void updateProgress(int read)
	{
		bytesRead += Math.max(read, 0);
		if (bytesRead - lastReported > reportInterval)
		{
			synchronized (lock)
			{
				if (totalLength != 0)
				{
					// Example: 250,000 of 1,000,000 bytes over 0..100 reports 0 +
					// 250000*100/1000000 = 25; with a totalLength of 0 nothing is reported, but
					// lastReported still advances.
					listener.setProgress(startValue + (int) (bytesRead * (endValue - startValue) / totalLength));
				}
				lastReported = bytesRead;
			}
		}
	}

	public int read() throws IOException
	{
		int result = source.read();
		// A single-byte read counts 1, and end of stream counts 0.
		updateProgress(result < 0 ? 0 : 1);

		return result;
	}

	public int read(byte[] b) throws IOException
	{
		int result = source.read(b);
		updateProgress(result);

		return result;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		int result = source.read(b, off, len);
		updateProgress(result);

		return result;
	}

	public long skip(long n) throws IOException
	{
		long result = source.skip(n);
		// Skipped bytes count toward progress without triggering a report, so the next read's
		// report includes them.
		bytesRead += result;

		return result;
	}

	public void close() throws IOException
	{
		source.close();
	}

}
