package app.logs;

import java.util.List;

/** The logs offered for cutting. */
public interface LogCatalog {

    List<LogEntry> getEntries();
}
