package ZendeLia;

/**
 * A keyword that takes child tags, as a render takes its catch and finally blocks.
 */
public interface ChildHolder
{
    void addChild(ScriptNode child) throws KeywordException;
}
