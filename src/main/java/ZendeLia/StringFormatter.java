package ZendeLia;

/**
 * A SQL string function that formats its argument texts into one result.
 */
public interface StringFormatter {

  String getDescription();

  String format(String[] args) throws DataException;
}
