/*
 * Both lists start with 0, shown as 不限, followed by min..max in the start list and by from..max in
 * the end list, each labelled with the unit. Tapping a start rebuilds the end list and keeps the
 * checked end if it still fits. Ok reads the checked row of each list and passes both values to
 * the subclass's onOk.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltebex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a start and an end between min and max, either of them "不限" (0). The end list offers
 * only values not below the chosen start; an end left below a new start falls back to "不限".
 * Shared by the age and height requirement dialogs.
 */
abstract class RangeChoseDialog extends Dialog {

    private final String unit;
    private final int max;
    private final List<Integer> startValues = new ArrayList<>();
    private final List<Integer> endValues = new ArrayList<>();
    private final ListView startList;
    private final ListView endList;

    RangeChoseDialog(Context context, String title, int min, int max, String unit) {
        super(context);
        this.unit = unit;
        this.max = max;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_range);
        ((TextView) findViewById(R.id.dialog_range_title)).setText(title);
        startList = (ListView) findViewById(R.id.dialog_range_start);
        endList = (ListView) findViewById(R.id.dialog_range_end);
        startValues.add(0);
        for (int i = min; i <= max; i++) {
            startValues.add(i);
        }
        startList.setAdapter(adapter(startValues));
        // The start list begins on 不限.
        startList.setItemChecked(0, true);
        // An end of 0 is below a positive min, so 不限 is checked in the end list too.
        fillEnd(min, 0);
        startList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 不限 as the start, the end list may go down to min, the first real value at
                // position 1. Example with min 18 and max 60: tapping 25 rebuilds the end list as
                // 不限, 25..60. A checked end of 20 falls back to 不限, while one of 30 stays checked.
                int start = position == 0 ? startValues.get(1) : startValues.get(position);
                // Reads the end checked before the rebuild; fillEnd then checks it again by value.
                fillEnd(start, endValues.get(endList.getCheckedItemPosition()));
            }
        });
        findViewById(R.id.dialog_range_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Values, not positions, go to onOk; 0 means no limit on that side.
                onOk(startValues.get(startList.getCheckedItemPosition()), endValues.get(endList.getCheckedItemPosition()));
            }
        });
    }

    abstract void onOk(int start, int end);

    private void fillEnd(int from, int end) {
        endValues.clear();
        endValues.add(0);
        for (int i = from; i <= max; i++) {
            endValues.add(i);
        }
        endList.setAdapter(adapter(endValues));
        // An end of 0 is below any positive from, so 不限 is checked. Otherwise the row holding the
        // same value in the rebuilt list is checked.
        endList.setItemChecked(end < from ? 0 : endValues.indexOf(end), true);
    }

    private ArrayAdapter<String> adapter(List<Integer> values) {
        List<String> labels = new ArrayList<>();
        for (int value : values) {
            // Example with unit "cm": 0 shows as 不限 and 170 shows as 170cm.
            labels.add(value == 0 ? "不限" : value + unit);
        }
        return new ArrayAdapter<String>(getContext(), R.layout.view_dialog_choice_item, labels);
    }
}
