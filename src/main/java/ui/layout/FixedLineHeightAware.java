/*
 * Implemented by anything that can take a fixed line height as an int.
 */
package ui.layout;

public interface FixedLineHeightAware {
    void setFixedLineHeight(int lineHeight);
}
