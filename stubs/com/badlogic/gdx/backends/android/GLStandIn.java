// Stands for a device's OpenGL ES: a GL20/GL30 proxy that hands out ids and reports shaders compiled and programs linked.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class GLStandIn {
    public static GL20 create() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] {GL20.class, GL30.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    boolean gen = name.startsWith("glGen") || name.startsWith("glCreate");
                    if (gen && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer out = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            out.put(out.position() + i, ids.incrementAndGet());
                        }
                    }
                    // Status queries always report 1, so any shader compiles and any program links
                    // whatever its source, unlike real OpenGL ES.
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        IntBuffer out = (IntBuffer) args[2];
                        out.put(out.position(), 1);
                    }
                    if (type == int.class) {
                        return gen ? ids.incrementAndGet() : 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == String.class) {
                        return "";
                    }
                    return null;
                });
    }
}
