package app.log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.List;

import app.logs.LogCatalog;
import app.logs.LogEntry;
import game.chainsaw.ChainsawAssetLoader;

/** The log catalogue, empty until load. */
public class LogRepository implements LogCatalog {

    private List<LogEntry> entries = new ArrayList<LogEntry>();

    /** Reads the entries from logs/logs.json; their textures are the loader's woodlog keys. */
    public void load(ChainsawAssetLoader assets) {
        entries = new Json().fromJson(ArrayList.class, LogEntry.class, Gdx.files.internal("logs/logs.json"));
    }

    /** The entry of that name, or null. */
    public LogEntry find(String name) {
        for (LogEntry entry : entries) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public List<LogEntry> getEntries() {
        return entries;
    }
}
