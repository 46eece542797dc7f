/*
 * Checks that values bound to a pooled argument set are replayed onto an SQL program in slot order
 * with the right type. Also checks how the static pool, keyed by size, reuses released instances
 * and trims itself. The fake program appends each bound value to a shared buffer, so order and
 * formatting can be compared as one string.
 */
package db.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

import sql.SqlProgram;

public class PooledBindArgsTest {
    /**
     * Filled by the fake program's bind methods and compared after each replay.
     */
    private final StringBuilder bound = new StringBuilder();
    private final SqlProgram program = new SqlProgram() {
        public void bindNull(int i) { bound.append(i).append("=null "); }
        public void bindLong(int i, long v) { bound.append(i).append('=').append(v).append(' '); }
        public void bindDouble(int i, double v) { bound.append(i).append('=').append(v).append(' '); }
        public void bindString(int i, String v) { bound.append(i).append("='").append(v).append("' "); }
        public void bindBlob(int i, byte[] v) { bound.append(i).append("=blob").append(v.length).append(' '); }
        public void close() {}
    };

    @Before
    public void emptyPool() {
        // The pool is static, so instances left over from another test would change which object
        // obtain returns.
        PooledBindArgs.POOL.clear();
    }

    @Test
    public void bindsAndReplaysOntoProgram() {
        PooledBindArgs args = PooledBindArgs.obtain("INSERT INTO t VALUES (?, ?, ?, ?, ?)", 5);
        args.bindNull(1);
        args.bindLong(2, 7);
        args.bindDouble(3, 1.5);
        args.bindString(4, "x");
        args.bindBlob(5, new byte[3]);
        args.bindTo(program);
        assertEquals("INSERT INTO t VALUES (?, ?, ?, ?, ?)", args.getSql());
        assertEquals("1=null 2=7 3=1.5 4='x' 5=blob3 ", bound.toString());
    }

    @Test
    public void releasedInstancesAreReusedAndPoolIsTrimmed() {
        PooledBindArgs five = PooledBindArgs.obtain("a", 5);
        five.bindLong(4, 4);
        five.release();
        // The released 5-slot instance is not handed out for 6 arguments, but it is for 3 just
        // after.
        assertNotSame(five, PooledBindArgs.obtain("b", 6));
        PooledBindArgs three = PooledBindArgs.obtain("c", 3);
        assertSame(five, three);
        // Taking it removes it from the pool. The 6-slot instance was never released, so the pool
        // is empty.
        assertEquals(0, PooledBindArgs.POOL.size());
        three.bindString(1, "s");
        three.bindTo(program);
        assertEquals("c", three.getSql());
        // Only slot 1 is replayed: the long bound to slot 4 before release is gone, and the SQL is
        // the new one.
        assertEquals("1='s' ", bound.toString());

        // Sizes 1 to 16 are released in turn, and none can serve the next, larger request. Ten
        // entries remain with 10 as the largest key, so sizes 11 to 16 were not kept.
        for (int n = 1; n <= 16; n++) {
            PooledBindArgs.obtain("q", n).release();
        }
        assertEquals(10, PooledBindArgs.POOL.size());
        assertEquals(10, (int) PooledBindArgs.POOL.lastKey());
    }
}
