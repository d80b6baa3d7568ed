package ZendeLia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A template in compiled form, such as the code JavaCodeWriter writes once it is built. The
 * program that builds it registers it under its path; load finds it there.
 */
public class CompiledTemplate implements TemplateSource
{
    private static final Map<String, TemplateSource> REGISTERED = new ConcurrentHashMap<>();

    private final String path;

    private TemplateSource compiled;

    public CompiledTemplate(String path, String workingDir)
    {
        this.path = path;
    }

    public static void register(String path, TemplateSource template)
    {
        REGISTERED.put(path, template);
    }

    static TemplateSource find(String path)
    {
        return REGISTERED.get(path);
    }

    public void load() throws DataException
    {
        compiled = find(path);
        if(compiled == null)
        {
            throw new DataException("rsb:parse", "The compiled template '" + path + "' does not exist.");
        }
    }

    @Override
    public Object createFrame()
    {
        return compiled.createFrame();
    }

    @Override
    public void render(ScriptContext context) throws DataException
    {
        compiled.render(context);
    }
}
