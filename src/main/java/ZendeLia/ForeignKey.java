package ZendeLia;

/**
 * A foreign key from a source table to the target table it references.
 */
public class ForeignKey implements QueryPlanner {
	private final String source;
	private final String target;

	public ForeignKey(String source, String target) {
		this.source = source;
		this.target = target;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getTarget() {
		return target;
	}
}
