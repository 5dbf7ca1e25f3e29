/*
 * Opens the app's SQLite database through OrmLite, creates one table for each of six entity
 * classes, and seeds the area table from a bundled JSON asset. Any version change drops every
 * table and rebuilds it, so stored rows are lost on upgrade. The typed getters return DAOs and
 * turn SQL errors into unchecked exceptions.
 */
package com.meltebex.utils.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONArray;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.meltebex.account.entity.AccountInfo;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.entity.TagBean;
import com.meltebex.chat.IMUserBean;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * 数据库. The area table is filled on create from assets/area.json, a flat list of
 * {"id","name","parent_id"} where provinces have parent_id 0.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "meltebex.db";
    /**
     * Raising this number makes onUpgrade run, which wipes and recreates every table.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Tables are created and dropped in this order. A new entity needs an entry here to get a
     * table and to be dropped on upgrade.
     */
    private static final Class<?>[] TABLES = {IMUserBean.class, AccountInfo.class, AreaBean.class, TagBean.class, PushMsg.class, UnReadBean.class};

    private Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs when the database file does not exist yet.
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
            // Seeding starts only after every table exists, because it writes through the area
            // DAO.
            Dao<AreaBean, Integer> areaDao = getAreaDao();
            for (AreaBean areaBean : JSONArray.parseArray(readAsset("area.json"), AreaBean.class)) {
                areaDao.create(areaBean);
            }
        } catch (Exception e) {
            // Any failure, whether in table creation or in a bad asset, stops database creation
            // instead of leaving the area table partly filled.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors for tables that do not exist.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // After dropping, the tables are rebuilt and the area rows are loaded again from the
        // asset.
        onCreate(database, connectionSource);
    }

    /**
     * Collects every byte of the asset first and then decodes it as UTF-8 in one step.
     */
    private String readAsset(String name) throws Exception {
        InputStream inputStream = context.getAssets().open(name);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        return outputStream.toString("UTF-8");
    }

    /**
     * Wraps OrmLite's checked SQLException so that the public getters need no throws clause.
     */
    private <T> Dao<T, Integer> dao(Class<T> clazz) {
        try {
            return getDao(clazz);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<IMUserBean, Integer> getImUserBeanDao() {
        return dao(IMUserBean.class);
    }

    public Dao<AccountInfo, Integer> getAccountInfoDao() {
        return dao(AccountInfo.class);
    }

    public Dao<AreaBean, Integer> getAreaDao() {
        return dao(AreaBean.class);
    }

    public Dao<TagBean, Integer> getTagBeanDao() {
        return dao(TagBean.class);
    }

    public Dao<PushMsg, Integer> getPushMsgDao() {
        return dao(PushMsg.class);
    }

    public Dao<UnReadBean, Integer> getUnReadBeanDao() {
        return dao(UnReadBean.class);
    }
}
