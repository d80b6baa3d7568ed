package ZendeLia;

/**
 * What the query engine knows of its connection.
 */
public class ConnectionInfo {
	private final DateValueConverter dateConverter = new DateValueConverter();

	public DateValueConverter getDateConverter() {
		return dateConverter;
	}
}
