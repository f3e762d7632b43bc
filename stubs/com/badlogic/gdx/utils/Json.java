// Stand-in for libGDX's Json.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reflection reading and writing of fields, with "class" tags (full class names) where the runtime type differs from
 * the declared one; unknown keys throw.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Json {
    private static final String TAG = "class";
    private final HashMap<Class, LinkedHashMap<String, Field>> fieldCache = new HashMap<>();
    private JsonWriter.OutputType outputType = JsonWriter.OutputType.json;
    private boolean ignoreUnknownFields;

    // The output type is stored but toJson never reads it, so output is always standard JSON with
    // every name and string quoted, unlike libGDX, where the output type decides how names and
    // strings are quoted.
    public void setOutputType(JsonWriter.OutputType outputType) {
        this.outputType = outputType;
    }

    public void setIgnoreUnknownFields(boolean ignoreUnknownFields) {
        this.ignoreUnknownFields = ignoreUnknownFields;
    }

    public Object fromJson(Class type, String json) {
        return readValue(type, null, new JsonReader().parse(json));
    }

    /** Type and elementType may be null (then objects need a "class" tag or stay a u). */
    public Object readValue(Class type, Class elementType, JsonValue json) {
        if (json == null) return null;
        if (json.kind == 'o') {
            JsonValue tag = null;
            for (JsonValue c = json.child; c != null; c = c.next) if (TAG.equals(c.name)) tag = c;
            if (tag != null) {
                try {
                    type = Class.forName((String) tag.value);
                } catch (ClassNotFoundException e) {
                    throw new GdxRuntimeException("Class not found: " + tag.value, e);
                }
            }
            if (type == null || type == Object.class) return json;
            if (ObjectMap.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
                Object map = type.isInterface() ? new LinkedHashMap() : newInstance(type);
                for (JsonValue c = json.child; c != null; c = c.next) {
                    if (c == tag) continue;
                    Object value = readValue(elementType, null, c);
                    if (map instanceof ObjectMap) ((ObjectMap) map).put(c.name, value);
                    else ((Map) map).put(c.name, value);
                }
                return map;
            }
            Object object = newInstance(type);
            readFields(object, json);
            return object;
        }
        if (json.kind == 'a') {
            if (type == null || type == Object.class) type = Array.class;
            if (type.isArray()) {
                Class component = type.getComponentType();
                int n = 0;
                for (JsonValue c = json.child; c != null; c = c.next) n++;
                Object array = java.lang.reflect.Array.newInstance(component, n);
                n = 0;
                for (JsonValue c = json.child; c != null; c = c.next) java.lang.reflect.Array.set(array, n++, readValue(component, null, c));
                return array;
            }
            Object items = type.isInterface() ? new ArrayList() : newInstance(type);
            for (JsonValue c = json.child; c != null; c = c.next) {
                Object value = readValue(elementType, null, c);
                if (items instanceof Array) ((Array) items).add(value);
                else if (items instanceof ObjectSet) ((ObjectSet) items).add(value);
                else if (items instanceof Collection) ((Collection) items).add(value);
                else throw new GdxRuntimeException("Unable to convert array to " + type.getName());
            }
            return items;
        }
        Object value = json.value;
        if (value == null) return null;
        if (value instanceof Boolean) return type == String.class ? value.toString() : value;
        if (value instanceof String) {
            String s = (String) value;
            if (type == null || type == String.class || type == Object.class || type == CharSequence.class) return s;
            if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
            if (type == char.class || type == Character.class) return s.charAt(0);
            if (type.isEnum()) return Enum.valueOf(type, s);
            if (type.isPrimitive() || Number.class.isAssignableFrom(type)) return number(type, new BigDecimal(s.trim()));
            throw new GdxRuntimeException("Unable to convert \"" + s + "\" to " + type.getName());
        }
        return number(type, (Number) value);
    }

    private static Object number(Class type, Number n) {
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == String.class) return n.toString();
        return n.floatValue();
    }

    public void readFields(Object object, JsonValue json) {
        Map<String, Field> fields = fields(object.getClass());
        for (JsonValue c = json.child; c != null; c = c.next) {
            Field field = fields.get(c.name);
            if (field == null) {
                if (TAG.equals(c.name) || ignoreUnknownFields) continue;
                throw new GdxRuntimeException("Field not found: " + c.name + " (" + object.getClass().getName() + ")");
            }
            try {
                field.set(object, readValue(field.getType(), elementType(field), c));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new GdxRuntimeException("Error reading field: " + field.getName() + " (" + object.getClass().getName() + ")", e);
            }
        }
    }

    public String toJson(Object object) {
        StringBuilder out = new StringBuilder();
        write(out, object, object == null ? null : object.getClass(), null);
        return out.toString();
    }

    private void write(StringBuilder out, Object value, Class known, Class elementType) {
        if (value == null) {
            out.append("null");
            return;
        }
        Class type = value.getClass();
        if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            string(out, value instanceof Enum ? ((Enum) value).name() : value.toString());
        } else if (type.isArray()) {
            out.append('[');
            for (int i = 0, n = java.lang.reflect.Array.getLength(value); i < n; i++) {
                if (i > 0) out.append(',');
                write(out, java.lang.reflect.Array.get(value, i), type.getComponentType(), null);
            }
            out.append(']');
        } else if (value instanceof Array || value instanceof ObjectSet || value instanceof Collection) {
            out.append('[');
            int i = 0;
            for (Object item : (Iterable) value) {
                if (i++ > 0) out.append(',');
                write(out, item, elementType, null);
            }
            out.append(']');
        } else {
            out.append('{');
            boolean first = true;
            if (known != type) {
                out.append('"').append(TAG).append("\":");
                string(out, type.getName());
                first = false;
            }
            Map<?, ?> entries = value instanceof ObjectMap ? ((ObjectMap) value).map : value instanceof Map ? (Map) value : null;
            if (entries != null) {
                for (Map.Entry<?, ?> e : entries.entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    string(out, String.valueOf(e.getKey()));
                    out.append(':');
                    write(out, e.getValue(), elementType, null);
                }
            } else {
                // Every field is written, including ones that still hold their default values,
                // unlike libGDX's Json, which by default leaves out fields equal to those of a
                // newly created instance of the class.
                for (Field field : fields(type).values()) {
                    if (!first) out.append(',');
                    first = false;
                    string(out, field.getName());
                    out.append(':');
                    try {
                        write(out, field.get(value), field.getType(), elementType(field));
                    } catch (IllegalAccessException e) {
                        throw new GdxRuntimeException("Error writing field: " + field.getName() + " (" + type.getName() + ")", e);
                    }
                }
            }
            out.append('}');
        }
    }

    private static void string(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
                    else out.append(ch);
            }
        }
        out.append('"');
    }

    /** The serialised fields of a class and its superclasses (superclass first): not static, transient or synthetic. */
    private Map<String, Field> fields(Class type) {
        LinkedHashMap<String, Field> fields = fieldCache.get(type);
        if (fields != null) return fields;
        fields = new LinkedHashMap<>();
        ArrayList<Class> classes = new ArrayList<>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) classes.add(0, c);
        for (Class c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
        fieldCache.put(type, fields);
        return fields;
    }

    /** The element type of a generic collection field: the last type argument for maps, the first otherwise. */
    private static Class elementType(Field field) {
        Type generic = field.getGenericType();
        if (!(generic instanceof ParameterizedType)) return null;
        Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
        Type arg = args[args.length - 1];
        if (!ObjectMap.class.isAssignableFrom(field.getType()) && !Map.class.isAssignableFrom(field.getType())) arg = args[0];
        if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
        return arg instanceof Class ? (Class) arg : null;
    }

    private static Object newInstance(Class type) {
        try {
            Constructor constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new GdxRuntimeException("Class cannot be created (no no-arg constructor?): " + type.getName(), e);
        }
    }

    // Only read is declared here, and readValue never calls it, so an implementing object is still
    // filled field by field; libGDX's Json.Serializable also declares write, and libGDX's Json
    // calls read and write for such objects in place of reflection.
    public interface Serializable {
        void read(Json json, JsonValue jsonData);
    }
}
