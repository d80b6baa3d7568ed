/*
 * Keeps one ExecutionContext per thread in a static ThreadLocal. get returns null on a thread
 * until set is called there, and again after clear. Each thread sees only the value it set.
 */
package ZendeLia;

public final class ThreadLocalContext
{
	private static class ContextHolder extends ThreadLocal
	{
		public Object initialValue()
		{
			return null;
		}
	}

	private static ContextHolder holder = new ContextHolder();

	public static void clear()
	{
		holder.set(null);
	}

	public static void set(ExecutionContext context)
	{
		holder.set(context);
	}

	public static ExecutionContext get()
	{
		return (ExecutionContext) holder.get();
	}
}
