package data.content;

/**
 * What ContentRepository is asked to load.
 */
public interface ContentQuery {
}
