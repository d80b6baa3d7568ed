/*
 * Handles literal template text: at run time it writes the text's UTF-8 bytes to the context's
 * output stream, and in code generation it emits a Java statement that writes the same text.
 */
package ZendeLia;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Plain text of a template, written to the output as it is, in UTF-8.
 */
public class TextBlock implements ScriptKeyword
{
    private final String text;

    public TextBlock(String text)
    {
        this.text = text;
    }

    @Override
    public void process(ScriptContext context) throws DataException
    {
        OutputStream output = context.getOutputStream();
        try
        {
            // With no output stream the text is dropped without error.
            if(output != null)
            {
                output.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }
        catch(IOException ex)
        {
            // Write failures become a DataException with a fixed message.
            throw new DataException("rsb:text", "Unable to write to the template stream.");
        }
    }

    @Override
    public String getName()
    {
        return "#text";
    }

    @Override
    public void generate(CodeOutput output)
    {
        // Any other code writer gets nothing from this block.
        if(output instanceof JavaCodeWriter)
        {
            JavaCodeWriter out = (JavaCodeWriter) output;
            out.write(out.getContextVariable() + ".write(" + JavaCodeWriter.literal(text) + ")").endStatement();
        }
    }
}
