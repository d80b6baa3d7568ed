package ZendeLia;

/**
 * One entry of a package being rewritten by PackageStream. Its content comes from the source file
 * when one is set, otherwise from the package entry of the same name.
 */
public class PackageEntry
{
    private String name;
    private String sourceFile;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSourceFile()
    {
        return sourceFile;
    }

    public void setSourceFile(String sourceFile)
    {
        this.sourceFile = sourceFile;
    }
}
