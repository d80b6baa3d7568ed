/*
 * Tests the rsb:render, rsb:push and rsb:notequals keywords in two ways: by running script text
 * and by checking the Java each keyword generates. run loads the script as a FileTemplate with the
 * temp folder as its working folder and renders it into ctx, whose output is captured in out. Item
 * values are read back with value. The node helper builds keyword nodes directly, and their line
 * "7" shows up in the generated text as "// 7" and as the trailing "7" argument.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptEngineTest {

	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance for each test, so out and ctx start empty every time.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	final ScriptContext ctx = new ScriptContext(out);

	void file(String name, String text) throws Exception {
		Files.writeString(dir.resolve(name), text);
	}

	/** Runs a script written as template text in the working folder. */
	void run(String script) throws DataException {
		FileTemplate template = new FileTemplate(null);
		// The temp folder is passed as the working folder so relative template names such as
		// page.rsb are found there.
		template.load(dir.toString(), null, script, null, null);
		template.render(ctx);
	}

	DataException fails(String script) {
		return assertThrows(DataException.class, () -> run(script));
	}

	static String value(ScriptItem item, String name) {
		Vector values = item.getValues(name, false);
		// Returns the first value only, or null when the item has no values under that name.
		return values == null ? null : (String) values.get(0);
	}

	static ScriptNode node(String name, String... attributes) {
		// The "7" becomes the node's line, which the generated code repeats.
		ScriptNode node = new ScriptNode(name, new FileTemplate(null), "7");
		for (int i = 0; i < attributes.length; i += 2) {
			node.attributes.add(new NamedOption(attributes[i], "", "", attributes[i + 1]));
		}
		return node;
	}

	@Test
	void renderPutsTemplateTextIntoItemAttribute() throws Exception {
		file("page.rsb", "Hi <b>there</b>");
		ScriptItem res = ctx.getOrCreateItem("res");
		run("<rsb:render template=\"page.rsb\" to=\"res.body\"/>");
		// With to="res.body" the rendered text goes into the body attribute of res and nothing is
		// written to the output.
		assertEquals("Hi <b>there</b>", value(res, "body"));
		assertEquals("", out.toString());
	}

	@Test
	void renderWritesToSaveAsFileOrParentOutput() throws Exception {
		file("page.rsb", "Hi");
		// The api: prefix and the bare tag work too. saveas sends the text to the file, while a
		// render with neither to nor saveas writes into the caller's output, here between the
		// brackets.
		run("<api:render template=\"page.rsb\" saveas=\"out.html\"/>[<render template=\"page.rsb\"/>]");
		assertEquals("Hi", Files.readString(dir.resolve("out.html")));
		assertEquals("[Hi]", out.toString());
	}

	@Test
	void renderPassesInputAndOutputItems() throws Exception {
		file("io.rsb", "<rsb:push item=\"_input\"/><rsb:push item=\"r\" title=\"T\"/>");
		ctx.getOrCreateItem("a").setValue("x", "1");
		ScriptItem r = ctx.getOrCreateItem("r");
		run("<rsb:render template=\"io.rsb\" input=\"a\" output=\"r\"/>");
		// The template's push of _input holds item a at position 1 with a's x value.
		ScriptItem input = (ScriptItem) ctx.pushedItems.get(0);
		assertEquals("a", ((ScriptItem) input.items.get(1)).name);
		assertEquals("1", value((ScriptItem) input.items.get(1), "x"));
		assertEquals("T", value((ScriptItem) ctx.pushedItems.get(1), "rss:title"));
		// The title T belongs to the pushed entry only; r itself keeps no title, as push leaves
		// the item unchanged.
		assertNull(value(r, "rss:title"));
		// Every listed input item must exist; b does not.
		assertEquals("Item b used as an input item does not exist.",
				fails("<rsb:render template=\"io.rsb\" input=\"a, b\"/>").getMessage());
	}

	@Test
	void renderTakesBackTheVariablesItsTagDeclared() throws Exception {
		file("page.rsb", "Hi");
		ScriptNode node = node("rsb:render", "template", "page.rsb");
		node.context = new FileTemplate(null, dir.toString());
		// The tag declares v in its scope, and after processing, the context's declared set is
		// empty again.
		node.scope.add("v");
		new TemplateRenderer(node).process(ctx);
		assertEquals("Hi", out.toString());
		assertTrue(ctx.scope.declared.isEmpty());
	}

	@Test
	void renderTagErrors() {
		assertEquals("The file 'none.rsb' does not exist.", fails("<rsb:render template=\"none.rsb\"/>").getMessage());
		// Unknown parameters raise KeywordException, a kind of DataException.
		DataException unknown = fails("<rsb:render template=\"page.rsb\" foo=\"1\"/>");
		assertInstanceOf(KeywordException.class, unknown);
		assertEquals("Unknown keyword parameter foo.", unknown.getMessage());
		assertEquals("The parameter template must be specified.", fails("<rsb:render to=\"x\"/>").getMessage());
		// Body text is rejected; only catch and finally children are allowed.
		assertEquals("Only rsb:catch or rsb:finally may be used within rsb:render.",
				fails("<rsb:render template=\"page.rsb\">text</rsb:render>").getMessage());
		assertEquals("rsb:finally can not be repeated within a rsb:script section.",
				fails("<rsb:render template=\"p\"><rsb:finally/><rsb:finally/></rsb:render>").getMessage());
	}

	@Test
	void catchAndFinallyRunAroundFailingRender() throws Exception {
		file("fail.rsb", "<rsb:push item=\"nope\"/>");
		// The push of nope fails. The catch for code "other" does not match, the bare catch does,
		// and finally runs after it, giving "BF".
		run("<rsb:render template=\"fail.rsb\">\n  <rsb:catch code=\"other\">A</rsb:catch>\n"
				+ "  <rsb:catch>B</rsb:catch>\n  <rsb:finally>F</rsb:finally>\n</rsb:render>");
		assertEquals("BF", out.toString());
		out.reset();
		DataException unhandled = fails("<rsb:render template=\"fail.rsb\"><rsb:catch code=\"other\">A</rsb:catch>"
				+ "<rsb:finally>F</rsb:finally></rsb:render>");
		assertEquals("No such item nope", unhandled.getMessage());
		// With no matching catch the error propagates with the template path and line as its
		// detail, after finally has written F.
		assertEquals(dir.resolve("fail.rsb") + ":1", unhandled.getDetail());
		assertEquals("F", out.toString());
		// The error of a catch block is the one thrown.
		assertEquals("No such item gone", fails("<rsb:render template=\"fail.rsb\"><rsb:catch>"
				+ "<rsb:push item=\"gone\"/></rsb:catch></rsb:render>").getMessage());
	}

	@Test
	void renderStopsCircularTemplates() throws Exception {
		file("self.rsb", "<rsb:render template=\"self.rsb\"/>");
		assertEquals("Unable to render template because scripts circular references.",
				fails("<rsb:render template=\"self.rsb\"/>").getMessage());
		// After the failure the scope stack is back to empty.
		assertEquals(0, ctx.scope.stack.size());
	}

	@Test
	void renderGeneratesItsCall() throws Exception {
		TemplateRenderer tr = new TemplateRenderer(node("rsb:render", "template", "page.rsb", "to", "res.body"));
		JavaCodeWriter code = new JavaCodeWriter();
		tr.generate(code);
		assertEquals("// 7\nRSBRenderKeyWord.Exec(new RSBRenderKeyWord(\"rsb:render\", \"page.rsb\", null, null, null, "
				+ "\"res.body\", null, null, true, getWorkingDirectory()/*#, null, null#*/), \"7\");\n", code.toString());
		CodeOutput names = new CodeOutput();
		tr.generate(names);
		// A CodeOutput collects only the keyword's name.
		assertEquals("rsb:render\n", names.toString());
	}

	@Test
	void renderGeneratesCatchAndFinallyMethods() throws Exception {
		TemplateRenderer tr = new TemplateRenderer(node("rsb:render", "template", "page.rsb"));
		ScriptNode child = node("rsb:catch", "code", "x");
		child.keyword = new CatchBlock(child);
		tr.addChild(child);
		child = node("rsb:finally");
		child.keyword = new FinallyBlock(child);
		tr.addChild(child);
		JavaCodeWriter code = new JavaCodeWriter();
		tr.generate(code);
		String text = code.toString();
		// A catch with code x becomes an execCatches override that matches the error code ignoring
		// case and reports whether it caught.
		assertTrue(text.contains("getWorkingDirectory()/*@*/) {/*@*/\n    /*@*/protected boolean execCatches/*@*/"
				+ "/*#, delegate#*/(RSBException exr1, RSBIntContext ctx) throws RSBException {\n"
				+ "        boolean caughtEx2 = false;\n        if(!caughtEx2 && \"x\".equalsIgnoreCase(exr1.getCode())) {\n"
				+ "            caughtEx2 = true;\n        }\n        return caughtEx2;\n    }\n"), text);
		assertTrue(text.contains("/*@*/protected void execFinally/*@*//*#, delegate#*/(RSBIntContext ctx)"), text);
		assertTrue(text.endsWith("/*@*/}/*@*//*#)#*/, \"7\");\n"), text);
	}

	@Test
	void pushSetsTitleAndDescriptionForThePush() throws Exception {
		ScriptItem res = ctx.getOrCreateItem("res");
		res.setValue("rss:title", "Old");
		run("<rsb:push item=\"res\" title=\"Hello\">Body</rsb:push>");
		ScriptItem pushed = (ScriptItem) ctx.pushedItems.get(0);
		// Title and body are set on the pushed entry, the body becoming its description, while res
		// keeps Old and no description.
		assertEquals("Hello", value(pushed, "rss:title"));
		assertEquals("Body", value(pushed, "rss:description"));
		assertEquals("Old", value(res, "rss:title"));
		assertNull(value(res, "rss:description"));
		// The body is also written to the output.
		assertEquals("Body", out.toString());
	}

	@Test
	void pushOptions() throws Exception {
		ScriptItem res = ctx.getOrCreateItem("res");
		res.setValue("name", "Al");
		ctx.getOrCreateItem("m").setValue("kind", "meta");
		ctx.settings.copyItems = true;
		run("<rsb:push item=\"res\" description=\"[m.kind] of [res.name]\" encoding=\"CDATA\" meta=\"m\">Body</rsb:push>");
		ScriptItem pushed = (ScriptItem) ctx.pushedItems.get(0);
		// Bracketed references in the description are filled from items, giving "meta of Al".
		// CDATA encoding adds _cdata_description=true, and the meta item m is attached as the
		// first child of the pushed entry.
		assertEquals("meta of Al", value(pushed, "rss:description"));
		assertEquals("true", value(pushed, "_cdata_description"));
		assertEquals("meta", value((ScriptItem) pushed.items.get(0), "kind"));
		assertEquals("Al", value(res, "name"));
		assertNull(value(res, "_cdata_description"));
		// Here nothing reaches the output, unlike the previous push.
		assertEquals("", out.toString());
	}

	@Test
	void pushErrors() {
		DataException missing = fails("<rsb:push item=\"res\"/>");
		assertInstanceOf(KeywordException.class, missing);
		// Pushing an item that does not exist raises KeywordException.
		assertEquals("No such item res", missing.getMessage());
		DataException unknown = fails("<rsb:push foo=\"1\"/>");
		assertInstanceOf(KeywordException.class, unknown);
		assertEquals("Unknown attribute foo.", unknown.getMessage());
	}

	@Test
	void pushGeneratesItsCall() throws Exception {
		JavaCodeWriter code = new JavaCodeWriter();
		new PushKeyword("rsb:push", "res", "Hello", null, null, "cdata").generate(code);
		// Built from plain arguments with no node, the call carries null where the line would be.
		assertEquals("RSBPushKeyWord.Exec(new RSBPushKeyWord(\"rsb:push\", \"res\", \"Hello\", null, null, \"cdata\""
				+ "/*#, null#*/), null);\n", code.toString());
		ScriptNode node = node("arc:push", "item", "res");
		ScriptNode text = node(null);
		text.keyword = new TextBlock("Body");
		node.attach(text);
		code = new JavaCodeWriter();
		new PushKeyword(node).generate(code);
		// A node with a text child generates an execChildren override that writes the text.
		assertEquals("// 7\nRSBPushKeyWord.Exec(new RSBPushKeyWord(\"arc:push\", \"res\", null, null, null, null/*@*/) {/*@*/\n"
				+ "    /*@*/protected void execChildren/*@*//*#, delegate#*/(RSBIntContext ctx) throws RSBException {\n"
				+ "        ctx.write(\"Body\");\n    }\n\n/*@*/}/*@*//*#)#*/, \"7\");\n", code.toString());
	}

	@Test
	void notEqualsComparesItemAttribute() throws Exception {
		NotEqualsCondition condition = new NotEqualsCondition(node("rsb:notequals", "attr", "name", "value", "Bob"));
		assertEquals("rsb:notequals", condition.getName());
		ctx.getCurrentItem().setValue("name", "Al");
		assertTrue(condition.test(ctx));
		ctx.getCurrentItem().setValue("name", "Bob");
		assertFalse(condition.test(ctx));
		ctx.getCurrentItem().setValue("name", "BOB");
		// The comparison is case-sensitive by default, so BOB differs from Bob, while
		// case="ignore" makes them equal.
		assertTrue(condition.test(ctx));
		assertFalse(new NotEqualsCondition(node("notequal", "attr", "name", "value", "Bob", "case", "ignore")).test(ctx));
	}

	@Test
	void notEqualsErrors() {
		KeywordException missing = assertThrows(KeywordException.class,
				() -> new NotEqualsCondition(node("rsb:notequals", "attr", "name")));
		// Both attr and value are required.
		assertEquals("Attribute 'attr' and 'value' must be specified for rsb:notequals.", missing.getMessage());
		KeywordException unknown = assertThrows(KeywordException.class,
				() -> new NotEqualsCondition(node("rsb:notequals", "attr", "name", "value", "x", "foo", "1")));
		assertEquals("Unknown attribute foo.", unknown.getMessage());
	}
}
