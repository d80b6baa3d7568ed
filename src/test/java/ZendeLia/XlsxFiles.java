package ZendeLia;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Builds small .xlsx files for tests: a zip holding only the parts a reader needs.
 */
final class XlsxFiles {

	/**
	 * A workbook whose sheets are given as name, worksheet content (what goes inside
	 * &lt;worksheet&gt;), name, content… Sheet n gets sheetId n and part xl/worksheets/sheetn.xml.
	 * workbookExtra goes after &lt;sheets&gt; (e.g. definedNames), sharedStrings is the &lt;si&gt;
	 * list and styles the content of styles.xml; null leaves a part out.
	 */
	static Path book(Path file, String workbookExtra, String sharedStrings, String styles, String... sheets)
			throws IOException {
		String main = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
		StringBuilder list = new StringBuilder();
		StringBuilder rels = new StringBuilder();
		String[] entries = new String[8 + sheets.length];
		for (int i = 0; i < sheets.length / 2; i++) {
			int n = i + 1;
			list.append("<sheet name=\"").append(sheets[2 * i]).append("\" sheetId=\"").append(n).append("\" r:id=\"rId")
					.append(n).append("\"/>");
			rels.append("<Relationship Id=\"rId").append(n).append("\" Target=\"worksheets/sheet").append(n)
					.append(".xml\"/>");
			entries[8 + 2 * i] = "xl/worksheets/sheet" + n + ".xml";
			entries[9 + 2 * i] = "<worksheet " + main + ">" + sheets[2 * i + 1] + "</worksheet>";
		}
		entries[0] = "xl/workbook.xml";
		entries[1] = "<workbook " + main + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
				+ "<sheets>" + list + "</sheets>" + (workbookExtra == null ? "" : workbookExtra) + "</workbook>";
		entries[2] = "xl/_rels/workbook.xml.rels";
		entries[3] = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">" + rels
				+ "</Relationships>";
		entries[4] = sharedStrings == null ? null : "xl/sharedStrings.xml";
		entries[5] = "<sst " + main + ">" + sharedStrings + "</sst>";
		entries[6] = styles == null ? null : "xl/styles.xml";
		entries[7] = "<styleSheet " + main + ">" + styles + "</styleSheet>";
		return zip(file, entries);
	}

	/**
	 * A zip of the entries given as name, content, name, content…; a null name is skipped.
	 */
	static Path zip(Path file, String... entries) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file))) {
			for (int i = 0; i < entries.length; i += 2) {
				if (entries[i] != null) {
					out.putNextEntry(new ZipEntry(entries[i]));
					out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		return file;
	}

	/**
	 * The text of one entry of a zip.
	 */
	static String entry(Path file, String name) throws IOException {
		try (ZipFile zip = new ZipFile(file.toFile())) {
			return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
