package ZendeLia;

/**
 * What a BaseParser shares with the package it reads from: the lock that guards the package.
 */
public class ParserContext
{
    public final Object lock;

    public ParserContext(Object lock)
    {
        this.lock = lock;
    }
}
