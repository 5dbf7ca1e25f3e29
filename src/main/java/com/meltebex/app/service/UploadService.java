/*
 * Started service that tries, once per start, to turn the device's last network location into a
 * city from the local area table. With no location or no matching city it stops at once. Otherwise
 * it saves province, city and area id in LocationConfig and posts the id, stopping when the
 * request ends either way. findCity does the reverse geocoding and the name match.
 */
package com.meltebex.app.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.j256.ormlite.dao.Dao;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.utils.comment.preference.LocationConfig;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.http.HttpManager;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * 注册后上传所在地：设备最后已知的位置经 Geocoder 得到城市名，对应到地区表的城市，
 * 存入 LocationConfig（完善资料页预填），并以 area_id 上传到 /user/profile
 */
public class UploadService extends Service {

    private Geocoder geocoder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Locale.CHINA asks the Geocoder for addresses in Chinese, the form that findCity compares
        // with area names.
        geocoder = new Geocoder(this, Locale.CHINA);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the network provider's cached fix is read and no new fix is requested, so the
        // result can be null; the next lines handle that case.
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Dao<AreaBean, Integer> areaDao = new DataBaseHelper(this).getAreaDao();
        AreaBean city = location == null ? null : findCity(location, areaDao);
        if (city == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            // The city's parent_id is the province's id, so this row is the province.
            LocationConfig.saveProvince(this, areaDao.queryForId(city.getParent_id()).getName());
        } catch (SQLException e) {
            // A failed province lookup is only logged; the city and id are still saved and
            // uploaded.
            e.printStackTrace();
        }
        // Saved before the upload, so the profile prefill is in place even when the request fails.
        LocationConfig.saveCity(this, city.getName());
        LocationConfig.saveID(this, String.valueOf(city.getId()));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("area_id", String.valueOf(city.getId()));
        new HttpManager().postData(this, "/user/profile", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                stopSelf();
            }

            @Override
            public void fail(String msg) {
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * 地区表的城市中名字是该位置城市名开头的那个，如 "深圳市" 对应 "深圳"；没有则 null
     */
    private AreaBean findCity(Location location, Dao<AreaBean, Integer> areaDao) {
        try {
            // Only one address is requested. An IOException, such as one from an unreachable
            // network, falls to the catch, and the method then returns null.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                return null;
            }
            // Areas are scanned in query order and the first city whose name starts the locality
            // wins; provinces, with parent_id 0, are skipped.
            for (AreaBean area : areaDao.queryForAll()) {
                if (area.getParent_id() != 0 && addresses.get(0).getLocality().startsWith(area.getName())) {
                    return area;
                }
            }
        } catch (IOException | SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
