package ZendeLia;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Turns metadata items of type T into rows of its columns and back. Extra information travels in
 * one column as XML: a list of <AdvancedInfo name="…">value</AdvancedInfo> elements.
 */
public abstract class MetadataProvider<T> {

	public abstract MetadataColumn[] getColumns();

	public abstract Vector toRow(Object cookie);

	/**
	 * Reads the row that the reader's nextRow gave last.
	 */
	public abstract T readRow(ResultSetReader reader) throws Exception;

	/**
	 * Writes the item's AdvancedInfo elements.
	 */
	protected abstract void appendXmlInfo(T item, StringBuilder info);

	protected String buildExtraInfo(T item) {
		StringBuilder info = new StringBuilder();
		appendXmlInfo(item, info);
		return info.toString();
	}

	protected int readInt(ResultSetReader reader, int index, int dflt) {
		Object value = reader.getValue(index);
		return value instanceof Number ? ((Number) value).intValue() : OsUtil.toInt(readString(reader, index, null), dflt);
	}

	protected String readString(ResultSetReader reader, int index, String dflt) {
		Object value = reader.getValue(index);
		return value == null || value.toString().isEmpty() ? dflt : value.toString();
	}

	protected boolean readBoolean(ResultSetReader reader, int index, boolean dflt) {
		return OsUtil.toBoolean(readString(reader, index, null), dflt);
	}

	/**
	 * The AdvancedInfo values by name; empty for null or empty XML.
	 */
	protected Map<String, String> parseExtraInfo(String xml) throws Exception {
		Map<String, String> info = new LinkedHashMap<String, String>();
		for (NamedOption option : parseAdvancedInfo(xml)) {
			info.put(option.getName(), option.getValue());
		}
		return info;
	}

	/**
	 * The AdvancedInfo elements in order, each as a name and a value.
	 */
	protected List<NamedOption> parseAdvancedInfo(String xml) throws Exception {
		List<NamedOption> info = new ArrayList<NamedOption>();
		if (OsUtil.isEmpty(xml)) {
			return info;
		}
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<ExtraInfo>" + xml + "</ExtraInfo>"))).getElementsByTagName("AdvancedInfo");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			info.add(new NamedOption(element.getAttribute("name"), "", "", element.getTextContent()));
		}
		return info;
	}
}
