package ZendeLia;

import java.util.Locale;

/**
 * Static helpers shared by the whole library: operating system, text and value conversions.
 */
public class OsUtil {

	public static String getOsName() {
		return System.getProperty("os.name", "");
	}

	/**
	 * Whether the OS name belongs to a family. "Unix" takes every Unix-like name, Linux too; "Mac"
	 * takes Mac and Darwin; any other family is a substring test. Case is ignored.
	 */
	public static boolean matches(String family, String osName) {
		if (family == null || osName == null) {
			return false;
		}
		String os = osName.toLowerCase(Locale.ROOT);
		if ("unix".equalsIgnoreCase(family)) {
			for (String name : new String[] { "nux", "nix", "aix", "sunos", "solaris", "bsd", "hp-ux" }) {
				if (os.contains(name)) {
					return true;
				}
			}
			return false;
		}
		if ("mac".equalsIgnoreCase(family)) {
			return os.contains("mac") || os.contains("darwin");
		}
		return os.contains(family.toLowerCase(Locale.ROOT));
	}
}
