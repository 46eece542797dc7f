package app.logs;

/**
 * One log of the catalogue, read from logs/logs.json. The name is also its texture key.
 */
public class LogEntry {

    private String name;
    private int index;
    /** The rpm the saw cuts it at. */
    private int rpm;
    /** Cuts to finish it. */
    private int cuts;
    /** Coins a cut pays. */
    private int value;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getRpm() {
        return rpm;
    }

    public int getCuts() {
        return cuts;
    }

    public int getValue() {
        return value;
    }
}
