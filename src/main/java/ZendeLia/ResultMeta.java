package ZendeLia;

/**
 * What describes the rows of a result: the query they come from.
 */
public interface ResultMeta {
	QueryInfo getQueryInfo();
}
