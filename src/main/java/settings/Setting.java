package settings;

/**
 * A setting that Options hands out.
 */
public interface Setting {
}
