package ZendeLia;

/**
 * An item of a query's select list or value list.
 */
public interface QueryItem {
}
