package ZendeLia;

/**
 * A column of a metadata result: its name, its position, and its java.sql.Types code and size
 * when given.
 */
public class MetadataColumn {
	public final String name;
	public final int index;
	public final int sqlType;
	public final int size;

	public MetadataColumn(String name, int index) {
		this(name, index, 0, 0);
	}

	public MetadataColumn(String name, int index, int sqlType, int size) {
		this.name = name;
		this.index = index;
		this.sqlType = sqlType;
		this.size = size;
	}
}
