/*
 * Script keyword that pushes an item onto the script context: the named item, or the current one
 * when no item attribute is given. During the push it can override the item's rss:title and
 * rss:description, and it can push a meta item around it. It is built either from a parsed node,
 * whose attributes become expressions, or from plain strings. It can also emit Java source that
 * calls a runtime counterpart. process wraps processPush in enter, exit and failure notifications,
 * and processPush evaluates the attributes, pushes the item, then restores the overridden fields
 * and pops the meta item.
 */
package ZendeLia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class PushKeyword implements ScriptKeyword {
    private AttributeExpression encodingTag;

    private AttributeExpression descriptionTag;

    private AttributeExpression itemTag;

    private AttributeExpression metaTag;

    private AttributeExpression titleTag;

    private ScriptItem templateNode;

    private ScriptNode parentNode;

    static final NameTable PUSH_DEFINITION = new NameTable(
            "push", "rsb:push", "api:push",
            "arc:push");

    private String name = null;

    public PushKeyword(ScriptNode parent) throws KeywordException {
        super();

        this.parentNode = parent;

        // The node's tag is looked up among the four push spellings; the result is the name used
        // in messages and generated code.
        name = PUSH_DEFINITION.lookup(parent);

        Enumeration enumeration = parentNode.attributes.elements();

        while (enumeration.hasMoreElements()) {
            NamedOption att = (NamedOption) enumeration
                    .nextElement();

            String attname = att.getName();
            String attval = att.getValue();

            // item and title must match exactly, ignoring case; the other three match by prefix,
            // so "desc" and "description" both set the description; any other attribute fails
            // construction.
            if (attname.equalsIgnoreCase("item")) {
                itemTag = new AttributeExpression(attval, parentNode);
            } else if (attname.equalsIgnoreCase("title")) {
                titleTag = new AttributeExpression(attval, parentNode);
            } else if (attname.toLowerCase().startsWith("desc")) {
                descriptionTag = new AttributeExpression(attval, parentNode);
            } else if (attname.toLowerCase().startsWith("meta")) {
                metaTag = new AttributeExpression(attval, parentNode);
            } else if (attname.toLowerCase().startsWith("encod")) {
                encodingTag = new AttributeExpression(attval, parentNode);
            } else {
                throw new KeywordException(getName(), "Unknown attribute "
                        + attname + ".", parentNode);
            }
        }
    }

    @Override
    public void process(ScriptContext processor)
            throws DataException {
        processor.setLocation(parentNode.location);

        // exitKeyword runs in the finally block even when processPush fails, and keywordFailed is
        // called only for DataException.
        processor.enterKeyword(this);

        try {
            processPush(this, processor);
        } catch (DataException e) {
            processor.keywordFailed(this, e);
            throw e;
        } finally {
            processor.exitKeyword(this);
        }
    }

    public static void processPush(PushKeyword element,
                                    ScriptContext processor)
            throws DataException {
        String title = null;
        String description = null;
        boolean cdata = false;
        ScriptItem meta = null;
        Vector descriptionField = null;
        Vector titleField = null;

        // Only the value "cdata", in any case, sets the flag that later marks the item with
        // _cdata_description.
        if (element.encodingTag != null) {
            if (element.encodingTag.evaluate(
                    processor).toLowerCase().equals(
                    "cdata")) {
                cdata = true;
            }
        }

        if (element.itemTag != null) {
            element.templateNode = processor
                    .findItem(element.itemTag
                            .evaluate(processor));

            // The item expression is evaluated a second time to build the error message.
            if (element.templateNode == null) {
                throw new KeywordException(element.getName(),
                        "No such item "
                                + element.itemTag
                                .evaluate(processor),
                        element.parentNode);
            } else if (processor.settings.copyItems) {
                // From here on the copy is the node that gets pushed and modified.
                if (!FeatureFlags.isEnabled(40)
                        && !FeatureFlags.isEnabled(41)) {
                    // push a copy so the stored item stays untouched
                    ScriptItem clonedTemplate = ScriptItem
                            .copy(
                                    element.templateNode,
                                    true);
                    element.templateNode = clonedTemplate;
                }
            }
        } else {
            // Without an item attribute the current item itself is changed, and its fields are
            // restored after the push.
            element.templateNode = processor.getCurrentItem();
        }

        // Mode 8 skips title and description entirely; the restore in the finally block checks the
        // same mode, so nothing is restored that was never set.
        if (!processor.hasMode(8)) {
            if (element.titleTag != null) {
                title = element.titleTag
                        .evaluate(processor);
            }

            if (element.descriptionTag == null) {
                // the description is the output written by the children
                OutputStream previous = null;

                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    previous = processor.getOutputStream();
                    // Children write into the buffer while it is installed, so their output can
                    // become the description.
                    processor.setOutputStream(stream);
                    element.processChildren(processor);
                    byte[] value = stream
                            .toByteArray();

                    if (value.length > 0) {
                        // Captured bytes are also copied to the previous stream, so the children's
                        // output still appears in the page.
                        if (previous != null) {
                            previous.write(value);
                        }

                        description = StringUtil
                                .fromBytes(value);
                    }
                } catch (IOException ex) {
                    throw new KeywordException(
                            element.getName(),
                            "Unable to write to the template stream.",
                            element.parentNode);
                } finally {
                    // The previous stream is restored even when a child fails; an empty capture
                    // becomes null, so the item's description is left alone.
                    processor.setOutputStream(previous);

                    if (description != null
                            && description
                            .equals("")) {
                        description = null;
                    }
                }
            } else {
                description = element.descriptionTag
                        .evaluate(processor);
            }

            if (description != null) {
                // The existing values are saved before being overwritten, so the finally block
                // after the push can put them back.
                descriptionField = element.templateNode
                        .getValues(
                                "rss:description",
                                false);
                element.templateNode.setValue(
                        "rss:description",
                        description);
            }

            if (title != null) {
                titleField = element.templateNode
                        .getValues("rss:title",
                                false);
                element.templateNode.setValue(
                        "rss:title", title);
            }
        }

        // This marker is set before the push and is not removed afterwards.
        if (cdata) {
            element.templateNode.setValue(
                    "_cdata_description",
                    "true");
        }

        if (element.metaTag != null) {
            meta = processor.findItem(
                    element.metaTag
                            .evaluate(processor));
        }

        // The meta item is pushed before the item and popped after it, so pushes and pops stay
        // nested.
        if (meta != null) {
            processor.pushMeta(meta);
        }

        try {
            processor.pushItem(element.templateNode);
        } finally {
            // restore the values replaced above
            if (!processor.hasMode(8)) {
                if (description != null) {
                    element.templateNode.setValues(
                            "rss:description",
                            descriptionField);
                }

                if (title != null) {
                    element.templateNode.setValues(
                            "rss:title", titleField);
                }
            }

            if (meta != null) {
                processor.popMeta();
            }
        }
    }

    /**
     * Runs the keyword of each child node in order and skips nodes without one; a keyword built
     * from strings has no node and runs nothing.
     */
    protected void processChildren(ScriptContext processor)
            throws DataException {
        if (parentNode == null) {
            return;
        }

        Vector children = parentNode.getChildren();

        for (int i = 0; i < children.size(); i++) {
            ScriptKeyword handler = (ScriptKeyword) ((ScriptNode) children
                    .get(i)).keyword;

            if (handler != null) {
                handler.process(processor);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A null argument leaves its expression unset, which later means "not given"; parentNode stays
     * null, so processChildren runs nothing.
     */
    public PushKeyword(String name, String item, String title,
                       String description, String meta, String encoding)
            throws KeywordException {
        super();
        this.name = name;

        if (item != null) {
            this.itemTag = new AttributeExpression(item, null);
        }

        if (title != null) {
            this.titleTag = new AttributeExpression(title, null);
        }

        if (description != null) {
            this.descriptionTag = new AttributeExpression(description, null);
        }

        if (meta != null) {
            this.metaTag = new AttributeExpression(meta, null);
        }

        if (encoding != null) {
            this.encodingTag = new AttributeExpression(encoding, null);
        }
    }

    @Override
    public void generate(CodeOutput output)
            throws DataException {
        // Only a Java writer receives the full call; any other output receives just the keyword
        // name.
        if (output instanceof JavaCodeWriter) {
            writeCode((JavaCodeWriter) output);
        } else {
            output.writeName(getName());
        }
    }

    private void writeCode(JavaCodeWriter output)
            throws DataException {
        if (parentNode != null) {
            output.writeLocation(parentNode).newLine();
        }

        output.write("RSBPushKeyWord.Exec(");

        output.writeArguments("RSBPushKeyWord", getName(), itemTag, 
            titleTag, descriptionTag, metaTag, encodingTag);

        // Without a parent node there are no children, so the generated call passes no child
        // block.
        Vector children = parentNode != null ? parentNode.getChildren() : new Vector();

        if (children.size() > 0)  {
            // With children, the generated code overrides execChildren in an anonymous block and
            // generates each child's code inside it; the marker comments are written as they
            // stand.
            output.trim(1).write("/*@*/) {/*@*/").newLine().indent();
            output.write("/*@*/protected void execChildren/*@*//*#, delegate#*/(RSBIntContext ").write(output.getContextVariable()).write(") throws RSBException {").newLine().indent();

            for (Enumeration e = children.elements(); e.hasMoreElements();) {
                ScriptNode child = (ScriptNode)e.nextElement();
                ScriptKeyword handler = (ScriptKeyword)child.keyword;
                if (handler != null) {
                    handler.generate(output);
                }
            }

            output.unindent().write("}").newLine();
            output.closeBlock();
            output.unindent().write("/*@*/}/*@*//*#)#*/");
        }
        else {
            output.trim(1).write("/*#, null#*/)");
        }

        output.write(", ");

        output.writePosition().write(")").endStatement();
    }
}
