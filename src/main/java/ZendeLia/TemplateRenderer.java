package ZendeLia;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Render tag node. It parses keyword parameters, resolves the template, and renders it in a child
 * context. Output goes to a file, to a buffer or straight to the parent, and catch and finally
 * children run around the render.
 */
public class TemplateRenderer implements RenderNode, ChildHolder, EmitTarget
{
    static final NameTable RENDER_NAMES = new NameTable("render", "rsb:render", "api:render", "arc:render");

    private String renderId = null;

    private TagNode tag;

    private Expression templateExpr = null;

    private Expression templateDataExpr = null;

    private Expression inputExpr;

    private Expression outputExpr;

    private Expression toExpr;

    private Expression saveAsExpr = null;

    FinallyBlock finallyBlock = null;

    private Vector catchBlocks = new Vector();

    private String parseError = null;

    private DataException pendingError = null;

    private RenderItem inputItem = new RenderItem("rsb:render input item");

    private String onError = null;

    private String workingDir = null;

    private boolean runLocal = true;

    /**
     * "templatedata" is tested before the general case, which takes any name starting with
     * "template" in any letter case. "runlocal" is matched as a case-sensitive prefix. Any other
     * name throws.
     */
    public TemplateRenderer(TagNode tag) throws TagException
    {
        this.tag = tag;
        renderId = RENDER_NAMES.lookup(tag);
        workingDir = this.tag.context.workingDir;
        catchBlocks = new Vector();
        Enumeration paramEnum = tag.children.elements();
        while(paramEnum.hasMoreElements())
        {
            Attribute param = (Attribute) paramEnum.nextElement();
            String paramName = param.getName();
            String paramData = param.getValue();
            if(paramName.equalsIgnoreCase("templatedata"))
            {
                templateDataExpr = new Expression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("in") || paramName.equalsIgnoreCase("input"))
            {
                inputExpr = new Expression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("out") || paramName.equalsIgnoreCase("output"))
            {
                outputExpr = new Expression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("to"))
            {
                toExpr = new Expression(paramData, this.tag);
            }
            else if(paramName.equalsIgnoreCase("saveas"))
            {
                saveAsExpr = new Expression(paramData, this.tag);
            }
            else if(paramName.startsWith("runlocal"))
            {
                // Only "true" or "1", in any letter case, turn local running on.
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
                    templateExpr = new Expression(paramData, this.tag);
                }
                else
                {
                    throw new TagException(getName(), "Unknown keyword parameter " + paramName + ".", this.tag);
                }
            }
        }
        // At least one of template and templatedata is required.
        if(templateExpr == null && templateDataExpr == null)
        {
            throw new TagException(getName(), "The parameter template must be specified.", this.tag);
        }
        if(parseError != null)
        {
            throw new TagException(getName(), parseError, this.tag);
        }
    }

    @Override
    public void render(RenderContext ctx) throws DataException
    {
        // The scope is entered before the render and always exited. An error is reported to the
        // context and then rethrown.
        ctx.enterScope(tag.scope);
        ctx.enter(this);
        try
        {
            renderTemplate(this, ctx);
        }
        catch(DataException ex)
        {
            ctx.reportError(this, ex);
            throw ex;
        }
        finally
        {
            ctx.exit(this);
        }
    }

    public static void renderTemplate(TemplateRenderer tr, RenderContext ctx) throws DataException
    {
        OutputStream output = null;
        RenderContext tctx = ctx;
        TemplateSource template = null;

        try
        {
            template = tr.resolveTemplate(ctx);
            // A frame stack deeper than 200 is treated as circular template references. The check
            // runs before this render pushes its own frame.
            if(ctx.scope.stack.size() > 200)
            {
                throw new TagException(tr.getName(),
                        "Unable to render template because scripts circular references.", tr.tag);
            }
            // With saveas, output goes to a file. With "to", or with onerror set to clear, it is
            // buffered. Otherwise it is written straight to the parent output. Buffered output
            // reaches the parent only after the render succeeds, so a failed render leaves nothing
            // behind.
            if(tr.saveAsExpr != null)
            {
                String path = PathUtil.resolvePath(ctx, tr.workingDir, tr.saveAsExpr.evaluate(ctx));
                try
                {
                    output = new FileOutputStream(path);
                }
                catch(FileNotFoundException ex)
                {
                    throw new TagException(tr.getName(), "Unable to render template because: " + ex.getMessage() + ".", tr.tag);
                }
                tctx = ctx.openChild(tr, null, output);
            }
            else if(tr.toExpr != null || (tr.onError != null && OsUtil.equalsName(tr.onError, "clear")))
            {
                output = new ByteArrayOutputStream();
                tctx = ctx.openChild(tr, null, output);
            }
            else
            {
                tctx = ctx.openChild(tr, null, ctx.getOutput());
            }
            // The child context shares the parent's scope and options.
            tctx.scope = ctx.scope;
            tctx.options = ctx.options;

            // Only declared variables that have a non-null value in the parent are copied into the
            // child.
            for(int i = 0; i < tctx.scope.declared.size(); i++)
            {
                String varName = (String) ctx.scope.declared.get(i);
                if(ctx.variables.get(varName) != null)
                {
                    tctx.variables.put(varName, ctx.variables.get(varName));
                }
            }
            // The _input item receives this renderer's own input item first, then each named
            // input. A named input that does not exist throws.
            RenderItem inItem = tctx.getOrCreateItem("_input");
            inItem.addItem(tr.inputItem);
            if(tr.inputExpr != null)
            {
                Vector inputs = PathUtil.splitList(OsUtil.emptyIfNull(tr.inputExpr.evaluate(ctx)), null);
                for(int i = 0; i < inputs.size(); i++)
                {
                    RenderItem found = ctx.findItem((String) inputs.elementAt(i));
                    if(found == null)
                    {
                        throw new TagException(tr.getName(), "Item " + (String) inputs.elementAt(i)
                                + " used as an input item does not exist.", tr.tag);
                    }
                    inItem.addItem(found);
                }
            }
            if(tr.outputExpr != null)
            {
                // Each output item is exposed in the child under its own name, so the template
                // writes straight into the caller's item.
                Vector outputs = PathUtil.splitList(OsUtil.emptyIfNull(tr.outputExpr.evaluate(ctx)), null);
                for(int i = 0; i < outputs.size(); i++)
                {
                    RenderItem found = ctx.requireItem((String) outputs.elementAt(i));
                    tctx.variables.put(found.name, found);
                }
            }
            // The frame is pushed before rendering and popped in the finally block below, even
            // when rendering fails.
            ctx.scope.stack.push(template.createFrame());
            try
            {
                template.render(tctx);
                if(output instanceof ByteArrayOutputStream)
                {
                    byte[] data = ((ByteArrayOutputStream) output).toByteArray();
                    try
                    {
                        // An empty buffer writes nothing. With no "to", the buffer exists only for
                        // onerror clear, so it is copied to the parent output as is.
                        if(data != null && data.length > 0)
                        {
                            if(tr.toExpr == null)
                            {
                                ctx.getOutput().write(data);
                            }
                            else
                            {
                                String toExprValue = tr.toExpr.evaluate(ctx);
                                // "to" splits at its first dot, so "res.body" sets attribute body
                                // on item res. Without a dot, or with a leading dot, the whole
                                // value names an attribute of the current item.
                                int pos = toExprValue.indexOf('.');
                                RenderItem item = null;
                                if(pos > 0)
                                {
                                    item = ctx.requireItem(toExprValue.substring(0, pos));
                                    toExprValue = toExprValue.substring(pos + 1);
                                }
                                else
                                {
                                    item = ctx.currentItem();
                                }
                                item.setValue(toExprValue, StringUtil.fromBytes(data));
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        throw new TagException(tr.getName(), ExceptionBase.errorMessage(ex), tr.tag);
                    }
                }
            }
            catch(RenderStop rs)
            {
                // do nothing
            }
            catch(DataException ex)
            {
                // Catch blocks get the error first. An error that stays unhandled is held and
                // thrown only after the finally block has run.
                boolean handled = false;
                try
                {
                    handled = tr.runCatches(ex, ctx);
                }
                catch(DataException eex)
                {
                    tr.pendingError = eex;
                }
                if(!handled)
                {
                    tr.pendingError = ex;
                }
            }
            finally
            {
                // The frame is popped before the finally block runs. The held error is cleared
                // before it is thrown, so this renderer starts the next render without it.
                ctx.scope.stack.pop();
                try
                {
                    tr.runFinally(ctx);
                }
                finally
                {
                    if(tr.pendingError != null)
                    {
                        DataException m = tr.pendingError;
                        tr.pendingError = null;
                        throw m;
                    }
                }
            }
        }
        finally
        {
            // Closes only a stream opened here, which is the file or the buffer. The parent output
            // is never closed, and close failures are ignored.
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

    protected void runFinally(RenderContext ctx) throws DataException
    {
        if(finallyBlock == null) { return; }
        finallyBlock.run(ctx);
    }

    /**
     * Catch blocks run in the order they were added, and the first one that reports the error as
     * handled stops the search.
     */
    protected boolean runCatches(DataException ex, RenderContext ctx) throws DataException
    {
        for(int i = 0; i < catchBlocks.size(); i++)
        {
            CatchBlock trCh = (CatchBlock) catchBlocks.elementAt(i);
            trCh.setError(ex);
            trCh.execute(ctx);
            if(trCh.isHandled()) { return true; }
        }
        return false;
    }

    private TemplateSource resolveTemplate(RenderContext ctx) throws DataException
    {
        FileTemplate fileTmpl;
        CompiledTemplate compTmpl;
        TemplateSource template = null;
        // Inline template data takes precedence over a template path.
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
                if(path != null && path.endsWith(".xlsx"))
                {
                    isCompiled = true;
                }
            }
            String fname = path;
            // A path containing "~" is resolved by the tilde rule. Otherwise it is resolved
            // relative to the working directory, if one is set.
            if(path.indexOf('~') != -1)
            {
                path = PathUtil.resolveTilde(ctx, path);
            }
            else if(tmplWorkingDir != null)
            {
                path = PathUtil.resolvePath(ctx, tmplWorkingDir, path);
            }
            // When not running locally, the template runs relative to its own folder.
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
                TemplateSource compiledVer = null;
                // A compiled version is tried before the file unless feature flag 1 is enabled. If
                // the file search fails, the compiled version is tried again.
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
                            // The message uses the name as it was before resolution.
                            throw new DataException("rsb:parse", "The file '" + fname + "' does not exist.");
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
    public void addChild(TagNode child) throws TagException
    {
        // Catch blocks accumulate in order and only one finally block is allowed. Any other child
        // records parseError instead of throwing.
        if(child.body instanceof CatchBlock)
        {
            tag.attach(child);
            catchBlocks.addElement(child.body);
        }
        else
            if(child.body instanceof FinallyBlock)
            {
                if(finallyBlock != null)
                {
                    throw new TagException(NameTable.lookup(getName(), "script"), NameTable.lookup(getName(),
                            "finally")
                            + " can not be repeated within a " + NameTable.lookup(getName(), "script") + " section."
                            ,
                            tag);
                }
                finallyBlock = (FinallyBlock) child.body;
                tag.attach(child);
            }
            else
            {
                parseError = "Only " + NameTable.lookup(getName(), "catch") + " or "
                        + NameTable.lookup(getName(), "finally") + " may be used within " + getName() + ".";
            }
    }

    @Override
    public void onInputItem(RenderContext ctx, RenderItem item) throws DataException
    {
    }

    @Override
    public String getName()
    {
        return renderId;
    }

    /**
     * Builds a renderer without a tag node, so the expressions get no tag. This constructor does
     * not check that a template is present.
     */
    public TemplateRenderer(String renderId, String template, String templateData, String input, String output,
            String to, String saveAs, String onError, boolean runlocal, String workingDir) throws TagException
    {
        this.renderId = renderId;
        if(template != null)
        {
            templateExpr = new Expression(template, null);
        }
        if(templateData != null)
        {
            templateDataExpr = new Expression(templateData, null);
        }
        if(input != null)
        {
            inputExpr = new Expression(input, null);
        }
        if(output != null)
        {
            outputExpr = new Expression(output, null);
        }
        if(to != null)
        {
            toExpr = new Expression(to, null);
        }
        if(saveAs != null)
        {
            saveAsExpr = new Expression(saveAs, null);
        }
        this.onError = onError;
        this.runLocal = runlocal;
        this.workingDir = workingDir;
    }

    @Override
    public void emit(Emitter out) throws DataException
    {
        // Only the script emitter receives the full call. Other emitters get just the tag name.
        if(out instanceof RsbEmitter)
        {
            emitRsb((RsbEmitter) out);
        }
        else
        {
            out.emitName(getName());
        }
    }

    private void emitRsb(RsbEmitter out) throws DataException
    {
        if(tag != null)
        {
            out.mark(tag).newLine();
        }

        String keyword = "RSBRenderKeyWord";
        out.write("RSBRenderKeyWord.Exec(");
        out.writeCall(keyword, getName(), templateExpr, templateDataExpr, inputExpr, outputExpr, toExpr, saveAsExpr,
                onError, runLocal, "getWorkingDirectory()");

        // Catch and finally blocks are emitted as overridden methods. A missing one is replaced by
        // a null placeholder so the argument positions stay aligned.
        if(finallyBlock != null || catchBlocks.size() > 0)
        {
            out.indent(1).write("/*@*/) {/*@*/").newLine().indentIn();
            if(catchBlocks.size() > 0)
            {
                out.write("/*@*/protected boolean execCatches/*@*//*#, delegate#*/(RSBException " + out.uniqueName("exr")
                        + ", RSBIntContext ").write(out.contextParam())
                        .write(") throws RSBException {").newLine().indentIn();
                out.write("boolean ").write(out.uniqueName("caughtEx")).write(" = false").endLine();
                for(int i = 0; i < catchBlocks.size(); i++)
                {
                    CatchBlock cb = (CatchBlock) catchBlocks.elementAt(i);
                    cb.emit(out);
                }
                out.write("return ").write(out.declaredName("caughtEx")).endLine();
                out.unindent().write("}").newLine();
                // The unique names are released so later emitted blocks can reuse them.
                out.releaseName("caughtEx");
                out.releaseName("exr");
                out.endBlock();
            }
            else
            {
                out.write("/*#, null#*/");
            }
            if(finallyBlock != null)
            {
                out.write("/*@*/protected void execFinally/*@*//*#, delegate#*/(RSBIntContext ").write(out.contextParam())
                        .write(") throws RSBException {").newLine()
                        .indentIn();
                finallyBlock.emit(out);
                out.unindent().write("}").newLine();
                out.endBlock();
            }
            else
            {
                out.write("/*#, null#*/");
            }
            out.unindent().write("/*@*/}/*@*//*#)#*/");
        }
        else
        {
            out.indent(1).write("/*#, null, null#*/)");
        }
        out.write(", ");
        out.ending().write(")").endLine();
    }
}
