/*
 * Caches JSON text in the local SQLite table "appstoredata", keyed by four integers: interface
 * type, book type, book id and question type. A write first deletes every row with the same key
 * and then inserts a new row, so one row per key remains. A read returns the json column of the
 * last matching row, or "" when none matches. Both methods get the database through
 * MainActivity.mainactivity, which must hold a live activity when they run.
 */
package com.fenvifen.musicpianobackstagedata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvifen.avconsmartsappstart.MainActivity;

/**
 * Class description
 * TODO 自建数据库读写
 *
 * <p>
 */
public class MusicPianoLocalDBWR {
    /**
     * Handle reassigned at the start of each call, so it carries nothing from one call to the
     * next.
     */
    private SQLiteDatabase db;
    /**
     * Method description        <p>
     * TODO  把json数据写入到sql的数据库，已存在相同记录则先删除再写入
     *
     * @param type          接口信息
     * @param iBookType     类型信息
     * @param ibookId       书目id
     * @param iquestiontype 问题类型
     * @param jsondata      存入json
     * @return long <p>
     */
    public long WriteMusicPianoDBDate(int type, int iBookType, int ibookId, int iquestiontype, String jsondata) {

        db = MainActivity.mainactivity.get().getInstance(MainActivity.mainactivity.get()).getWritableDatabase();
        // This query only checks whether a row exists. The keys are converted to strings because
        // selection arguments are bound as text.
        Cursor cur = db.query("appstoredata", new String[]{"interfacetype"}, "interfacetype=? AND booktype=? AND bookid=? AND questiontype=?", new String[]{String.valueOf(type), String.valueOf(iBookType), String.valueOf(ibookId), String.valueOf(iquestiontype)}, null, null, null);
        // 判断是否存在，存在了就删除，在写入
        while (cur.moveToNext()) {
            // A single delete removes every row with this key; later loop passes find nothing left
            // to remove.
            db.delete("appstoredata", "interfacetype=? AND " +
                    "booktype=? AND " +
                    "bookid=? AND " +
                    "questiontype=?", new String[]{String.valueOf(type), String.valueOf(iBookType), String.valueOf(ibookId), String.valueOf(iquestiontype)});
        }
        if (cur != null) {
            cur.close();
        }

        // interfacetype is stored as text, while the other three keys are stored as integers.
        ContentValues values = new ContentValues();
        values.put("interfacetype", String.valueOf(type));
        values.put("json", jsondata);
        values.put("booktype", iBookType);
        values.put("bookid", ibookId);
        values.put("questiontype", iquestiontype);

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long rowid = db.insert("appstoredata", null, values);
        return rowid;
    }

    /**
     * Method description <p>
     * TODO 按接口类型等参数读取已存的json数据
     *
     * @param type          接口信息
     * @param iBookType     类型信息
     * @param ibookId       书目id
     * @param iquestiontype 问题类型
     * @return String <p>
     */
    public String ReadMusicPianoDBDate(int type, int iBookType, int ibookId, int iquestiontype) {
        String linesJSON = "";
        db = MainActivity.mainactivity.get().getInstance(MainActivity.mainactivity.get()).getWritableDatabase();
        Cursor cur = db.query("appstoredata", new String[]{"interfacetype", "json"}, "interfacetype=? AND booktype=? AND bookid=? AND questiontype=?", new String[]{String.valueOf(type), String.valueOf(iBookType), String.valueOf(ibookId), String.valueOf(iquestiontype)}, null, null, null);
        // When several rows match, the last one read wins; when none match, linesJSON stays "".
        while (cur.moveToNext()) {
            linesJSON = cur.getString(1);
        }
        if (cur != null) {
            cur.close();
        }
        return linesJSON;
    }
}
