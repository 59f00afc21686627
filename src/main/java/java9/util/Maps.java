package java9.util;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;

/**
 * Finds the ViewBinding class among the type arguments of a screen's generic superclasses.
 */
public final class Maps {

    private Maps() {
    }

    /**
     * Walks the superclasses of {@code owner} from the nearest one and calls {@code block} with
     * each type argument that is a class, returning the first binding it makes. A type argument
     * that is no binding class (a type variable, a class without inflate) is skipped; an error
     * thrown inside inflate reaches the caller unwrapped.
     */
    public static ViewBinding withGenericBindingClass(Function1<? super Class<?>, ? extends ViewBinding> block, Object owner) {
        Type genericSuperclass = owner.getClass().getGenericSuperclass();
        Class<?> superclass = owner.getClass().getSuperclass();
        while (superclass != null) {
            if (genericSuperclass instanceof ParameterizedType) {
                for (Type type : ((ParameterizedType) genericSuperclass).getActualTypeArguments()) {
                    if (!(type instanceof Class) || !ViewBinding.class.isAssignableFrom((Class<?>) type)) {
                        continue;
                    }
                    try {
                        return block.invoke((Class<?>) type);
                    } catch (Exception e) {
                        if (e instanceof NoSuchMethodException || e instanceof ClassCastException) {
                            continue;
                        }
                        Throwable cause = e;
                        while (cause instanceof InvocationTargetException && cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalArgumentException(cause);
                    }
                }
            }
            genericSuperclass = superclass.getGenericSuperclass();
            superclass = superclass.getSuperclass();
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding.");
    }
}
