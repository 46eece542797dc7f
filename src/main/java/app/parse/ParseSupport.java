/*
 * Holds ErrorAction, the two ways to react to a parse error: abort the transaction or skip the
 * element.
 */
package app.parse;

public interface ParseSupport {

    public enum ErrorAction {
        ABORT_TRANSACTION,
        SKIP_ELEMENT
    }
}
