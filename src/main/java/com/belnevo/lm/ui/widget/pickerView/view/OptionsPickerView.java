package com.belnevo.lm.ui.widget.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.belnevo.lm.ui.widget.pickerView.configure.PickerOptions;
import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData;

import java.util.List;

/**
 * Up to three wheel columns of items. With setPicker the columns are linked (the second column
 * lists the items under the first column's choice, the third those under the second); with
 * setNPicker each column stands alone (unless given lists of lists). An item shows its getPickerViewText() when it has one.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;

    private List<T> items1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> items2;
    private List<T> items3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addColumn();
        wheel2 = addColumn();
        wheel3 = addColumn();
        wheel1.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (linked) fillSecond(mPickerOptions.restoreItem ? 0 : wheel2.getValue(), mPickerOptions.restoreItem ? 0 : wheel3.getValue());
        });
        wheel2.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (linked) fillThird(mPickerOptions.restoreItem ? 0 : wheel3.getValue());
        });
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        linked2 = options2Items;
        linked3 = options3Items;
        fill(wheel1, items1, mPickerOptions.cyclic1, mPickerOptions.option1);
        fillSecond(mPickerOptions.option2, mPickerOptions.option3);
    }

    /**
     * Three columns that don't depend on each other; a null list leaves its column out. When the
     * second list holds lists (one per item of the first), the columns are linked as in setPicker.
     */
    @SuppressWarnings("unchecked")
    public void setNPicker(List<T> options1Items, List<?> options2Items, List<?> options3Items) {
        if (holdsLists(options2Items)) {
            setPicker(options1Items, (List<List<T>>) options2Items, (List<List<List<T>>>) options3Items);
            return;
        }
        linked = false;
        items1 = options1Items;
        items2 = (List<T>) options2Items;
        items3 = (List<T>) options3Items;
        fill(wheel1, items1, mPickerOptions.cyclic1, mPickerOptions.option1);
        fill(wheel2, items2, mPickerOptions.cyclic2, mPickerOptions.option2);
        fill(wheel3, items3, mPickerOptions.cyclic3, mPickerOptions.option3);
    }

    private static boolean holdsLists(List<?> items) {
        if (items == null) return false;
        for (Object item : items) {
            if (item != null) return item instanceof List;
        }
        return false;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (items1 == null) return;
        select(wheel1, option1);
        if (linked) {
            fillSecond(option2, option3);
        } else {
            select(wheel2, option2);
            select(wheel3, option3);
        }
    }

    /**
     * A start and an end choice of three columns each (e.g. two dates): this picker shows three
     * columns, so it is set to the start choice; an index below 0 (not found) picks the first item.
     */
    public void setSelectOptions(int option1, int option2, int option3, int option4, int option5, int option6) {
        setSelectOptions(Math.max(0, option1), Math.max(0, option2), Math.max(0, option3));
    }

    /** Calls the select listener with the chosen index of each column. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(index(wheel1), index(wheel2), index(wheel3), clickView);
    }

    private void fillSecond(int option2, int option3) {
        if (linked2 == null) {
            wheel2.setVisibility(View.GONE);
            wheel3.setVisibility(View.GONE);
            return;
        }
        int i1 = index(wheel1);
        fill(wheel2, i1 < linked2.size() ? linked2.get(i1) : null, mPickerOptions.cyclic2, option2);
        fillThird(option3);
    }

    private void fillThird(int option3) {
        if (linked3 == null) {
            wheel3.setVisibility(View.GONE);
            return;
        }
        int i1 = index(wheel1);
        int i2 = index(wheel2);
        List<T> third = null;
        if (i1 < linked3.size() && linked3.get(i1) != null && i2 < linked3.get(i1).size()) {
            third = linked3.get(i1).get(i2);
        }
        fill(wheel3, third, mPickerOptions.cyclic3, option3);
    }

    private void fill(NumberPicker wheel, List<T> items, boolean cyclic, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = textOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(View.VISIBLE);
        select(wheel, selected);
    }

    private static void select(NumberPicker wheel, int index) {
        int max = wheel.getMaxValue();
        wheel.setValue(Math.max(0, Math.min(index, max)));
    }

    private static int index(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return String.valueOf(item);
    }
}
