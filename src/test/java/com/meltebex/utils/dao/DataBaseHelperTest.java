package com.meltebex.utils.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.j256.ormlite.dao.Dao;
import com.meltebex.account.entity.AreaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBaseHelperTest {

    @Test
    public void areaTableIsSeededWithProvincesAndTheirCities() throws Exception {
        Dao<AreaBean, Integer> areaDao = new DataBaseHelper(RuntimeEnvironment.getApplication()).getAreaDao();
        assertEquals(5, areaDao.queryForEq("parent_id", 0).size());
        AreaBean city = areaDao.queryForId(302);
        assertEquals("深圳", city.getName());
        assertEquals("广东", areaDao.queryForId(city.getParent_id()).getName());
        assertEquals(3, areaDao.queryForEq("parent_id", 3).size());
    }
}
