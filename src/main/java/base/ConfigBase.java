package base;

/**
 * Base of the ad configurations (AdManager.AdConfig).
 */
public class ConfigBase {
}
