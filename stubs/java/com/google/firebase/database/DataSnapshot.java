package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database snapshot of one node of the seed file's tree (null
 * where the node is missing).
 */
public class DataSnapshot {
    private final Object node;
    private final String orderBy;

    DataSnapshot(Object node, String orderBy) {
        this.node = node == JSONObject.NULL ? null : node;
        this.orderBy = orderBy;
    }

    public DataSnapshot child(String child) {
        return new DataSnapshot(node instanceof JSONObject ? ((JSONObject) node).opt(child) : null, null);
    }

    /** The value as the database gives it: String, Boolean, Long, Double, a Map for a node, or null. */
    public Object getValue() {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String key : keys()) {
                map.put(key, child(key).getValue());
            }
            return map;
        }
        if (node instanceof Integer) {
            return ((Integer) node).longValue();
        }
        return node;
    }

    /** The children, ordered by the orderBy child's value (missing, numbers, strings), ties by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = keys();
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                int order = 0;
                if (orderBy != null) {
                    Object x = child(left).child(orderBy).getValue();
                    Object y = child(right).child(orderBy).getValue();
                    order = Integer.compare(rank(x), rank(y));
                    if (order == 0 && x instanceof Number) {
                        order = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                    } else if (order == 0 && x instanceof String) {
                        order = ((String) x).compareTo((String) y);
                    }
                }
                // Keys compare as plain strings here, so "10" comes before "9"; Firebase puts
                // integer keys first, in numeric order.
                return order != 0 ? order : left.compareTo(right);
            }
        });
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(child(key));
        }
        return children;
    }

    /** The node's child keys, none for a leaf. */
    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        if (node instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }

    private static int rank(Object value) {
        // Booleans rank with maps here, after strings; Firebase orders false and true between null
        // and numbers.
        return value == null ? 0 : value instanceof Number ? 1 : value instanceof String ? 2 : 3;
    }

    /** A new instance whose properties named by the node's children are set through their setters. */
    public <T> T getValue(Class<T> type) {
        if (node == null) {
            return null;
        }
        try {
            T instance = type.newInstance();
            for (String key : keys()) {
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        Object value = convert(child(key).getValue(), method.getParameterTypes()[0]);
                        // A value that doesn't fit is skipped here, where Firebase throws a
                        // DatabaseException.
                        if (value != null) {
                            method.invoke(instance, value);
                        }
                    }
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't map the node to " + type.getName(), e);
        }
    }

    /** The value as the setter's parameter type takes it, or null where it doesn't fit. */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (value instanceof Boolean && type == boolean.class || type.isInstance(value)) {
            return value;
        }
        return null;
    }
}
