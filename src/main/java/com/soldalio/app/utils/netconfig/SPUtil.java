/*
 * Stores simple values in the private SharedPreferences file "Rain" through one shared instance,
 * and writes each change synchronously with commit. getInstance must run with a Context before any
 * other method, because it binds the static preferences and editor.
 */
package com.soldalio.app.utils.netconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtil {
    private volatile static SPUtil mInstance;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static SPUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SPUtil.class) {
                if (mInstance == null) {
                    mInstance = new SPUtil();
                }
            }
        }
        // Rebound on every getInstance call, even when the instance already exists, so the latest
        // Context decides the preferences object all holders use.
        sharedPreferences = context.getSharedPreferences("Rain", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        return mInstance;
    }

    //存储value
    public void setValue(String key, Object value) {
        // The runtime type of value picks the typed setter. Any other type is saved as its
        // toString text, and a null value throws at value.toString().
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    //获取Value
    public Object getValue(String key, Object defultValue) {
        // The default's type picks the getter, so it must match how the key was stored; Android
        // throws ClassCastException when the key holds another type. A null or unlisted default
        // reads a String and returns null if the key is missing.
        if (defultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defultValue);
        } else if (defultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defultValue);
        } else if (defultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defultValue);
        } else if (defultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defultValue);
        } else if (defultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defultValue);
        } else {
            return sharedPreferences.getString(key, null);
        }
    }

    //多个value 存储
    public void setStringvalues(String key, String[] values) {
        String joined = "";
        // A null or empty array writes nothing and leaves any earlier value for the key in place.
        if (values != null && values.length > 0) {
            for (String value : values) {
                // Each value is followed by "#": {"a","b"} is stored as "a#b#", and split turns it
                // back into {"a","b"} because trailing empty strings are dropped. A value that
                // contains "#" comes back as several elements.
                joined = joined + value;
                joined = joined + "#";
            }
            editor.putString(key, joined);
            editor.commit();
        }
    }

    //获得多个value
    public String[] getStringvalues(String key) {
        String values = sharedPreferences.getString(key, null);
        // A key never stored (an empty array stores nothing) has no values.
        if (values == null) {
            return new String[0];
        }
        return values.split("#");
    }

    //移除key
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    //清空所有
    public void clear() {
        editor.clear();
        editor.commit();
    }

    //判断是否存在key
    public Boolean containKey(String key) {
        return sharedPreferences.contains(key);
    }

    //拿出xml 的所有键值对
    public Map<String, ?> getAllMap() {
        return sharedPreferences.getAll();
    }
}
