package ZendeLia;

/**
 * An integer column value with its java.sql.Types code.
 */
public class IntegerValue implements ColumnValue {
	private final Integer value;
	private final int sqlType;

	public IntegerValue(Integer value, int sqlType) {
		this.value = value;
		this.sqlType = sqlType;
	}

	public Integer getValue() {
		return value;
	}

	public int getSqlType() {
		return sqlType;
	}
}
