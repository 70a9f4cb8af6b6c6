/*
 * Shows a bottom-anchored dialog with two linked scroll pickers, provinces in downPicker and
 * cities in upPicker, both filled from RegionDao. showDialog loads the provinces, and that loads
 * the cities of the preselected province. Scrolling the province picker reloads the city list
 * after looking up the id of the chosen name. Cancel and finish both dismiss the dialog, and the
 * dismiss listener then hands this object to the registered OnAreaSelectedListener, which reads
 * isConfirm and the selected names or ids. provincesInfos and cityinfos hold the rows behind the
 * picker texts and are what the name-to-id lookups search.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dao.RegionDao;
import com.evriza.mcall2.dao.bean.Cityinfo;
import com.evriza.mcall2.dao.bean.Province;
import com.evriza.mcall2.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:省市选择器
 */

public class AreaPickerDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private TextView tx_finish, tv_cancel;
    private ScrollerNumberPicker downPicker;
    private ScrollerNumberPicker upPicker;
    /**
     * Display names handed to the pickers; index i here matches index i of provincesInfos or
     * cityinfos, since both are filled in the same loop order.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private List<Province> provincesInfos = new ArrayList<>();
    private List<Cityinfo> cityinfos = new ArrayList<>();

    /**
     * True only after finish is tapped; loadProvinces resets it on every showDialog, so a value
     * from an earlier session does not carry over.
     */
    private boolean confirmed = false;
    private TextView txt_title;
    private final int selectMessageWhat = 1001;
    private OnAreaSelectedListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int  what=msg.what;
            switch (what) {
                case selectMessageWhat:

                    break;
                default:
                    break;
            }
        }
    };

    public AreaPickerDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.select_area_dialog, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow); //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tx_finish = (TextView) contentView.findViewById(R.id.tx_finish);
        downPicker = (ScrollerNumberPicker) contentView.findViewById(R.id.downPicker);
        upPicker = (ScrollerNumberPicker) contentView.findViewById(R.id.upPicker);
        txt_title = (TextView) contentView.findViewById(R.id.txt_title);
        txt_title.setText("");
        bindListeners();
    }

    //通过名称获取省的ID
    private int findProvinceId(String name) {
        int provinceId = 0;
        for (Province provinces : provincesInfos) {
            if (provinces.getProvinceName().equals(name)) {
                provinceId = provinces.getId();
                break;
            }
        }
        return provinceId;
    }

    private void bindListeners() {
        tv_cancel.setOnClickListener(this);
        tx_finish.setOnClickListener(this);
        // Fires on every dismissal, whether from cancel, finish or a touch outside, so the
        // listener must check isConfirm to tell a confirmed pick from a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.selected(AreaPickerDialog.this);
                }
            }
        });
    }

    /**
     * Replaces the city list for one province and resets upPicker. With two or more cities the
     * second is preselected, so three cities give default index 1; a single city or none gives
     * index 0.
     */
    private void loadCities(int provinceId) {
        // Names are cleared before the lookup. When the lookup returns null, upPicker is emptied
        // and the method stops before a default is set.
        cityNames.clear();
        cityinfos = RegionDao.getInstance().getCityByParentId(provinceId);
        if (cityinfos==null){//如果数据库没有数据，提前return，避免报错
            cityinfos = new ArrayList<>();
            upPicker.setData(cityNames);
            return;
        }
        for (Cityinfo cityinfo : cityinfos) {
            cityNames.add(cityinfo.getCity_name());
        }
        upPicker.setData(cityNames);
        if (cityNames.size() < 2) {
            upPicker.setDefault(0);//默认为第一个
        } else {
            upPicker.setDefault(1);//默认为第二个
        }
    }

    //通过名称获取市的ID
    private int findCityId(String name) {
        int cityId = 0;
        for (Cityinfo cityinfo : cityinfos) {
            if (cityinfo.getCity_name().equals(name)) {
                cityId = cityinfo.getId();
                break;
            }
        }
        return cityId;
    }

    /**
     * Fills downPicker, preselects index 1, loads that province's cities and then attaches the
     * scroll listeners. When the lookup returns null it stops before touching either picker, so
     * they keep whatever data they held.
     */
    private void loadProvinces() {
        confirmed = false;
        provincesInfos = RegionDao.getInstance().getAllProvince();
        if (provincesInfos==null){//如果数据库没有数据，提前return，避免报错
            return;
        }
        provinceNames.clear();
        for (Province provinces : provincesInfos) {
            provinceNames.add(provinces.getProvinceName());
        }
        downPicker.setData(provinceNames);
        //默认是第二个
        downPicker.setDefault(1);

        //默认是第二个
        loadCities(provincesInfos.get(1).getId());
        downPicker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            // Once scrolling stops, the city list is rebuilt for the chosen province. An id past
            // the end is clamped: with 34 provinces, id 34 moves the picker to index 33.
            @Override
            public void endSelect(int id, String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                //通过名称获取省的ID，再加载对应的市
                int provinceId = findProvinceId(text);
                loadCities(provinceId);
                int provinceTotal = downPicker.getListSize();
                if (id >= provinceTotal) {
                    downPicker.setDefault(provinceTotal - 1);
                }
                handler.sendEmptyMessage(selectMessageWhat);
            }
        });
        upPicker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (TextUtils.isEmpty(text))
                    return;
                // Same clamping as for provinces; the city list is not reloaded here.
                int cityTotal = upPicker.getListSize();
                if (id >= cityTotal) {
                    upPicker.setDefault(cityTotal - 1);
                }
                handler.sendEmptyMessage(selectMessageWhat);
            }
        });
    }

    /**
     * Joins the two selected names with no separator, so the province text is followed directly by
     * the city text.
     */
    public String getAreaTxt() {
        return downPicker.getSelectedText() + upPicker.getSelectedText();
    }

    /**
     * Resolves the shown city name back to its id through cityinfos; returns 0 when the name is
     * not in the loaded list.
     */
    public int getCityId() {
        return findCityId(upPicker.getSelectedText());
    }

    public String getCityTxt() {
        return upPicker.getSelectedText();
    }

    public int getProvinceId() {
        return findProvinceId(downPicker.getSelectedText());
    }

    public String getProvinceTxt() {
        return downPicker.getSelectedText();
    }

    public boolean isConfirm() {
        return confirmed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                confirmed = false;
                break;
            // confirmed is set before dismiss, so the dismiss listener already reads true through
            // isConfirm.
            case R.id.tx_finish:
                confirmed = true;
                dialog.dismiss();
                break;
        }
    }

    public void setOnSelectingListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    //显示默认省市，选中第二个
    public void showDialog(String title) {
        // Provinces are loaded before show, so both pickers have data when the dialog appears.
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        loadProvinces();
        show();
    }

    //显示当前保存的省市，如果是第一次没保存。就是默认的下标
    public void showDialog(String title, String provinceId, String cityId) {
        // When either saved id is empty, falls back to the default selection of the second
        // province.
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            //传入的ID为空，第一次显示
            showDialog(title);
        } else {
            //有保存的省市id
            txt_title.setText(title);
            txt_title.setVisibility(View.VISIBLE);
            loadProvinces();//调用这个，为了保证给省市集合赋值
            // provincesInfos is null when the province lookup returned null.
            if (provincesInfos==null||cityinfos==null){
                //没有数据，退出，避免后面报错
                return;
            }
            //通过ID来找省
            for (int i = 0; i < provincesInfos.size(); i++) {
                Province province = provincesInfos.get(i);
                // Integer.valueOf throws NumberFormatException for non-numeric text. On a match
                // the picker moves to that row, and its cities replace the ones loaded by default.
                if (province.getId() == Integer.valueOf(provinceId)) {
                    downPicker.setDefault(i);
                    loadCities(province.getId());
                    break;
                }
            }
            //通过ID找市
            for (int i = 0; i < cityinfos.size(); i++) {
                // Searches the cities of the matched province, or of the default province when no
                // province id matched. With no city match, upPicker keeps the default set by
                // loadCities.
                Cityinfo cityinfo = cityinfos.get(i);
                if (cityinfo.getId() == Integer.valueOf(cityId)) {
                    upPicker.setDefault(i);
                    break;
                }
            }
            show();
        }
    }

    /**
     * @Description:选择器监听
     */
    public interface OnAreaSelectedListener {
        /**
         * Called from the dismiss listener with this dialog, so the receiver can query the
         * selections and isConfirm.
         */
        void selected(AreaPickerDialog dialog);
    }
}
