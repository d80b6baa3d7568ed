package ZendeLia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A template read from a file or given as text. Its text passes through as it is, except for the
 * tags of the engine's keywords (render, push, catch and finally, plain or with an rsb:, api: or
 * arc: prefix), which become nodes with their keywords.
 */
public class FileTemplate implements TemplateSource
{
    private static final Pattern TAG = Pattern.compile(
            "<((?:rsb:|api:|arc:)?(render|push|catch|finally))((?:\\s+[\\w:.-]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*(/?)>",
            Pattern.CASE_INSENSITIVE);

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

    private final String path;

    /** The working directory of the template's keywords. */
    public String workingDir;

    private ScriptNode root;

    public FileTemplate(String path)
    {
        this(path, null);
    }

    public FileTemplate(String path, String workingDir)
    {
        this.path = path;
        this.workingDir = workingDir;
    }

    public boolean exists()
    {
        return path != null && new File(path).isFile();
    }

    /**
     * Reads the file as UTF-8 and parses it.
     */
    public void parse() throws DataException
    {
        String text;
        try
        {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        }
        catch(IOException ex)
        {
            throw new DataException("rsb:parse", "Unable to read the file '" + path + "': " + ex.getMessage());
        }
        load(workingDir, path, text, null, null);
    }

    /**
     * Parses text into the children of parent or, with no parent, as the whole template, whose
     * keywords run in workingDir. Node locations are "name:line" (the line alone when name is
     * null), counting from line, or from 1.
     */
    public void load(String workingDir, String name, String text, ScriptNode parent, Integer line)
            throws DataException
    {
        if(parent == null)
        {
            this.workingDir = workingDir;
            root = parent = new ScriptNode(null, this, null);
        }
        int first = line == null ? 1 : line;
        int pos = 0;
        Matcher tag = TAG.matcher(text);
        while(tag.find(pos))
        {
            addText(parent, text.substring(pos, tag.start()), location(name, text, pos, first));
            ScriptNode node = new ScriptNode(tag.group(1), this, location(name, text, tag.start(), first));
            Matcher attribute = ATTRIBUTE.matcher(tag.group(3));
            while(attribute.find())
            {
                String value = attribute.group(2) != null ? attribute.group(2) : attribute.group(3);
                node.attributes.add(new NamedOption(attribute.group(1), "", "", value));
            }
            node.keyword = createKeyword(node, tag.group(2).toLowerCase());
            pos = tag.end();
            if(tag.group(4).isEmpty())
            {
                int close = findClose(text, pos, node.name);
                if(close < 0)
                {
                    throw new KeywordException(node.name, "The tag " + node.name + " is not closed.", node);
                }
                load(workingDir, name, text.substring(pos, close), node, first + lines(text, pos));
                pos = text.indexOf('>', close) + 1;
            }
            addChild(parent, node);
        }
        addText(parent, text.substring(pos), location(name, text, pos, first));
    }

    private static Object createKeyword(ScriptNode node, String keyword) throws DataException
    {
        switch(keyword)
        {
            case "render":
                return new TemplateRenderer(node);
            case "push":
                return new PushKeyword(node);
            case "catch":
                return new CatchBlock(node);
            default:
                return new FinallyBlock(node);
        }
    }

    /**
     * The start of the tag that closes the one named, skipping nested tags of the same name;
     * -1 when there is none.
     */
    private static int findClose(String text, int from, String name)
    {
        Matcher tag = Pattern.compile("<(/?)" + Pattern.quote(name) + "\\b[^>]*?(/?)>", Pattern.CASE_INSENSITIVE)
                .matcher(text).region(from, text.length());
        int depth = 1;
        while(tag.find())
        {
            if(!tag.group(1).isEmpty() && --depth == 0)
            {
                return tag.start();
            }
            if(tag.group(1).isEmpty() && tag.group(2).isEmpty())
            {
                depth++;
            }
        }
        return -1;
    }

    /**
     * A node goes to its parent's keyword when that takes children, as a render does; else it is
     * attached to the parent.
     */
    private static void addChild(ScriptNode parent, ScriptNode node) throws KeywordException
    {
        if(parent.keyword instanceof ChildHolder)
        {
            ((ChildHolder) parent.keyword).addChild(node);
        }
        else
        {
            parent.attach(node);
        }
    }

    /**
     * Blank text between the blocks of a keyword that takes children is layout, and is dropped.
     */
    private void addText(ScriptNode parent, String text, String location) throws KeywordException
    {
        if(text.isEmpty() || (parent.keyword instanceof ChildHolder && text.isBlank()))
        {
            return;
        }
        ScriptNode node = new ScriptNode(null, this, location);
        node.keyword = new TextBlock(text);
        addChild(parent, node);
    }

    private static int lines(String text, int end)
    {
        return (int) text.substring(0, end).chars().filter(c -> c == '\n').count();
    }

    private static String location(String name, String text, int pos, int first)
    {
        return (name == null ? "" : name + ":") + (first + lines(text, pos));
    }

    /**
     * The template itself is its frame on the scope stack.
     */
    @Override
    public Object createFrame()
    {
        return this;
    }

    @Override
    public void render(ScriptContext context) throws DataException
    {
        root.processChildren(context);
    }
}
