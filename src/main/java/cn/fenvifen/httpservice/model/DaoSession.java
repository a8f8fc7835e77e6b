/*
 * Gives a greenDAO session its SessionDao. The constructor clones the SessionDao config from the
 * map DaoMaster passes in, gives the clone an identity scope of the requested type, builds the DAO
 * on it, and registers it for Session entities.
 */
package cn.fenvifen.httpservice.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sessionDaoConfig;

    private final SessionDao sessionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, apart from other sessions built from
        // the same map. The map must hold a SessionDao entry, or get returns null and the clone
        // call throws a NullPointerException.
        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        sessionDao = new SessionDao(sessionDaoConfig, this);

        // Registering the DAO lets the base session's generic insert and load calls find it for
        // Session objects.
        registerDao(Session.class, sessionDao);
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

}
