/*
 * Reflection helpers that call methods, read and write fields, list public static fields and
 * create instances by class and member name. Most helpers catch reflective failures, print the
 * stack trace and return null, an empty result or false instead of throwing. Static calls go
 * through forName, findMethod and invokeStaticMethod; findMethod tries declared methods, then
 * public ones, then repeats on the superclass. Field access walks from the object's class up to,
 * but not including, Object.
 */
package com.calronix.fanyong.util;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射工具
 */
public class ReflectUtils {

    /**
     * 调用静态方法
     *
     * @param className      类名
     * @param method         方法名
     * @param parameterTypes 参数类型
     * @param args           参数
     *
     * @return 结果
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeStatic(final String className, final String method, final Class[] parameterTypes,
            final Object[] args) {
        // An unknown class name gives null here, which makes invokeStaticMethod return null; a
        // wrong T shows up as ClassCastException at the caller.
        Class cls = forName(className);
        return (T) invokeStaticMethod(cls, method, parameterTypes, args);
    }

    /**
     * 获取静态变量
     *
     * @param clazz 类型
     *
     * @return 静态变量
     */
    public static List<Object> getStaticFieldValues(Class clazz) {
        Field[] arr = clazz.getFields();
        List<Object> list = new ArrayList<Object>();
        for (Field field : arr) {
            // Modifier.toString gives text such as "public static final"; getFields also includes
            // inherited public fields.
            String tag = Modifier.toString(field.getModifiers());
            if (tag.contains("static")) {
                try {
                    // A null receiver reads the static value.
                    list.add(field.get(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 调用对象的方法
     *
     * @param obj    对象
     * @param method 方法名
     * @param args   参数
     *
     * @return 结果
     */
    public static Object invokeMethod(Object obj, String method, Object[] args) {
        return invokeMethod(obj, method, null, args);
    }

    /**
     * 调用对象的方法
     *
     * @param obj            对象
     * @param method         方法名
     * @param parameterTypes 参数类型
     * @param args           参数
     *
     * @return 结果
     */
    public static Object invokeMethod(Object obj, String method, Class<?>[] parameterTypes, Object[] args) {
        if (obj == null || TextUtils.isEmpty(method)) {
            return null;
        }

        Class<?> cls = obj.getClass();
        try {
            // Types taken from the arguments' runtime classes: an Integer argument looks for a
            // parameter of type Integer, not int, and a null argument throws NullPointerException,
            // which is caught below.
            if (parameterTypes == null && args != null) {
                parameterTypes = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    parameterTypes[i] = args[i].getClass();
                }
            }
            // getMethod finds only public methods, including inherited ones.
            Method md = cls.getMethod(method, parameterTypes);
            md.setAccessible(true);
            return md.invoke(obj, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 根据对象以及变量名获取变量值
     *
     * @param obj   对象
     * @param field 变量名
     *
     * @return 结果
     */
    public static Object getFieldValue(Object obj, String field) {
        if (obj == null || TextUtils.isEmpty(field)) {
            return null;
        }
        Class cls = obj.getClass();
        // Stops at the first class that declares the field, so a subclass field hides a same-named
        // superclass field; each missing level prints its exception before moving up.
        while (cls != Object.class) {
            try {
                Field fld = cls.getDeclaredField(field);
                fld.setAccessible(true);
                return fld.get(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * 根据对象、变量名、变量值设置变量值
     *
     * @param obj   对象
     * @param field 变量名
     * @param value 新值
     */
    public static void setFieldValue(Object obj, String field, Object value) {
        if (obj == null || TextUtils.isEmpty(field)) {
            return;
        }
        Class cls = obj.getClass();
        while (cls != Object.class) {
            try {
                Field f = cls.getDeclaredField(field);
                f.setAccessible(true);
                f.set(obj, value);
                // Stops after the first class that declares the field, so only the closest
                // declaration is set.
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
            cls = cls.getSuperclass();
        }
    }

    /**
     * 获取类的公共静态变量
     *
     * @param cls 类型
     * @return 静态变量列表
     */
    public static List<Field> getStaticFields(Class cls) {
        Field[] arr = cls.getFields();
        List<Field> list = new ArrayList<Field>();
        for (Field field : arr) {
            String tag = Modifier.toString(field.getModifiers());
            if (tag.contains("static")) {
                list.add(field);
            }
        }
        return list;
    }

    /**
     * 获取反射注解
     *
     * @param field   变量
     * @param annoCls 注解类型
     * @param <A>     注解
     *
     * @return 注解,不存在时为null
     */
    public static <A extends Annotation> A getAnnotation(Field field, Class<A> annoCls) {
        return field.getAnnotation(annoCls);
    }

    /**
     * 是否有该方法
     *
     * @param className      类名
     * @param method         方法名
     * @param parameterTypes 参数类型
     *
     * @return 是否存在
     */
    public static boolean hasMethod(final String className, final String method, final Class[] parameterTypes) {
        Class cls = forName(className);
        return findMethod(cls, method, parameterTypes) != null;
    }

    private static Class forName(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;
    }

    private static Object invokeStaticMethod(final Class cls, final String method, final Class[] parameterTypes,
            final Object[] args) {
        Object ret = null;
        // isEmpty also treats the text "null" as empty.
        if (cls != null && !isEmpty(method)) {
            Method md = findMethod(cls, method, parameterTypes);
            if (md != null) {
                md.setAccessible(true);
                try {
                    // A null receiver, so only static methods succeed.
                    ret = md.invoke(null, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private static Method findMethod(Class cls, String method, Class[] parameterTypes) {
        Method md = null;
        if (cls != null && !isEmpty(method)) {
            try {
                Method[] methods = cls.getMethods();
                Method[] declaredMethods = cls.getDeclaredMethods();
                // Declared methods of any access are tried first, then public ones including
                // inherited, then the search recurses into the superclass; a null parameterTypes
                // means a method with no parameters.
                md = cls.getDeclaredMethod(method, parameterTypes);
            } catch (Exception ex) {
                try {
                    md = cls.getMethod(method, parameterTypes);
                } catch (Exception ex1) {
                    Class superCls = cls.getSuperclass();
                    if (superCls != null) {
                        md = findMethod(superCls, method, parameterTypes);
                    }
                }
            }

        }
        return md;
    }

    private static boolean isEmpty(Object obj) {
        // For example, null, "" and " null " count as empty, while "abc" does not.
        return obj == null ||
                obj.toString().equals("") ||
                obj.toString().trim().equals("null");
    }

    /**
     * 设置clazz的字段值
     *
     * @param clazz     类名
     * @param fieldName 字段名称
     * @param values    对象
     */
    public static void setStaticField(final Class clazz, final String fieldName, final Object values) {
        try {
            // getDeclaredField looks only in clazz itself, not in its superclasses; every
            // Throwable is caught and printed.
            final Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, values);
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 按对象泛型父类的第index个类型参数创建实例(需公开无参构造)
     *
     * @param obj   对象
     * @param index 类型参数下标
     *
     * @return 实例, 失败时为null
     */
    @SuppressWarnings("unchecked")
    public static <T> T newTypeArgumentInstance(Object obj, int index) {
        try {
            // For class Foo extends Base<A, B>, index 1 yields B; this fails and returns null when
            // the direct superclass is not parameterized, when the argument is not a plain Class,
            // or when there is no public no-argument constructor.
            java.lang.reflect.Type type = ((java.lang.reflect.ParameterizedType) obj.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[index];
            return ((Class<T>) type).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
