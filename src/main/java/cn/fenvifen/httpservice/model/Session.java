/*
 * Keeps a signed-in session string together with its user's id, names and image URL as one
 * greenDAO entity row. saveSessoin looks up the row whose sess matches through SessionDao, copies
 * the user fields onto it or onto a new object, and saves it, so repeated calls for one session
 * string keep updating the first matching row instead of adding rows. SessionDao builds objects
 * from cursor rows with the full constructor and uses the getters and setters to bind and refill
 * them.
 */
package cn.fenvifen.httpservice.model;

import cn.fenvifen.httpservice.HttpService;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * A signed-in session and the user it belongs to; UserPrefs finds the current user by sess.
 */
@Entity
public class Session {

    /**
     * Null until the row is inserted; SessionDao then writes the new row id here, and a non-null
     * id makes save update instead of insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String sess;
    private long userId;
    private String userName;
    private String nickName;
    private String imgUrl;

    public Session(Long id, String sess, long userId, String userName, String nickName, String imgUrl) {
        this.id = id;
        this.sess = sess;
        this.userId = userId;
        this.userName = userName;
        this.nickName = nickName;
        this.imgUrl = imgUrl;
    }

    public Session() {
    }

    /**
     * Stores the user of a session: updates the row already holding sess, or adds one.
     */
    public static void saveSessoin(String sess, long userId, String userName, String nickName, String imgUrl) {
        SessionDao dao = HttpService.getDaoSession().getSessionDao();
        List<Session> list = dao.queryBuilder().where(SessionDao.Properties.Sess.eq(sess)).list();
        // With no match the fresh object has a null id, so save inserts it; matches beyond the
        // first are left as they are.
        Session session = list.isEmpty() ? new Session() : list.get(0);
        session.setSess(sess);
        session.setUserId(userId);
        session.setUserName(userName);
        session.setNickName(nickName);
        session.setImgUrl(imgUrl);
        dao.save(session);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSess() {
        return this.sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
