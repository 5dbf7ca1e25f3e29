package com.meltebex.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.entity.TagBean;
import com.meltebex.utils.dao.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.meltebex.TestSupport.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChoseDialogsTest {

    private Activity activity;
    private final List<Object> result = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String checked(android.app.Dialog dialog, int listId) {
        ListView list = (ListView) dialog.findViewById(listId);
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }

    @Test
    public void rangeEndIsNeverBelowStartAndFallsBackToOpen() {
        ReqAgeChoseDialog dialog = new ReqAgeChoseDialog(activity, new ReqAgeChoseDialog.OnReqAgeChoseCallback() {
            @Override
            public void ok(int min, int max) {
                result.addAll(Arrays.asList(min, max));
            }
        });
        dialog.show();
        choose(R.id.dialog_range_end, 1 + 25 - 18);
        choose(R.id.dialog_range_start, 1 + 20 - 18);
        assertEquals("25岁", checked(dialog, R.id.dialog_range_end));
        choose(R.id.dialog_range_start, 1 + 30 - 18);
        ListView end = (ListView) dialog.findViewById(R.id.dialog_range_end);
        assertEquals("30岁", end.getItemAtPosition(1));
        assertEquals("不限", checked(dialog, R.id.dialog_range_end));
        dialog.findViewById(R.id.dialog_range_ok).performClick();
        assertEquals(Arrays.<Object>asList(30, 0), result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void areaDialogOffersTheTappedProvincesCities() {
        AreaChoseDialog dialog = new AreaChoseDialog(activity, new DataBaseHelper(activity).getAreaDao(), new AreaChoseDialog.OnAreaChoseCallback() {
            @Override
            public void ok(AreaBean province, AreaBean city) {
                result.addAll(Arrays.asList(province.getName(), city.getName()));
            }
        });
        dialog.show();
        choose(R.id.dialog_area_province, 2);
        ListView cities = (ListView) dialog.findViewById(R.id.dialog_area_city);
        assertEquals(Arrays.asList("广州", "深圳", "珠海"), Arrays.asList(cities.getItemAtPosition(0), cities.getItemAtPosition(1), cities.getItemAtPosition(2)));
        choose(R.id.dialog_area_city, 1);
        assertEquals(Arrays.<Object>asList("广东", "深圳"), result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requirementAreaDialogOffersNoLimit() {
        ReqAreaChoseDialog dialog = new ReqAreaChoseDialog(activity, new DataBaseHelper(activity).getAreaDao(), new ReqAreaChoseDialog.OnAreaChoseCallback() {
            @Override
            public void ok(AreaBean province, AreaBean city) {
                result.add(city.getId());
            }
        });
        dialog.show();
        choose(R.id.dialog_area_province, 0);
        assertEquals(Arrays.<Object>asList(0), result);
    }

    @Test
    public void tagDialogRefusesMoreThanThreeTags() {
        List<TagBean> tags = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            TagBean tag = new TagBean();
            tag.setId(i);
            tag.setWord("标签" + i);
            tags.add(tag);
        }
        final List<String> errors = new ArrayList<>();
        TagDialog dialog = new TagDialog(activity, "形象", tags, tags.subList(0, 1), new TagDialog.OnTagDialogCallback() {
            @Override
            public void showErro(String msg) {
                errors.add(msg);
            }

            @Override
            public void onTagSelected(List<TagBean> tagBeanList) {
                for (TagBean tag : tagBeanList) {
                    result.add(tag.getId());
                }
            }
        });
        dialog.show();
        ViewGroup chips = (ViewGroup) dialog.findViewById(R.id.dialog_tag_lay);
        chips.getChildAt(1).performClick();
        chips.getChildAt(2).performClick();
        chips.getChildAt(3).performClick();
        assertEquals(Arrays.asList("最多只能选择3个标签"), errors);
        chips.getChildAt(0).performClick();
        chips.getChildAt(3).performClick();
        dialog.findViewById(R.id.dialog_tag_ok).performClick();
        assertEquals(Arrays.<Object>asList(2, 3, 4), result);
    }
}
