/*
 * Shows a bottom-anchored dialog with three linked wheels for choosing a province, a city and an
 * area from a nested RegionBean tree, and reports the choice to a BtnOnclickListener. The
 * constructor builds the views and wires the wheels. Each wheel's selection listener stores an
 * index and resets the levels below it to zero, so the three index fields stay on one branch of
 * the tree. The confirm button reads those indexes to build the address text and pick the id it
 * passes on.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.model.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class DialogAddress extends Dialog {
    /**
     * Root of the tree: each province's getList() holds its cities, and each city's getList()
     * holds its areas, which may be null or empty.
     */
    private List<RegionBean> provinceList;
    private Activity mActivity;
    private CycleWheelView cycleProvince, cycleCity, cycleArea;
    private TextView btn_sure, btn_cancel;
    /**
     * Indexes into provinceList, then into the chosen province's cities, then into that city's
     * areas; all start at the first entry.
     */
    private int provincePosition = 0, cityPosition = 0, areaPosition = 0;
    private BtnOnclickListener btnOnclickListener;


    public DialogAddress(Activity mActivity, List<RegionBean> provinceList) {
        super(mActivity, R.style.DialogAddress);
        this.mActivity = mActivity;
        this.provinceList = provinceList;
        init();
    }

    private void init() {
        setContentView(R.layout.layout_address_dialog);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        cycleProvince = (CycleWheelView) findViewById(R.id.cycle_wheel_province);
        cycleCity = (CycleWheelView) findViewById(R.id.cycle_wheel_city);
        cycleArea = (CycleWheelView) findViewById(R.id.cycle_wheel_area);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != btnOnclickListener) {
                    // When the selected city has a non-null, non-empty area list, the reported
                    // address goes down to the area, e.g. "Guangdong" + "Shenzhen" + "Nanshan"
                    // gives "GuangdongShenzhenNanshan" with the area's id.
                    if (provinceList.get(provincePosition).getList().get(cityPosition).getList() != null && provinceList.get(provincePosition).getList().get(cityPosition).getList().size() > 0) {
                        btnOnclickListener.sureBtnListener(provinceList.get(provincePosition).getName() + provinceList.get(provincePosition).getList().get(cityPosition).getName() + provinceList.get(provincePosition).getList().get(cityPosition).getList().get(areaPosition).getName(),
                                provinceList.get(provincePosition).getList().get(cityPosition).getList().get(areaPosition).getId());
                    } else {
                        // When the city has no areas, the address stops at the city: province name
                        // plus city name, with the city's id.
                        btnOnclickListener.sureBtnListener(provinceList.get(provincePosition).getName() + provinceList.get(provincePosition).getList().get(cityPosition).getName(),
                                provinceList.get(provincePosition).getList().get(cityPosition).getId());
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != btnOnclickListener) {
                    btnOnclickListener.cancelBtnListener();
                }
            }
        });
        // Only the province wheel receives labels here; the city and area wheels are filled by the
        // province listener.
        initProvince();
        initCity();
        initArea();
    }

    private void initData() {
    }

    private void initProvince() {
        cycleProvince.setLabels(getProvinceList());
        cycleProvince.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // A new province makes the old city and area indexes meaningless, so both drop
                // back to the first entry before the lower wheels are relabelled.
                provincePosition = position;
                cityPosition = 0;
                areaPosition = 0;

                cycleCity.setSelection(cityPosition);
                cycleArea.setSelection(areaPosition);

                cycleCity.setLabels(getCityList(provincePosition));
                cycleArea.setLabels(getAreaList(provincePosition, cityPosition));
            }
        });

    }

    private void initCity() {
        cycleCity.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Changing the city resets only the area level; the province index is kept.
                cityPosition = position;
                areaPosition = 0;
                cycleArea.setSelection(areaPosition);
                cycleArea.setLabels(getAreaList(provincePosition, cityPosition));
            }
        });
    }

    private void initArea() {
        cycleArea.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                areaPosition = position;
            }
        });
    }

    private List<String> getProvinceList() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            labels.add(provinceList.get(i).getName());
        }
        return labels;
    }

    private List<String> getCityList(int provincePosition) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < provinceList.get(provincePosition).getList().size(); i++) {
            labels.add(provinceList.get(provincePosition).getList().get(i).getName());
        }
        return labels;
    }

    /**
     * Returns an empty list when the city has no areas, so the area wheel is given no labels
     * instead of failing on a null list.
     */
    private List<String> getAreaList(int provincePosition, int cityPosition) {
        List<String> labels = new ArrayList<>();
        if (provinceList.get(provincePosition).getList().get(cityPosition).getList() != null && provinceList.get(provincePosition).getList().get(cityPosition).getList().size() > 0) {
            for (int i = 0; i < provinceList.get(provincePosition).getList().get(cityPosition).getList().size(); i++) {
                labels.add(provinceList.get(provincePosition).getList().get(cityPosition).getList().get(i).getName());
            }
        }
        return labels;
    }

    public void setBtnOnclickListener(BtnOnclickListener btnOnclickListener) {
        this.btnOnclickListener = btnOnclickListener;
    }

    public interface BtnOnclickListener {
        void cancelBtnListener();

        /**
         * address is the concatenated names without separators, and addressId is the id of the
         * deepest level that exists (area, else city).
         */
        void sureBtnListener(String address, int addressId);
    }

}
