package ZendeLia;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * Path and list helpers of the template renderer.
 */
public class PathUtil
{
    /**
     * An absolute path as it is; otherwise the path under the working directory, normalised.
     */
    public static String resolvePath(ScriptContext ctx, String workingDir, String path)
    {
        if(workingDir == null || new File(path).isAbsolute())
        {
            return path;
        }
        return Paths.get(workingDir, path).normalize().toString();
    }

    /**
     * The trimmed, non-empty parts of the text between the separators (a comma when separators
     * is null).
     */
    public static Vector<String> splitList(String text, String separators)
    {
        return new Vector<>(Arrays.asList(OsUtil.split(text, true, separators == null ? "," : separators, true)));
    }

    /**
     * The template name with forward slashes.
     */
    public static String normalizeName(String name, ScriptItem item)
    {
        return name.replace('\\', '/');
    }

    /**
     * The path with its "~" replaced by the application root of the settings.
     */
    public static String resolveTilde(ScriptContext ctx, String path)
    {
        return Paths.get(path.replaceFirst("~", Matcher.quoteReplacement(ctx.settings.rootDir))).normalize().toString();
    }

    public static String parentDir(String path)
    {
        return new File(path).getParent();
    }

    /**
     * The template registered in compiled form under the path, or null.
     */
    public static TemplateSource findCompiled(ScriptContext ctx, String path, String workingDir)
    {
        return CompiledTemplate.find(path);
    }

    /**
     * The file template at the path, parsed, or null when there is no such file.
     */
    public static TemplateSource findFile(ScriptContext ctx, String path, String workingDir, String name)
            throws DataException
    {
        FileTemplate template = new FileTemplate(path, workingDir);
        if(!template.exists())
        {
            return null;
        }
        template.parse();
        return template;
    }
}
