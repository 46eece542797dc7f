// Stand-in for the device's GPU: libGDX's GL20 and GL10 made with java.lang.reflect.Proxy, for
// running the game where there is no OpenGL (Robolectric). Nothing is drawn. Shader and program
// status queries answer success, glGen* and glCreate* give new ids, glGetString gives a GL ES 2.0
// version text, and every other call returns its type's default.
package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public final class Gpu {

    private static final AtomicInteger ids = new AtomicInteger();

    private Gpu() {
    }

    public static GL20 gl20() {
        return (GL20) create(GL20.class);
    }

    public static GL10 gl10() {
        return (GL10) create(GL10.class);
    }

    private static Object create(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("glGetString")) {
                return "OpenGL ES 2.0";
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, status ? 1 : 0);
                return null;
            }
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                if (result == int.class) {
                    return ids.incrementAndGet();
                }
                if (args != null && args[args.length - 1] instanceof IntBuffer) {
                    IntBuffer out = (IntBuffer) args[args.length - 1];
                    for (int i = out.position(); i < out.limit(); i++) {
                        out.put(i, ids.incrementAndGet());
                    }
                }
                return null;
            }
            if (name.equals("glGetShaderInfoLog") || name.equals("glGetProgramInfoLog")) {
                return "";
            }
            if (name.equals("toString")) {
                return "Gpu stand-in";
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == int.class) {
                return 0;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == long.class) {
                return 0L;
            }
            return null;
        });
    }
}
