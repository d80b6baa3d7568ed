package ZendeLia;

/**
 * The error of a crypto provider's catalog lookups.
 */
public class ProviderException extends java.security.ProviderException
{
}
