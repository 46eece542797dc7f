/*
 * Holds positional SQL bind values for reuse: obtain hands out an instance for a statement, the
 * bind methods record a type code and value per 1-based position, bindTo replays positions 1 to
 * count onto a SqlProgram, and release returns the instance to a shared pool. The pool maps
 * capacity to a single instance and is guarded by synchronizing on it, so releasing two instances
 * of the same capacity keeps only the later one. A reused instance keeps its earlier types and
 * values.
 */
package db.bind;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sql.SqlProgram;
import sql.SqlQuery;

public class PooledBindArgs
implements SqlQuery, SqlProgram {
    /**
     * Keyed by capacity, ordered so obtain can use ceilingEntry and trimPool can drop the largest.
     */
    static final TreeMap<Integer, PooledBindArgs> POOL = new TreeMap<Integer, PooledBindArgs>();
    final int capacity;
    int count;
    final double[] doubles;
    final long[] longs;
    final byte[][] blobs;
    private volatile String sql;
    final String[] strings;
    private final int[] types;

    /**
     * Each array has capacity + 1 slots because bind positions start at 1 and slot 0 is never
     * used. For capacity 3 the arrays have length 4 and positions 1..3.
     */
    private PooledBindArgs(int capacity) {
        this.capacity = capacity;
        this.types = new int[capacity + 1];
        this.longs = new long[capacity + 1];
        this.doubles = new double[capacity + 1];
        this.strings = new String[capacity + 1];
        this.blobs = new byte[capacity + 1][];
    }

    public static PooledBindArgs obtain(String sql, int count) {
        synchronized (POOL) {
            // This takes the smallest pooled capacity that is at least count. An instance with more
            // slots can serve fewer arguments because count limits what bindTo replays.
            Map.Entry<Integer, PooledBindArgs> entry = POOL.ceilingEntry(count);
            if (entry != null) {
                POOL.remove(entry.getKey());
                PooledBindArgs args = entry.getValue();
                args.init(sql, count);
                return args;
            }
        }
        // A pool miss allocates outside the lock with exactly count slots.
        PooledBindArgs args = new PooledBindArgs(count);
        args.init(sql, count);
        return args;
    }

    /**
     * Runs under the POOL lock from release; above 15 entries it drops the largest capacities
     * until 10 remain, so 16 entries lose 6.
     */
    private static void trimPool() {
        if (POOL.size() > 15) {
            int n = POOL.size() - 10;
            Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            while (n-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindLong(int index, long value) {
        // Type code 2 makes bindTo read longs; index must be within 0..capacity or the array store
        // throws, and index 0 is never replayed.
        this.types[index] = 2;
        this.longs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.types[index] = 5;
        this.blobs[index] = value;
    }

    @Override
    public void bindNull(int index) {
        this.types[index] = 1;
    }

    @Override
    public void bindTo(SqlProgram program) {
        for (int i = 1; i <= this.count; ++i) {
            // Type 0, held by a slot never bound, matches no case and is skipped; the last case
            // needs no break.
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

    /**
     * Does nothing; returning the instance to the pool is done by release.
     */
    @Override
    public void close() {
    }

    /**
     * count must not exceed capacity, because bindTo indexes the arrays up to count. obtain
     * ensures this by choosing capacity >= count.
     */
    void init(String sql, int count) {
        this.sql = sql;
        this.count = count;
    }

    /**
     * After release another obtain can hand this instance out, so the caller must stop using it.
     */
    public void release() {
        synchronized (POOL) {
            POOL.put(this.capacity, this);
            PooledBindArgs.trimPool();
        }
    }

    @Override
    public void bindString(int index, String value) {
        this.types[index] = 4;
        this.strings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.types[index] = 3;
        this.doubles[index] = value;
    }
}
