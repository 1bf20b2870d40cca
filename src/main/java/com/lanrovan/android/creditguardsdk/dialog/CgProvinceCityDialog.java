package com.lanrovan.android.creditguardsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.ui.vo.CgProvince;
import com.lanrovan.android.creditguardsdk.ui.widget.CgProvinceCityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Province list on the left, the chosen province's cities on the right. Tapping a city reports
 * both and closes the dialog.
 */
public class CgProvinceCityDialog extends Dialog {

    public interface OnProvinceCitySelectedListener {
        void onProvinceCitySelected(CgProvince province, String cityName);
    }

    private final List<CgProvince> provinces;
    private final List<String> cities = new ArrayList<>();
    private final ArrayAdapter<String> cityAdapter;
    private final ListView provinceList;
    private CgProvince selectedProvince;
    private OnProvinceCitySelectedListener listener;

    public CgProvinceCityDialog(Context context) {
        super(context, R.style.cg_Dialog);
        setContentView(R.layout.cg_dlg_province_city);
        provinces = CgProvinceCityManager.getInstance().getProvinces();
        List<String> names = new ArrayList<>(provinces.size());
        for (CgProvince p : provinces) {
            names.add(p.getName());
        }
        provinceList = (ListView) findViewById(R.id.lvProvince);
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(context, R.layout.cg_item_province_city, R.id.tvProvinceCity, names));
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(position);
            }
        });
        ListView cityList = (ListView) findViewById(R.id.lvCity);
        cityAdapter = new ArrayAdapter<>(context, R.layout.cg_item_province_city, R.id.tvProvinceCity, cities);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedProvince != null && listener != null) {
                    listener.onProvinceCitySelected(selectedProvince, cities.get(position));
                }
                dismiss();
            }
        });
        if (!provinces.isEmpty()) {
            selectProvince(0);
        }
    }

    /** Starts at the province with this id; an unknown id keeps the first province. */
    public void setStartProvinceId(int provinceId) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId() == provinceId) {
                selectProvince(i);
                provinceList.setSelection(i);
                return;
            }
        }
    }

    public void setOnProvinceCitySelectedListener(OnProvinceCitySelectedListener listener) {
        this.listener = listener;
    }

    final void selectProvince(int position) {
        selectedProvince = provinces.get(position);
        provinceList.setItemChecked(position, true);
        cities.clear();
        cities.addAll(CgProvinceCityManager.getInstance().getCities(selectedProvince.getId()));
        cityAdapter.notifyDataSetChanged();
    }
}
