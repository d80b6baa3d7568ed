package ZendeLia;

/**
 * Options of a sheet cursor. With ignoreErrors, cells holding a calculation error read as their
 * text instead of failing.
 */
public class CursorOptions {
	public boolean ignoreErrors;
}
