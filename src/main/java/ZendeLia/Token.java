package ZendeLia;

/**
 * A token of SQL text: a word, a quoted name or string, a symbol, or the end of the text (empty).
 */
public final class Token
{
	private final String text;

	private final boolean word;

	Token(String text, boolean word)
	{
		this.text = text;
		this.word = word;
	}

	/**
	 * Whether this is the given keyword, case ignored; quoted text is never a keyword.
	 */
	public boolean isKeyword(String keyword)
	{
		return word && text.equalsIgnoreCase(keyword);
	}
}
