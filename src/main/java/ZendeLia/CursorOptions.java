package ZendeLia;

/**
 * Options of a sheet cursor. With ignoreErrors, a cell holding a calculation error such as
 * #DIV/0! reads as empty.
 */
public class CursorOptions {
	public boolean ignoreErrors;
}
