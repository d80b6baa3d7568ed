/*
 * Checks the provider's property tables and lookups. Each table is a flat String array of 15-field
 * records, returned as a new array on each call. ExcelProviderInfo's password and sensitive lists
 * match markers in those records. Connection-string parsing, case-insensitive names with aliases,
 * and qualified options are tested too. Tests that touch the os.name system property restore it
 * afterwards.
 */
package ZendeLia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PropertyTablesTest {

	private static String[] tableOn(String osName, PropertyProvider table) {
		// The previous os.name is put back in finally, because table output depends on it and
		// other tests share the JVM.
		String old = System.getProperty("os.name");
		System.setProperty("os.name", osName);
		try {
			return table.getProperties();
		} finally {
			System.setProperty("os.name", old);
		}
	}

	@Test
	void everyTableGivesFifteenFieldRecords() {
		PropertyProvider[] tables = { new ConnectionPropertyList(), new ConnectionPropertyList2(), new ExcelConnectionProperties2(),
				new ExcelConnectionProperties3(), new ExcelConnectionProperties4(), new ExcelConnectionProperties5(),
				new ExcelConnectionProperties6(), new ExcelProperties(), new ExcelPropertyCatalog(), new ExcelPropertyList(),
				new PropertyDefinitions() };
		for (PropertyProvider table : tables) {
			String[] records = table.getProperties();
			// Records have 15 fields, so the length must be a multiple of 15; a new array on each
			// call means callers cannot alter the table.
			assertEquals(0, records.length % 15, table.getClass().getName());
			assertNotSame(records, table.getProperties());
		}
		String[] ep = new ExcelProperties().getProperties();
		// 3480 entries make 232 records, and index 15 is the name field of the second record.
		assertEquals(3480, ep.length);
		assertEquals("AllowFormula", ep[0]);
		assertEquals("AuthKey", ep[15]);
	}

	@Test
	void oauthSettingsLocationFollowsTheOperatingSystem() {
		// Index 1863 is field 3 of record 124 (124·15 + 3). The path uses forward slashes unless
		// os.name names Windows.
		assertEquals("%APPDATA%/Acme/Excel Data Provider/OAuthSettings.txt", tableOn("Linux", new ExcelConnectionProperties6())[1863]);
		assertEquals("%APPDATA%/Acme/Excel Data Provider/OAuthSettings.txt", tableOn("Mac OS X", new ExcelConnectionProperties6())[1863]);
		assertEquals("%APPDATA%\\Acme\\Excel Data Provider\\OAuthSettings.txt", tableOn("Windows 10", new ExcelConnectionProperties6())[1863]);
	}

	@Test
	void providerInfoByKeyIgnoringCase() {
		// Keys match ignoring case; SNO, an unknown key and null all give null.
		assertEquals("21.0.7930.0", ExcelProviderInfo.getInfo("version"));
		assertEquals("Excel", ExcelProviderInfo.getInfo("Datasource"));
		assertTrue(ExcelProviderInfo.getInfo("License").contains("No licence"));
		assertNull(ExcelProviderInfo.getInfo("SNO"));
		assertNull(ExcelProviderInfo.getInfo("nope"));
		assertNull(ExcelProviderInfo.getInfo(null));
		assertEquals("FirewallPassword", ExcelProviderInfo.getPasswordProperties()[0]);
		assertEquals(2, ExcelProviderInfo.getOAuthTokenProperties().length);
	}

	@Test
	void secretListsMatchTheTableMarkers() {
		String[] ep = new ExcelProperties().getProperties();
		Set<String> password = new HashSet<>();
		Set<String> sensitive = new HashSet<>();
		// Field 9 marks a record PASSWORD or SENSITIVE; names (field 0) are collected per marker
		// and compared with the provider's lists.
		for (int i = 0; i < ep.length; i += 15) {
			if ("PASSWORD".equals(ep[i + 9])) password.add(ep[i]);
			if ("SENSITIVE".equals(ep[i + 9])) sensitive.add(ep[i]);
		}
		assertEquals(password, new HashSet<>(Arrays.asList(ExcelProviderInfo.getPasswordProperties())));
		assertEquals(sensitive, new HashSet<>(Arrays.asList(ExcelProviderInfo.getSensitiveProperties())));
	}

	@Test
	void propertyMetadataAndLookup() {
		PropertyMetaList list = ExcelProviderInfo.getConnectionProperties();
		assertEquals(124, list.size());
		assertEquals("AuthScheme", list.get(0, PropertyMetaList.NAME));
		// Row 0 of the metadata list is AuthScheme, and lookup by name ignores case, so "timeout"
		// finds Timeout.
		ConfigEntry timeout = ExcelProviderInfo.lookup("timeout");
		assertEquals("Timeout", timeout.getName());
		assertEquals("Timeout", timeout.getLabel());
		assertEquals("Integer", timeout.getType());
		assertEquals("60", timeout.getDefaultValue());
		assertNull(ExcelProviderInfo.lookup("NoSuchProperty"));
		assertNull(ExcelProviderInfo.lookup(null));
		assertThrows(IllegalArgumentException.class, () -> new PropertyMetaList(new String[13]));
	}

	@Test
	void fipsModeIsProcessWide() {
		// FIPS mode is process-wide, so a ConnectionSettings created afterwards already reports
		// it.
		ExcelProviderInfo.enableFipsMode();
		assertEquals("true", new ConnectionSettings().getProperty("UseFIPSCompliantAPI"));
	}

	@Test
	void connectionStringParsing() {
		ConnectionSettings settings = new ConnectionSettings();
		// Pairs split on semicolons outside quotes, and names are trimmed and case-insensitive, so
		// the later OAUTHGRANTTYPE=CODE overrides CLIENT. Single or double quotes are stripped,
		// and a bare name without "=" sets nothing.
		settings.applyConnectionString(" OAuthGrantType = CLIENT ;Other='a;b'; x=\"q\"; OAUTHGRANTTYPE=CODE;flag");
		assertEquals("CODE", settings.getProperty("oauthgranttype"));
		assertEquals("a;b", settings.getProperty("Other"));
		assertEquals("q", settings.getProperty("X"));
		assertNull(settings.getProperty("flag"));
	}

	@Test
	void caseInsensitiveNamesAndAliases() {
		CaseInsensitiveName a = new CaseInsensitiveName("Sheet1", Arrays.asList("S1"));
		CaseInsensitiveName b = new CaseInsensitiveName("SHEET1", null);
		// Equality and hashing ignore case and aliases, so the two names are equal and
		// interchangeable in a HashSet; resolveAlias matches ignoring case and gives null when
		// there are no aliases.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertTrue(new HashSet<>(Arrays.asList(a)).contains(b));
		assertEquals("S1", a.resolveAlias("s1"));
		assertNull(b.resolveAlias("s1"));
		assertEquals(0, b.getAliases().length);
		assertEquals(2, CaseInsensitiveName.ofNames(new String[] { "A", "b" }).length);
		assertNull(CaseInsensitiveName.ofNames(null));
	}

	@Test
	void qualifiedOptions() throws Exception {
		// matches accepts the bare name or prefix:name but not an empty prefix. toString uses
		// single quotes when the value holds a double quote. equals and hashCode ignore the third
		// argument and the value.
		NamedOption href = new NamedOption("href", "p", "xlink", "a\"b");
		assertTrue(href.matches("xlink:href"));
		assertTrue(href.matches("href"));
		assertFalse(href.matches(":href"));
		assertEquals("xlink:href='a\"b'", href.toString());
		assertEquals("x=\"1\"", new NamedOption("x", "", "", "1").toString());
		NamedOption same = new NamedOption("href", "p", "other", "v");
		assertEquals(href, same);
		assertEquals(href.hashCode(), same.hashCode());
		NamedOption copy = (NamedOption) href.clone();
		assertEquals("a\"b", copy.getValue());
	}
}
