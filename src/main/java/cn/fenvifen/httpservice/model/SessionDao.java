/*
 * Maps Session objects to rows of the SQLite table SESSION and back, for greenDAO's AbstractDao,
 * keyed by the nullable Long id in column _id. Properties gives each of the six columns an
 * ordinal, a Java type and a column name, and those ordinals line up with the statement bind
 * indexes (ordinal plus one) and the cursor offsets (offset plus ordinal). createTable and
 * dropTable manage the schema, the two bindValues methods write an entity into a statement, the
 * readEntity methods and readKey read one back, and updateKeyAfterInsert with hasKey ties the
 * entity's id to the database row id.
 */
package cn.fenvifen.httpservice.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION", written in the form greenDAO generates.
 */
public class SessionDao extends AbstractDao<Session, Long> {

    public static final String TABLENAME = "SESSION";

    /**
     * Properties of entity Session.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; bindValues binds at ordinal plus one and
         * readEntity reads at offset plus ordinal, so a new column has to keep all three in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sess = new Property(1, String.class, "sess", false, "SESS");
        /**
         * userId is a primitive long, so its column is NOT NULL and it is bound and read without
         * any null check, unlike the text columns.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImgUrl = new Property(5, String.class, "imgUrl", false, "IMG_URL");
    }


    public SessionDao(DaoConfig config) {
        super(config);
    }

    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESS\" TEXT," + // 1: sess
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"IMG_URL\" TEXT);"); // 5: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is not an error; without it, dropping an absent table
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Session entity) {
        // Null fields below are skipped rather than bound, so old bindings must be cleared first;
        // otherwise a null name would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT column pick the key
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sess = entity.getSess();
        if (sess != null) {
            stmt.bindString(2, sess);
        }
        stmt.bindLong(3, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Session entity) {
        // Same bindings as the method above but for the platform SQLiteStatement type; the two
        // must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sess = entity.getSess();
        if (sess != null) {
            stmt.bindString(2, sess);
        }
        stmt.bindLong(3, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset plus 0 is the _id column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Session readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; for example with
        // offset 3, sess is read from column 4 and imgUrl from column 8.
        Session entity = new Session( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sess
                cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imgUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        // Refills an existing object in place, reading the columns in the same order as the
        // constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSess(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Session entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later save of the same object
        // updates that row instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Session entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Session entity) {
        // Unlike getKey, this reads entity directly, so a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
