package ZendeLia;

/**
 * Feature switches of the script engine, all off by default. Feature n is on when the system
 * property ZendeLia.feature.n is "true".
 */
public class FeatureFlags
{
    public static boolean isEnabled(int feature)
    {
        return Boolean.getBoolean("ZendeLia.feature." + feature);
    }
}
