/*
 * Caches foreign keys in a hashtable keyed by lower-cased "source->target", so lookups ignore
 * case; null planners and null keys are ignored.
 */
package ZendeLia;

import java.util.Hashtable;

public class ForeignKeyMap extends Hashtable<String, ForeignKey> {

	private static String keyOf(QueryPlanner qp) {
		return (qp.getSource() + "->" + qp.getTarget()).toLowerCase();
	}

	public ForeignKey lookup(QueryPlanner qp) {
		if (qp == null) {
			return null;
		}

		return get(keyOf(qp));
	}

	public void store(ForeignKey fk) {
		if (fk == null) {
			return;
		}

		put(keyOf(fk), fk);
	}
}
