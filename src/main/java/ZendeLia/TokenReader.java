package ZendeLia;

/**
 * Reads SQL text as tokens: words of letters, digits, _, @, $ and #; text in '', "" or []; any
 * other character alone. Blanks separate tokens. At the end, peek gives an empty token.
 */
public final class TokenReader
{
	private final String text;

	private int pos;

	public TokenReader(String text)
	{
		this.text = text;
	}

	public Token peek()
	{
		int start = pos;
		while (start < text.length() && Character.isWhitespace(text.charAt(start)))
		{
			start++;
		}
		if (start == text.length())
		{
			return new Token("", false);
		}
		return new Token(text.substring(start, end(start)), isWordChar(text.charAt(start)));
	}

	public void advance()
	{
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
		{
			pos++;
		}
		if (pos < text.length())
		{
			pos = end(pos);
		}
	}

	private int end(int start)
	{
		char c = text.charAt(start);
		if (c == '\'' || c == '"' || c == '[')
		{
			int close = text.indexOf(c == '[' ? ']' : c, start + 1);
			return close < 0 ? text.length() : close + 1;
		}
		int i = start + 1;
		while (isWordChar(c) && i < text.length() && isWordChar(text.charAt(i)))
		{
			i++;
		}
		return i;
	}

	private static boolean isWordChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '$' || c == '#';
	}
}
