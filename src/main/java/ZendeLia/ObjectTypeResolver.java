/*
 * Reads an optional object-kind keyword from a token stream. parse peeks at the next token and
 * consumes it only when it is TABLE, FUNCTION or PROCEDURE, and otherwise leaves it for the caller
 * with the type left at TABLE.
 */
package ZendeLia;

final class ObjectTypeResolver
{
	private final TokenReader source;

	/**
	 * Also the result when no keyword is present or parse is never called.
	 */
	private ObjectType type = ObjectType.TABLE;

	public ObjectTypeResolver(TokenReader source)
	{
		this.source = source;
	}

	// consumes an optional TABLE, FUNCTION or PROCEDURE keyword
	public void parse() throws Exception
	{
		Token token = this.source.peek();

		if (token.isKeyword("TABLE"))
		{
			this.type = ObjectType.TABLE;
			this.source.advance();
		}
		else if (token.isKeyword("FUNCTION"))
		{
			this.type = ObjectType.FUNCTION;
			this.source.advance();
		}
		else if (token.isKeyword("PROCEDURE"))
		{
			this.type = ObjectType.PROCEDURE;
			this.source.advance();
		}
	}

	public ObjectType getType()
	{
		return type;
	}
}
