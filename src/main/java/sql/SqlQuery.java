package sql;

/**
 * A statement's SQL and the values to bind to it.
 */
public interface SqlQuery {

    String getSql();

    /**
     * Binds this query's values onto the program, position by position.
     */
    void bindTo(SqlProgram program);
}
