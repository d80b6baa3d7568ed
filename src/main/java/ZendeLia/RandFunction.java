/*
 * Implements RAND, which returns a double in [0, 1). With no argument, a fresh unseeded generator
 * is used. One argument is converted to a long seed, so the same seed always yields the same
 * value.
 */
package ZendeLia;

import java.util.Random;

public class RandFunction extends BuiltinFunction
{
    public RandFunction()
    {
        super("RAND", java.sql.Types.DOUBLE, 0, 1);
    }
    @Override
    public Object evaluate(EvalContext context, Object[] args)
        throws Exception
    {
        checkArgs(args);

        if(args.length == 0)
            return randomNow();

        long seed = converter.toLong(args[0], 0);

        return randomFrom(seed);
    }
    /**
     * Returns false because unseeded results differ on every evaluation.
     */
    @Override
    public boolean isCacheable()
    {
        return false;
    }
    private double randomNow()
    {
        // Uses an unseeded Random, so calls within the same millisecond still return independent
        // numbers.
        return new Random().nextDouble();
    }
    /**
     * A new generator per call, so RAND(42) gives the same first nextDouble each time.
     */
    private double randomFrom(long seed)
    {
        return new Random(seed).nextDouble();
    }
}
