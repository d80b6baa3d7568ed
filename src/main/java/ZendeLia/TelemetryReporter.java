package ZendeLia;

/**
 * Receives usage telemetry. The library sends none.
 */
public interface TelemetryReporter {
}
