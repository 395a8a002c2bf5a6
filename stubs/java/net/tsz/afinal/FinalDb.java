// Stands in for the (not served) net.tsz.afinal.FinalDb: stores entities in Android's SQLite, one
// table per class, one column per String field; the key is the field marked @Id, else "id".
package net.tsz.afinal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Id;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FinalDb {
	private final SQLiteDatabase db;
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private FinalDb(Context context) {
		db = context.getApplicationContext().openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	public static FinalDb create(Context context) {
		return new FinalDb(context);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null);
	}

	public <T> T findById(Object id, Class<T> clazz) {
		List<T> list = query(clazz, keyField(clazz).getName() + "=?", new String[] { String.valueOf(id) });
		return list.isEmpty() ? null : list.get(0);
	}

	public void save(Object entity) {
		db.insert(table(entity.getClass()), null, values(entity));
	}

	public void update(Object entity) {
		Field key = keyField(entity.getClass());
		db.update(table(entity.getClass()), values(entity), key.getName() + "=?",
				new String[] { String.valueOf(get(key, entity)) });
	}

	public void deleteById(Class<?> clazz, Object id) {
		db.delete(table(clazz), keyField(clazz).getName() + "=?", new String[] { String.valueOf(id) });
	}

	private <T> List<T> query(Class<T> clazz, String where, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table(clazz), null, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field f : columns(clazz)) {
					f.set(entity, c.getString(c.getColumnIndex(f.getName())));
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		for (Field f : columns(entity.getClass())) {
			values.put(f.getName(), (String) get(f, entity));
		}
		return values;
	}

	private synchronized String table(Class<?> clazz) {
		String name = clazz.getName().replace('.', '_');
		if (tables.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
			Field key = keyField(clazz);
			for (Field f : columns(clazz)) {
				// Keys are always TEXT here; afinal's FinalDb makes an int or Integer id an
				// autoincrementing INTEGER key.
				sql.append(f.getName()).append(f.equals(key) ? " TEXT PRIMARY KEY, " : " TEXT, ");
			}
			db.execSQL(sql.substring(0, sql.length() - 2) + ")");
		}
		return name;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			// Only String fields become columns in this stub; afinal's FinalDb also maps numeric,
			// boolean and date fields.
			if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && f.getType() == String.class) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static Field keyField(Class<?> clazz) {
		Field id = null;
		for (Field f : columns(clazz)) {
			if (f.isAnnotationPresent(Id.class)) {
				return f;
			}
			if (f.getName().equals("id")) {
				id = f;
			}
		}
		if (id == null) {
			throw new IllegalArgumentException(clazz.getName() + " has no @Id or id field");
		}
		return id;
	}

	private static Object get(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
