package db.bind;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sql.SqlProgram;
import sql.SqlQuery;

/**
 * Holds one statement's SQL and its bind values, then replays them onto an SqlProgram. Instances
 * are reused through a pool keyed by slot capacity.
 */
public class PooledBindArgs
implements SqlQuery, SqlProgram {
    /**
     * Maps capacity to a pooled instance, so at most one instance is kept per capacity. Every
     * access synchronizes on this map.
     */
    static final TreeMap POOL = new TreeMap<Integer, PooledBindArgs>();
    final int capacity;
    int count;
    final double[] doubles;
    final long[] longs;
    final byte[][] blobs;
    private volatile String sql;
    final String[] strings;
    private final int[] types;

    /**
     * Each array has n + 1 slots because bind positions start at 1 and slot 0 is never used. For n
     * = 3 the arrays have length 4 and positions 1..3.
     */
    private PooledBindArgs(int n) {
        this.capacity = n;
        this.types = new int[n + 1];
        this.longs = new long[n + 1];
        this.doubles = new double[n + 1];
        this.strings = new String[n + 1];
        this.blobs = new byte[n + 1][];
    }

    public static PooledBindArgs obtain(String string, int n) {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // This takes the smallest pooled capacity that is at least n. An instance with more
            // slots can serve fewer arguments because count limits what bindTo replays.
            Map.Entry entry = treeMap.ceilingEntry(n);
            if (entry != null) {
                treeMap.remove(entry.getKey());
                PooledBindArgs pooledBindArgs = (PooledBindArgs)entry.getValue();
                pooledBindArgs.init(string, n);
                return pooledBindArgs;
            }
        }
        // When no pooled instance is large enough, a new one is built outside the lock.
        PooledBindArgs pooledBindArgs = new PooledBindArgs(n);
        pooledBindArgs.init(string, n);
        return pooledBindArgs;
    }

    /**
     * Must be called while holding the POOL lock.
     */
    private static void trimPool() {
        TreeMap treeMap = POOL;
        // Once the pool holds more than 15 entries, the largest capacities are dropped until 10
        // remain. For example, 16 entries loses its 6 largest.
        if (treeMap.size() > 15) {
            int n = treeMap.size() - 10;
            Iterator iterator = treeMap.descendingKeySet().iterator();
            while (n-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindLong(int n, long l) {
        // Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. bindTo switches on the
        // same codes.
        this.types[n] = 2;
        this.longs[n] = l;
    }

    @Override
    public void bindBlob(int n, byte[] byArray) {
        this.types[n] = 5;
        this.blobs[n] = byArray;
    }

    @Override
    public void bindNull(int n) {
        this.types[n] = 1;
    }

    @Override
    public void bindTo(SqlProgram program) {
        // This replays positions 1..count only. A position whose type is still 0 matches no case
        // and is skipped.
        for (int i = 1; i <= this.count; ++i) {
            switch (this.types[i]) {
                case 1: {
                    program.bindNull(i);
                    break;
                }
                case 2: {
                    program.bindLong(i, this.longs[i]);
                    break;
                }
                case 3: {
                    program.bindDouble(i, this.doubles[i]);
                    break;
                }
                case 4: {
                    program.bindString(i, this.strings[i]);
                    break;
                }
                case 5: {
                    program.bindBlob(i, this.blobs[i]);
                }
            }
        }
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void close() {
    }

    /**
     * count must not exceed capacity, because bindTo indexes the arrays up to count. obtain
     * ensures this by choosing capacity >= n.
     */
    void init(String string, int n) {
        this.sql = string;
        this.count = n;
    }

    /**
     * After this call, another obtain may hand this instance out, so the caller must stop using
     * it.
     */
    public void release() {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // This replaces any instance already pooled under the same capacity.
            treeMap.put(this.capacity, this);
            PooledBindArgs.trimPool();
        }
    }

    @Override
    public void bindString(int n, String string) {
        this.types[n] = 4;
        this.strings[n] = string;
    }

    @Override
    public void bindDouble(int n, double d) {
        this.types[n] = 3;
        this.doubles[n] = d;
    }
}
