// Stand-in for LitePal (org.litepal), not served by any registry here. It does the real work on
// Android's SQLite: assets/litepal.xml names the database (<dbname value>), its version
// (<version value>) and the mapped classes (<list><mapping class>); each mapped class gets a table
// named after the class in lower case, with an auto-increment "id" and one column per field
// (numbers INTEGER/REAL, strings TEXT, @Column(unique = true) UNIQUE). The registered listener
// hears when the database is created or upgraded.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.callback.DatabaseListener;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Opens one helper lazily from litepal.xml and maps objects to rows by reflection: insert serves
 * save and saveAll, and findAll fills new instances from rows through the same field list.
 */
public class LitePal {
    private static Context sContext;
    private static DatabaseListener sListener;
    private static SQLiteOpenHelper sHelper;

    /** Takes the context; the database opens on first use. Calling it again starts afresh. */
    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = context.getApplicationContext();
    }

    public static void registerDatabaseListener(DatabaseListener listener) {
        sListener = listener;
    }

    /** Opens (creating or upgrading as litepal.xml says) and returns the database. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = openHelper();
        }
        return sHelper.getWritableDatabase();
    }

    /** Inserts every object in one transaction; false if any row was refused. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        boolean all = true;
        db.beginTransaction();
        try {
            for (T item : collection) {
                all &= insert(db, item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return all;
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + table(modelClass) + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields(modelClass, true)) {
                    int i = cursor.getColumnIndex(f.getName().toLowerCase(Locale.ROOT));
                    if (i >= 0 && !cursor.isNull(i)) {
                        f.set(item, read(cursor, i, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** conditions[0] is the where clause, the rest its arguments. */
    public static <T> boolean isExist(Class<T> modelClass, String... conditions) {
        String where = conditions.length > 0 ? " WHERE " + conditions[0] : "";
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        try (Cursor cursor = getDatabase().rawQuery("SELECT count(*) FROM " + table(modelClass) + where, args)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    /** Used by LitePalSupport.save: one row from the object's fields; its id is set from the row. */
    public static boolean insert(SQLiteDatabase db, LitePalSupport item) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(item.getClass(), true)) {
                String name = f.getName().toLowerCase(Locale.ROOT);
                Object v = f.get(item);
                if (name.equals("id")) {
                    idField = f;
                } else if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
            long row = db.insert(table(item.getClass()), null, values);
            if (row == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(item, idField.getType() == int.class || idField.getType() == Integer.class ? (Object) (int) row : (Object) row);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SQLiteOpenHelper openHelper() {
        String name = "litepal";
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = p.getAttributeValue(null, "value");
                if (p.getName().equals("dbname")) {
                    name = value;
                } else if (p.getName().equals("version")) {
                    version = Integer.parseInt(value.trim());
                } else if (p.getName().equals("mapping")) {
                    classes.add(Class.forName(p.getAttributeValue(null, "class")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml: " + e, e);
        }
        return new SQLiteOpenHelper(sContext, name.endsWith(".db") ? name : name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, classes);
                if (sListener != null) {
                    sListener.onCreate();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrades only create tables that are missing; fields added to an existing mapped
                // class get no new column, unlike LitePal, which alters existing tables to match
                // the classes.
                createTables(db, classes);
                if (sListener != null) {
                    sListener.onUpgrade(oldVersion, newVersion);
                }
            }
        };
    }

    private static void createTables(SQLiteDatabase db, List<Class<?>> classes) {
        for (Class<?> c : classes) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c, false)) {
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (name.equals("id")) {
                    continue;
                }
                Class<?> t = f.getType();
                boolean real = t == double.class || t == float.class || t == Double.class || t == Float.class;
                sql.append(", ").append(name).append(t == String.class ? " TEXT" : real ? " REAL" : " INTEGER");
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The mapped fields: strings, numbers and booleans, not static or transient. */
    private static List<Field> fields(Class<?> c, boolean accessible) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                // Fields of other types, such as Date or byte[], get no column and are never saved
                // or read here, unlike LitePal, which maps them too.
                boolean mapped = t == String.class || t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class;
                if (mapped && !f.isSynthetic() && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    if (accessible) {
                        f.setAccessible(true);
                    }
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (t == String.class) return cursor.getString(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == short.class || t == Short.class) return cursor.getShort(i);
        return null;
    }
}
