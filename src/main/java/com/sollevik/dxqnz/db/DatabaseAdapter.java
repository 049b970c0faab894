/*
 * Keeps a list of strings in one SQLite table and returns it in insertion order. One helper is
 * shared per application context. insertInfo only appends, so replacing the list takes deleteAll
 * followed by insertInfo. queryAll reads the rows back ordered by the auto-incremented _id.
 */
package com.sollevik.dxqnz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The search keywords, kept in SQLite. */
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static final String DB_NAME = "dxqnz.db";
    private static final String TABLE = "keyword";
    private static DatabaseAdapter instance;
    private final Context context;

    private DatabaseAdapter(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized DatabaseAdapter getInstance(Context context) {
        // The application context is stored, and a new helper is made only when no helper exists
        // yet or it was built for a different context.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DatabaseAdapter(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; AUTOINCREMENT makes _id grow with
        // every insert.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    /**
     * The version passed to super stays 1, so this runs only after that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void insertInfo(ArrayList<String> items) {
        SQLiteDatabase db = getWritableDatabase();
        for (String item : items) {
            ContentValues values = new ContentValues();
            values.put("title", item);
            // Each item is inserted on its own, without a transaction. Repeated titles are stored
            // again, since title has no unique constraint.
            db.insert(TABLE, null, values);
        }
    }

    public ArrayList<String> queryAll() {
        ArrayList<String> items = new ArrayList<>();
        // Ordered by _id ascending, so items come back in the order they were inserted.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            items.add(cursor.getString(0));
        }
        cursor.close();
        return items;
    }
}
