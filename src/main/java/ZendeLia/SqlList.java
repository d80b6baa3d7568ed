package ZendeLia;

import java.util.ArrayList;

/**
 * A list of statement parts, such as column names or column specs.
 */
public class SqlList<T> extends ArrayList<T> {
	public SqlList() {
	}
}
