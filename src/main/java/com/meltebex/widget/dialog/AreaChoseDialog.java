/*
 * Reads areas from an ORMLite Dao by parent_id: parent 0 gives the province list, and a province's
 * id gives its cities. The tapped province is kept in a field, and each province tap replaces the
 * city list, so the city listener pairs the current province with the tapped city. Every tap
 * queries the database on the thread that handles the click.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces on the left, the tapped province's cities on the right, both from the area table;
 * tapping a city hands province and city to the callback and closes the dialog.
 */
public class AreaChoseDialog extends Dialog {

    public interface OnAreaChoseCallback {
        void ok(AreaBean province, AreaBean city);
    }

    private final Dao<AreaBean, Integer> areaBeanDao;
    /**
     * Set by the last province tap and read by the city listener.
     */
    private AreaBean province;
    /**
     * The cities of that province in list order, so a city row's position indexes this list.
     */
    private List<AreaBean> cities;

    public AreaChoseDialog(Context context, Dao<AreaBean, Integer> areaBeanDao, OnAreaChoseCallback onAreaChoseCallback) {
        this(context, areaBeanDao, false, onAreaChoseCallback);
    }

    /**
     * @param noLimit puts "不限" (an area of id 0) first among the provinces; tapping it hands it
     *                on as both province and city
     */
    AreaChoseDialog(Context context, Dao<AreaBean, Integer> areaBeanDao, boolean noLimit,
                    final OnAreaChoseCallback onAreaChoseCallback) {
        super(context);
        this.areaBeanDao = areaBeanDao;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_area);
        final List<AreaBean> provinces = new ArrayList<>();
        if (noLimit) {
            // No id is set, so the id-0 check below relies on a new AreaBean reporting id 0.
            AreaBean any = new AreaBean();
            any.setName("不限");
            provinces.add(any);
        }
        // Provinces are the rows whose parent_id is 0.
        provinces.addAll(children(0));
        ListView provinceList = (ListView) findViewById(R.id.dialog_area_province);
        final ListView cityList = (ListView) findViewById(R.id.dialog_area_city);
        provinceList.setAdapter(names(provinces));
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = provinces.get(position);
                // Any province with id 0 ends the choice at once and is handed on as both province
                // and city.
                if (province.getId() == 0) {
                    dismiss();
                    onAreaChoseCallback.ok(province, province);
                    return;
                }
                // Queried again on every tap; the new adapter replaces the previous cities.
                cities = children(province.getId());
                cityList.setAdapter(names(cities));
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The city list gets an adapter only from a province tap, so province and cities
                // are already set for any city row that can be tapped.
                onAreaChoseCallback.ok(province, cities.get(position));
            }
        });
    }

    private List<AreaBean> children(int parentId) {
        try {
            // Returns the rows whose parent_id column equals parentId.
            return areaBeanDao.queryForEq("parent_id", parentId);
        } catch (SQLException e) {
            // SQLException is wrapped as unchecked, so a failed query throws out of the
            // constructor or the click handler.
            throw new RuntimeException(e);
        }
    }

    private ArrayAdapter<String> names(List<AreaBean> areas) {
        List<String> names = new ArrayList<>();
        for (AreaBean area : areas) {
            names.add(area.getName());
        }
        // One text row per area, in the order of the list passed in, so row positions match list
        // indexes.
        return new ArrayAdapter<String>(getContext(), R.layout.view_dialog_list_item, names);
    }
}
