package ZendeLia;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Base of the streaming XML handlers. Its delegate reads the source (a UTF-8 stream) one chunk at
 * a time into characters(), and the XmlParser events are turned into ContentHandler calls.
 */
abstract class BaseParser implements ContentHandler, ParseHandler
{
    /**
     * Reads the next chunk: isFinished() is true while a chunk was read and false at the end of the
     * source.
     */
    protected class ChunkPump
    {
        private final char[] chunk = new char[8192];

        public boolean isFinished() throws IOException
        {
            int count;
            synchronized(context.lock)
            {
                count = reader.read(chunk, 0, chunk.length);
            }
            if(count <= 0)
            {
                return false;
            }
            characters(chunk, 0, count);
            return true;
        }
    }

    protected final ParserContext context;
    protected final ChunkPump delegate;
    private final Reader reader;

    protected BaseParser(ParserContext context, Object source)
    {
        this.context = context;
        this.reader = new InputStreamReader((InputStream) source, StandardCharsets.UTF_8);
        this.delegate = new ChunkPump();
    }

    /**
     * Closes the source.
     */
    @Override
    public void reset()
    {
        try
        {
            reader.close();
        }
        catch(IOException e)
        {
            // already closed
        }
    }

    @Override
    public void onStartElement(String namespace, String localName, String qName, boolean isEmpty)
    {
        startElement(namespace, localName, qName, isEmpty);
    }

    @Override
    public void onEndElement(String namespace, String localName, String qName, boolean isEmpty)
    {
        endElement(namespace, localName, qName, isEmpty);
    }

    @Override
    public void onDeclaration(String attributeName)
    {
        setAttributeValue(attributeName);
    }

    @Override
    public void onText(String text)
    {
        appendValue(text);
    }

    /**
     * A CDATA section is cell text like any other.
     */
    @Override
    public void onNamespace(String keyword, String body)
    {
        if("CDATA".equals(keyword))
        {
            appendValue(body);
        }
    }
}
