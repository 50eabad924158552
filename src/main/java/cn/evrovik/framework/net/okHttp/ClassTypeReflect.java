package cn.evrovik.framework.net.okHttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument that a callback subclass gives to BaseHttpRequestCallback.
 */
class ClassTypeReflect {

    static Type getModelClazz(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
