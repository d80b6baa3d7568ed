package ZendeLia;

import java.sql.Timestamp;

/**
 * Turns a local date and time into the connection's date-time value.
 */
public class DateValueConverter {
	public Object convert(ParentScope local) {
		return new Timestamp(local.toDate().getTime());
	}
}
