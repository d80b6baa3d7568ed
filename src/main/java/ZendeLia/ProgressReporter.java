package ZendeLia;

/**
 * Receives the progress that ThrottledInputStream reports, already scaled into its range.
 */
interface ProgressReporter
{
	void setProgress(int value);
}
