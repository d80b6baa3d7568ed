/*
 * Looks up connection property metadata by name, ignoring case, in a table built from
 * ExcelProviderInfo's property list on the first lookup and kept for later ones.
 */
package ZendeLia;

import java.util.Map;
import java.util.TreeMap;

/**
 * Finds a connection property's metadata by name, ignoring case.
 */
class ConfigRegistry {
	private static Map<String, ConfigEntry> entries;

	static synchronized ConfigEntry lookup(String name) {
		// Checked first because the case-insensitive TreeMap throws on a null key.
		if (name == null) {
			return null;
		}
		if (entries == null) {
			Map<String, ConfigEntry> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			PropertyMetaList list = ExcelProviderInfo.getConnectionProperties();
			for (int i = 0; i < list.size(); i++) {
				String key = list.get(i, PropertyMetaList.NAME);
				map.put(key, new ConfigEntry(key, list.get(i, PropertyMetaList.LABEL), list.get(i, PropertyMetaList.DESCRIPTION),
						list.get(i, PropertyMetaList.TYPE), list.get(i, PropertyMetaList.DEFAULT)));
			}
			entries = map;
		}
		return entries.get(name);
	}
}
