package ZendeLia;

/**
 * The product's licence logic. No licence is installed here: there is no serial number, and no
 * key is made or accepted.
 */
class LicenseManager {
	private static final TelemetryReporter TELEMETRY = new TelemetryReporter() {
	};

	static String getLicenseDesc() {
		return "No licence is installed.";
	}

	static String getSerialNumber(boolean[] trial, boolean[] expired, int[] daysLeft) {
		throw new IllegalStateException("No licence is installed.");
	}

	/**
	 * A reporter that records nothing.
	 */
	static TelemetryReporter getTelemetryInstance() {
		return TELEMETRY;
	}
}
