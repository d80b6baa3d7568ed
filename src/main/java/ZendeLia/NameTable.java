package ZendeLia;

/**
 * The names a keyword may be written under ("render", "rsb:render", ...); the first is the plain
 * one.
 */
public class NameTable
{
    private final String[] names;

    public NameTable(String... names)
    {
        this.names = names;
    }

    /**
     * The table's name that the node was written with, in any letter case, else the first name.
     */
    public String lookup(ScriptNode node)
    {
        for(String name : names)
        {
            if(name.equalsIgnoreCase(node.name))
            {
                return name;
            }
        }
        return names[0];
    }

    /**
     * The keyword under the prefix of currentName: ("rsb:render", "finally") gives "rsb:finally",
     * ("render", "catch") gives "catch".
     */
    public static String lookup(String currentName, String keyword)
    {
        return currentName.substring(0, currentName.indexOf(':') + 1) + keyword;
    }
}
