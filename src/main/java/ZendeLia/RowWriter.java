package ZendeLia;

import java.util.HashMap;
import java.util.Vector;

/**
 * Writes output rows. The column map names the slots of each row written; a slot left null is an
 * unset column.
 */
public interface RowWriter {
	void setWriteEnabled(boolean enabled);

	void setColumnMap(HashMap<String, Integer> columns);

	void writeRow(Vector row) throws Exception;
}
