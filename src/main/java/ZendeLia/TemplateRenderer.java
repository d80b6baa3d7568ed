/*
 * Script keyword that renders a template, taken from a path or from inline data, into the current
 * output, a file, or a text value stored on an item. The tag constructor reads the attributes, and
 * addChild collects catch blocks and a single finally block. process enters the scope and calls
 * renderTemplate, which picks the output, builds a child context that shares the scope and
 * receives the variables, input items and output items, pushes a frame, renders, and then runs the
 * error handling. generate writes the keyword out as a Java call.
 */
package ZendeLia;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class TemplateRenderer implements ScriptKeyword, ChildHolder
{
    /**
     * Accepted tag names; the lookup result becomes renderId, which getName returns.
     */
    static final NameTable RENDER_NAMES = new NameTable("render", "rsb:render", "api:render", "arc:render");

    private String renderId = null;

    private ScriptNode tag;

    private AttributeExpression templateExpr = null;

    private AttributeExpression templateDataExpr = null;

    private AttributeExpression inputExpr;

    private AttributeExpression outputExpr;

    private AttributeExpression toExpr;

    private AttributeExpression saveAsExpr = null;

    /**
     * At most one finally block; addChild rejects a second.
     */
    FinallyBlock finallyBlock = null;

    private Vector catchBlocks = new Vector();

    /**
     * Message of the last child rejected by addChild.
     */
    private String parseError = null;

    /**
     * Holds an error from the render or from a catch block until the finally block has run;
     * cleared just before it is thrown.
     */
    private DataException pendingError = null;

    /**
     * Added first to every render's _input item, and passed to normalizeName when the template
     * path is resolved.
     */
    private ScriptItem inputItem = new ScriptItem("rsb:render input item");

    private String onError = null;

    private String workingDir = null;

    /**
     * When false, the template's own folder becomes its working directory in resolveTemplate.
     */
    private boolean runLocal = true;

    public TemplateRenderer(ScriptNode tag) throws KeywordException
    {
        this.tag = tag;
        renderId = RENDER_NAMES.lookup(tag);
        workingDir = this.tag.context.workingDir;
        catchBlocks = new Vector();
        // The order of the tests matters: templatedata is checked before the catch-all "template"
        // prefix, so any other name starting with "template", in any case, sets templateExpr.
        // Names starting with "runlocal" are matched case-sensitively, and only "true" or "1", in
        // any case, enable it.
        Enumeration paramEnum = tag.attributes.elements();
        while(paramEnum.hasMoreElements())
        {
            NamedOption param = (NamedOption) paramEnum.nextElement();
            String paramName = param.getName();
            String paramData = param.getValue();
            if(paramName.equalsIgnoreCase("templatedata"))
            {
                templateDataExpr = new AttributeExpression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("in") || paramName.equalsIgnoreCase("input"))
            {
                inputExpr = new AttributeExpression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("out") || paramName.equalsIgnoreCase("output"))
            {
                outputExpr = new AttributeExpression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("to"))
            {
                toExpr = new AttributeExpression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("saveas"))
            {
                saveAsExpr = new AttributeExpression(paramData, this.tag);
            }
            else if(paramName.startsWith("runlocal"))
            {
                runLocal = paramData.toLowerCase().equals("true") || paramData.toLowerCase().equals("1");
            }
            else if(paramName.equalsIgnoreCase("onerror"))
            {
                onError = paramData;
            }
            else
            {
                if(paramName.toLowerCase().startsWith("template"))
                {
                    templateExpr = new AttributeExpression(paramData, this.tag);
                }
                else
                {
                    // Any other attribute name ends parsing with a KeywordException.
                    throw new KeywordException(getName(), "Unknown keyword parameter " + paramName + ".", this.tag);
                }
            }
        }
        // At least one of template or templatedata is required; when both are given,
        // resolveTemplate uses templatedata.
        if(templateExpr == null && templateDataExpr == null)
        {
            throw new KeywordException(getName(), "The parameter template must be specified.", this.tag);
        }
        if(parseError != null)
        {
            throw new KeywordException(getName(), parseError, this.tag);
        }
    }

    @Override
    public void process(ScriptContext ctx) throws DataException
    {
        // Scope and keyword are entered before the render and exited in finally, on success and on
        // failure; a failure is reported to keywordFailed before it is rethrown.
        ctx.enterScope(tag.scope);
        ctx.enterKeyword(this);
        try
        {
            renderTemplate(this, ctx);
        }
        catch(DataException ex)
        {
            ctx.keywordFailed(this, ex);
            throw ex;
        }
        finally
        {
            ctx.exitKeyword(this);
            ctx.exitScope();
        }
    }

    public static void renderTemplate(TemplateRenderer tr, ScriptContext ctx) throws DataException
    {
        OutputStream output = null;
        ScriptContext tctx = ctx;
        TemplateSource template = null;

        try
        {
            // The template is resolved before the depth check, so resolution errors come first.
            template = tr.resolveTemplate(ctx);
            // Each render pushes a frame onto this stack and pops it when done, so more than 200
            // nested renders are treated as a circular reference.
            if(ctx.scope.stack.size() > 200)
            {
                throw new KeywordException(tr.getName(),
                        "Unable to render template because scripts circular references.", tr.tag);
            }
            // Picks the output. saveas writes to a file, while to, or onerror equal to "clear" in
            // any case, writes into a memory buffer; otherwise the child writes straight to the
            // parent's stream.
            if(tr.saveAsExpr != null)
            {
                String path = PathUtil.resolvePath(ctx, tr.workingDir, tr.saveAsExpr.evaluate(ctx));
                try
                {
                    output = new FileOutputStream(path);
                }
                catch(FileNotFoundException ex)
                {
                    throw new KeywordException(tr.getName(), "Unable to render template because: " + ex.getMessage() + ".", tr.tag);
                }
                tctx = ctx.openChild(tr, null, output);
            }
            else if(tr.toExpr != null || (tr.onError != null && OsUtil.equalsIgnoreCase(tr.onError, "clear")))
            {
                output = new ByteArrayOutputStream();
                tctx = ctx.openChild(tr, null, output);
            }
            else
            {
                tctx = ctx.openChild(tr, null, ctx.getOutputStream());
            }
            // The child context shares the parent's scope and settings.
            tctx.scope = ctx.scope;
            tctx.settings = ctx.settings;

            // Copies each declared variable that has a non-null value from the parent into the
            // child context.
            for(int i = 0; i < tctx.scope.declared.size(); i++)
            {
                String varName = (String) ctx.scope.declared.get(i);
                if(ctx.variables.get(varName) != null)
                {
                    tctx.variables.put(varName, ctx.variables.get(varName));
                }
            }
            // The renderer's own inputItem comes first in _input, followed by the items named in
            // the input attribute.
            ScriptItem inItem = tctx.getOrCreateItem("_input");
            inItem.addItem(tr.inputItem);
            if(tr.inputExpr != null)
            {
                // The input value is split into item names, and every name must resolve to an
                // existing item.
                Vector inputs = PathUtil.splitList(OsUtil.emptyIfNull(tr.inputExpr.evaluate(ctx)), null);
                for(int i = 0; i < inputs.size(); i++)
                {
                    ScriptItem found = ctx.findItem((String) inputs.elementAt(i));
                    if(found == null)
                    {
                        throw new KeywordException(tr.getName(), "Item " + (String) inputs.elementAt(i)
                                + " used as an input item does not exist.", tr.tag);
                    }
                    inItem.addItem(found);
                }
            }
            if(tr.outputExpr != null)
            {
                Vector outputs = PathUtil.splitList(OsUtil.emptyIfNull(tr.outputExpr.evaluate(ctx)), null);
                for(int i = 0; i < outputs.size(); i++)
                {
                    // Each output item must exist and is exposed in the child under its own name,
                    // so the template writes into the caller's item.
                    ScriptItem found = ctx.requireItem((String) outputs.elementAt(i));
                    tctx.variables.put(found.name, found);
                }
            }
            // Pushed before the render and popped in the finally block below, which keeps the
            // depth count at 763 accurate.
            ctx.scope.stack.push(template.createFrame());
            try
            {
                template.render(tctx);
                // Buffered output is copied only after a render that completes; a render ending in
                // an error or a RenderStop skips this, so with onerror="clear" the partial output
                // is discarded.
                if(output instanceof ByteArrayOutputStream)
                {
                    byte[] data = ((ByteArrayOutputStream) output).toByteArray();
                    try
                    {
                        if(data != null && data.length > 0)
                        {
                            if(tr.toExpr == null)
                            {
                                ctx.getOutputStream().write(data);
                            }
                            else
                            {
                                String toExprValue = tr.toExpr.evaluate(ctx);
                                // A value such as "res.html" stores the text in attribute html of
                                // item res; with no dot, or a dot at position 0, the whole value
                                // names an attribute of the current item.
                                int pos = toExprValue.indexOf('.');
                                ScriptItem item = null;
                                if(pos > 0)
                                {
                                    item = ctx.requireItem(toExprValue.substring(0, pos));
                                    toExprValue = toExprValue.substring(pos + 1);
                                }
                                else
                                {
                                    item = ctx.getCurrentItem();
                                }
                                item.setValue(toExprValue, StringUtil.fromBytes(data));
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        throw new KeywordException(tr.getName(), OsUtil.getMessage(ex), tr.tag);
                    }
                }
            }
            catch(RenderStop rs)
            {
                // do nothing
            }
            catch(DataException ex)
            {
                // Catch blocks get the error first. An error that stays unhandled, or an error of
                // a catch block itself, is held and thrown only after the finally block has run.
                boolean handled = false;
                try
                {
                    // A failure inside a catch block takes the place of the original error.
                    handled = tr.runCatches(ex, ctx);
                }
                catch(DataException catchError)
                {
                    tr.pendingError = catchError;
                }
                if(!handled && tr.pendingError == null)
                {
                    tr.pendingError = ex;
                }
            }
            finally
            {
                // The frame is popped before the finally block runs.
                ctx.scope.stack.pop();
                try
                {
                    tr.runFinally(ctx);
                }
                finally
                {
                    // Runs even if the finally block throws, in which case a held error replaces
                    // the finally block's exception.
                    if(tr.pendingError != null)
                    {
                        DataException error = tr.pendingError;
                        tr.pendingError = null;
                        throw error;
                    }
                }
            }
        }
        finally
        {
            // output is null when the render wrote to the parent's stream, so that stream stays
            // open; close failures on the file or the buffer are ignored.
            if(output != null)
            {
                try
                {
                    output.close();
                }
                catch(IOException ioex)
                {
                }
            }
        }
    }

    protected void runFinally(ScriptContext ctx) throws DataException
    {
        if(finallyBlock == null) { return; }
        finallyBlock.process(ctx);
    }

    /**
     * Catch blocks get the error in order, and the first that reports it handled stops the loop;
     * errors thrown by a catch block go to the caller.
     */
    protected boolean runCatches(DataException ex, ScriptContext ctx) throws DataException
    {
        for(int i = 0; i < catchBlocks.size(); i++)
        {
            CatchBlock catchBlock = (CatchBlock) catchBlocks.elementAt(i);
            catchBlock.setError(ex);
            catchBlock.process(ctx);
            if(catchBlock.isHandled()) { return true; }
        }
        return false;
    }

    private TemplateSource resolveTemplate(ScriptContext ctx) throws DataException
    {
        FileTemplate fileTmpl;
        CompiledTemplate compTmpl;
        TemplateSource template = null;
        // Inline template data is loaded relative to the keyword's working directory, and no path
        // lookup is done.
        if(templateDataExpr != null)
        {
            String tmplData = templateDataExpr.evaluate(ctx);
            template = new FileTemplate(null);
            fileTmpl = (FileTemplate) template;
            fileTmpl.load(workingDir, null, tmplData, null, null);
        }
        else
        {
            String tmplWorkingDir = this.workingDir;
            String tmplPath = templateExpr.evaluate(ctx);
            boolean isCompiled = false;
            if(tmplPath.startsWith("template://"))
            {
                isCompiled = true;
                tmplPath = tmplPath.substring("template://".length());
            }
            if(tmplPath.startsWith("compiled://"))
            {
                tmplPath = tmplPath.substring("compiled://".length());
            }
            String path = PathUtil.normalizeName(tmplPath, inputItem);
            if(!isCompiled)
            {
                // Paths ending in ".xlsx" are treated as compiled templates too.
                if(path != null && path.endsWith(".xlsx"))
                {
                    isCompiled = true;
                }
            }
            // The error for a missing file names the path as written, before tilde or
            // working-directory resolution.
            String originalPath = path;
            if(path.indexOf('~') != -1)
            {
                path = PathUtil.resolveTilde(ctx, path);
            }
            else if(tmplWorkingDir != null)
            {
                path = PathUtil.resolvePath(ctx, tmplWorkingDir, path);
            }
            if(!runLocal)
            {
                tmplWorkingDir = PathUtil.parentDir(path);
            }
            if(isCompiled)
            {
                compTmpl = new CompiledTemplate(path, tmplWorkingDir);
                template = compTmpl;
                compTmpl.load();
            }
            else
            {
                // Lookup order: a compiled version first, unless feature flag 1 is enabled, then
                // findFile, then a compiled version again, and finally parsing the file from disk.
                TemplateSource compiledVer = null;
                if(!FeatureFlags.isEnabled(1))
                {
                    compiledVer = PathUtil.findCompiled(ctx, path, tmplWorkingDir);
                }
                if(compiledVer != null)
                {
                    template = compiledVer;
                }
                else
                {
                    template = PathUtil.findFile(ctx, path, tmplWorkingDir, path);
                    if(template == null)
                    {
                        compiledVer = PathUtil.findCompiled(ctx, path, tmplWorkingDir);
                        if(compiledVer != null)
                        {
                            template = compiledVer;
                        }
                    }
                    if(template == null)
                    {
                        fileTmpl = new FileTemplate(path, tmplWorkingDir);
                        if(!fileTmpl.exists())
                        {
                            throw new DataException("rsb:parse", "The file '" + originalPath + "' does not exist.");
                        }
                        fileTmpl.parse();
                        template = fileTmpl;
                    }
                }
            }
        }
        return template;
    }

    @Override
    public void addChild(ScriptNode child) throws KeywordException
    {
        // Catch blocks accumulate in order and only one finally block is allowed. Any other child
        // throws with parseError.
        if(child.keyword instanceof CatchBlock)
        {
            tag.attach(child);
            catchBlocks.addElement(child.keyword);
        }
        else
            if(child.keyword instanceof FinallyBlock)
            {
                if(finallyBlock != null)
                {
                    throw new KeywordException(NameTable.lookup(getName(), "script"), NameTable.lookup(getName(),
                            "finally")
                            + " can not be repeated within a " + NameTable.lookup(getName(), "script") + " section."
                            ,
                            tag);
                }
                finallyBlock = (FinallyBlock) child.keyword;
                tag.attach(child);
            }
            else
            {
                parseError = "Only " + NameTable.lookup(getName(), "catch") + " or "
                        + NameTable.lookup(getName(), "finally") + " may be used within " + getName() + ".";
                throw new KeywordException(getName(), parseError, tag);
            }
    }

    /**
     * Input items need no handling in this keyword.
     */
    @Override
    public void onInputItem(ScriptContext ctx, ScriptItem item) throws DataException
    {
    }

    @Override
    public String getName()
    {
        return renderId;
    }

    /**
     * Builds the keyword without a tag, so expressions get a null node; this constructor does not
     * check that template or templateData is present.
     */
    public TemplateRenderer(String renderId, String template, String templateData, String input, String output,
            String to, String saveAs, String onError, boolean runlocal, String workingDir) throws KeywordException
    {
        this.renderId = renderId;
        if(template != null)
        {
            templateExpr = new AttributeExpression(template, null);
        }
        if(templateData != null)
        {
            templateDataExpr = new AttributeExpression(templateData, null);
        }
        if(input != null)
        {
            inputExpr = new AttributeExpression(input, null);
        }
        if(output != null)
        {
            outputExpr = new AttributeExpression(output, null);
        }
        if(to != null)
        {
            toExpr = new AttributeExpression(to, null);
        }
        if(saveAs != null)
        {
            saveAsExpr = new AttributeExpression(saveAs, null);
        }
        this.onError = onError;
        this.runLocal = runlocal;
        this.workingDir = workingDir;
    }

    /**
     * Only a JavaCodeWriter gets the full call; any other output receives just the keyword name.
     */
    @Override
    public void generate(CodeOutput out) throws DataException
    {
        if(out instanceof JavaCodeWriter)
        {
            emitRsb((JavaCodeWriter) out);
        }
        else
        {
            out.writeName(getName());
        }
    }

    /**
     * Writes an RSBRenderKeyWord.Exec call with the keyword's expressions and settings. With
     * handlers present, trim(1) removes the last character written, and a body follows with an
     * execCatches method that runs each catch block's code and an execFinally method; a missing
     * handler is written as a null placeholder. The reserved names exr and caughtEx are released
     * once the catch method is written. The call ends with the source position.
     */
    private void emitRsb(JavaCodeWriter out) throws DataException
    {
        if(tag != null)
        {
            out.writeLocation(tag).newLine();
        }

        String keyword = "RSBRenderKeyWord";
        out.write("RSBRenderKeyWord.Exec(");
        out.writeArguments(keyword, getName(), templateExpr, templateDataExpr, inputExpr, outputExpr, toExpr, saveAsExpr,
                onError, runLocal, "getWorkingDirectory()");

        if(finallyBlock != null || catchBlocks.size() > 0)
        {
            out.trim(1).write("/*@*/) {/*@*/").newLine().indent();
            if(catchBlocks.size() > 0)
            {
                out.write("/*@*/protected boolean execCatches/*@*//*#, delegate#*/(RSBException " + out.uniqueName("exr")
                        + ", RSBIntContext ").write(out.getContextVariable())
                        .write(") throws RSBException {").newLine().indent();
                out.write("boolean ").write(out.uniqueName("caughtEx")).write(" = false").endStatement();
                for(int i = 0; i < catchBlocks.size(); i++)
                {
                    CatchBlock catchBlock = (CatchBlock) catchBlocks.elementAt(i);
                    catchBlock.generate(out);
                }
                out.write("return ").write(out.declaredName("caughtEx")).endStatement();
                out.unindent().write("}").newLine();
                out.releaseName("caughtEx");
                out.releaseName("exr");
                out.closeBlock();
            }
            else
            {
                out.write("/*#, null#*/");
            }
            if(finallyBlock != null)
            {
                out.write("/*@*/protected void execFinally/*@*//*#, delegate#*/(RSBIntContext ").write(out.getContextVariable())
                        .write(") throws RSBException {").newLine()
                        .indent();
                finallyBlock.generate(out);
                out.unindent().write("}").newLine();
                out.closeBlock();
            }
            else
            {
                out.write("/*#, null#*/");
            }
            out.unindent().write("/*@*/}/*@*//*#)#*/");
        }
        else
        {
            out.trim(1).write("/*#, null, null#*/)");
        }
        out.write(", ");
        out.writePosition().write(")").endStatement();
    }
}
