package ZendeLia;

/**
 * Converts the argument values of the SQL functions. null gives the default; numbers are truncated
 * for the whole types; text is trimmed and parsed; TRUE and FALSE are 1 and 0. A value that does
 * not convert throws.
 */
public class SqlValueConverter {

    /**
     * A new ParentScope each time, since callers change it. Date text is read as ParentScope.parse
     * reads it; a ParentScope or a java.sql date or timestamp is read from its text.
     */
    public ParentScope toDate(Object value, ParentScope def) {
        return value == null ? def : ParentScope.parse(value.toString());
    }

    public double toDouble(Object value, double def) {
        if (value == null)
            return def;
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        return Double.parseDouble(value.toString().trim());
    }

    public int toInt(Object value, int def) {
        return (int) toLong(value, def);
    }

    public long toLong(Object value, long def) {
        return value instanceof Number ? ((Number) value).longValue() : (long) toDouble(value, def);
    }
}
