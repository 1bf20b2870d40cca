/*
 * A compound view with province and city rows that lets the user pick a location from a dialog and
 * then shows the choice. Tapping either row opens the same CgProvinceCityDialog, starting at the
 * last chosen province. The choice comes back through onProvinceCitySelected, which stores it,
 * updates both labels and notifies the SelectedListener. Callers read the result through
 * getProvince and getCity.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgProvinceCityDialog;
import com.lanrovan.android.creditguardsdk.dialog.CgProvinceCityDialog.OnProvinceCitySelectedListener;
import com.lanrovan.android.creditguardsdk.ui.vo.CgProvince;

public class ProvinceCityChooser extends RelativeLayout implements CgProvinceCityDialog.OnProvinceCitySelectedListener {

    private String provinceName;
    private String cityName;
    private TextView provinceView;
    private TextView cityView;
    private CgProvince province;
    private SelectedListener selectedListener;
    
    public ProvinceCityChooser(Context context) {
        super(context);
        initView(context);
    }
    
    public ProvinceCityChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public ProvinceCityChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the child views exist once construction returns; both rows
     * share one click listener.
     */
    private void initView(Context context) {
        inflate(context, R.layout.cg_lay_province_city_chooser, this);
        provinceView = (TextView) findViewById(R.id.tv_province);
        cityView = (TextView) findViewById(R.id.tv_city);
        findViewById(R.id.rl_choose_province).setOnClickListener(clickListener);
        findViewById(R.id.rl_choose_city).setOnClickListener(clickListener);
    }
    
    /**
     * This field initializer runs before the constructor body, so it is already set when initView
     * attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            showDialog();
        }
    };

    /**
     * Before any selection, the dialog opens with no start province.
     */
    final void showDialog() {
        CgProvinceCityDialog dialog = new CgProvinceCityDialog(getContext());
        if (province != null) dialog.setStartProvinceId(province.getId());
        dialog.setOnProvinceCitySelectedListener(this);
        dialog.show();
    }

    /**
     * province must be non-null, since its name is read at once. Both labels turn black and show
     * the new values. The listener is called after the fields are updated, so it can read them
     * through the getters.
     */
    @Override
    public void onProvinceCitySelected(CgProvince province, String cityName) {
        this.province = province;
        this.provinceName = province.getName();
        this.cityName = cityName;
        int textColor = getResources().getColor(R.color.cg_txt_black);
        provinceView.setTextColor(textColor);
        provinceView.setText(provinceName);
        cityView.setTextColor(textColor);
        cityView.setText(this.cityName);
        if (selectedListener != null) {
        	selectedListener.onSelected();
        }
    }

    /**
     * Returns an empty string, never null, until a city has been chosen; getProvince follows the
     * same rule.
     */
    public String getCity() {
        return cityName==null ? "" : cityName;
    }
    
    public String getProvince() {
        return provinceName==null ? "" : provinceName;
    }

	public void setSelectedListener(SelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}

    public interface SelectedListener {

        void onSelected();
    }

}
