/*
 * Keeps account records in a local database, using the account name as the lookup key.
 * saveOrUpdateUser checks whether the name already exists to choose between an insert and a
 * partial update. When the incoming user is logged in, it first marks every stored user offline.
 * Every database error is printed and then swallowed, so finders return null and writes do nothing
 * on failure.
 */
package com.velravik.video.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class UserDao extends DbService {
    private static volatile UserDao mInstance;

    private UserDao(Context context) {
        super(context);
    }

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field stops
     * another thread from seeing a half-built object. The context comes from the SDK builder, so
     * the SDK must be set up before the first call.
     */
    public static UserDao getInstance() {
        if (mInstance == null) {
            synchronized (UserDao.class) {
                if (mInstance == null) {
                    mInstance = new UserDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    public void saveOrUpdateUser(User user) {
        if (user != null) {
            // Clearing every stored login flag first means that, once this user is written with
            // its flag set, it is the only row marked as logged in.
            if (user.isLogin()) {
                updateAllUserOffline();
            }
            // A null user is skipped by the check above, so only a real account name reaches this
            // lookup.
            if (findUserByAccountName(user.getAccountName()) == null) {
                save(user);
            } else {
                update(user);
            }
        }
    }

    public List<User> findAllUser() {
        List<User> users = null;
        try {
            users = getDb().findAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    public User findUserByAccountName(String accountName) {
        User user = null;
        try {
            user = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    private void save(User user) {
        try {
            getDb().save(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void update(User user) {
        try {
            // Only the listed columns are written, on rows whose accountName matches; all other
            // stored columns keep their values.
            getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()), "is_login",
                    "alias", "last_login_time", "photo_url", "sign", "user_id", "token", "user_id");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回最后登录的一个用户
     */
    public User findLastestLoginUser() {
        User user = null;
        try {
            // The true flag asks the selector for descending last_login_time, so the most recent
            // login comes first; the result is null when the table is empty or the query fails.
            user = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    public void updateAllUserOffline() {
        List<User> users = findAllUser();
        if (users != null) {
            for (User user : users) {
                // Flags are cleared in memory first; the write then touches only the is_login
                // column, and only on rows still marked logged in.
                user.setLogin(false);
            }
            try {
                getDb().updateAll(users, WhereBuilder.b("is_login", "=", true), "is_login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteUser(String accountName) {
        try {
            getDb().delete(User.class, WhereBuilder.b("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
