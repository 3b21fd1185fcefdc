// Stand-in for the city picker "citypickerview" (com.lljjcoder, not on Maven Central): the picker. showCityPicker shows the provinces in a
// list dialog, then the picked province's cities and the picked city's districts (as far as the wheel type goes),
// and hands the picks to the listener; backing out calls onCancel. initData loads a small built-in table of
// regions (the real library reads a data file of all of China's regions).
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    /** province code, name; city code, name; district code, name ... ("|" between cities, ";" between provinces) */
    private static final String REGIONS =
            "110000,北京市:110100,北京市,110101,东城区,110102,西城区,110105,朝阳区,110108,海淀区;"
            + "310000,上海市:310100,上海市,310101,黄浦区,310104,徐汇区,310115,浦东新区;"
            + "440000,广东省:440100,广州市,440103,荔湾区,440104,越秀区,440106,天河区|440300,深圳市,440303,罗湖区,440304,福田区,440305,南山区;"
            + "320000,江苏省:320100,南京市,320102,玄武区,320104,秦淮区,320106,鼓楼区|320500,苏州市,320505,虎丘区,320506,吴中区,320508,姑苏区;"
            + "330000,浙江省:330100,杭州市,330102,上城区,330105,拱墅区,330106,西湖区|330200,宁波市,330203,海曙区,330205,江北区";

    private final CityParseHelper helper = new CityParseHelper();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Loads only the small built-in table below, once while the list is empty; the library reads
     * its bundled region data instead.
     */
    public void initData() {
        if (!helper.getProvinceBeanArrayList().isEmpty()) return;
        for (String p : REGIONS.split(";")) {
            String[] head = p.split(":");
            String[] pc = head[0].split(",");
            ProvinceBean province = new ProvinceBean();
            province.setId(pc[0]);
            province.setName(pc[1]);
            for (String c : head[1].split("\\|")) {
                String[] f = c.split(",");
                CityBean city = new CityBean();
                city.setId(f[0]);
                city.setName(f[1]);
                for (int i = 2; i + 1 < f.length; i += 2) {
                    DistrictBean district = new DistrictBean();
                    district.setId(f[i]);
                    district.setName(f[i + 1]);
                    city.getCityList().add(district);
                }
                province.getCityList().add(city);
            }
            helper.getProvinceBeanArrayList().add(province);
        }
    }

    public CityParseHelper getCityParseHelper() {
        return helper;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one list dialog per level in this stub, where the library shows scrolling wheels in a
     * single popup.
     */
    public void showCityPicker() {
        ArrayList<ProvinceBean> provinces = helper.getProvinceBeanArrayList();
        pick(provinces, province -> {
            if (config.getWheelType() == CityConfig.WheelType.PRO || province.getCityList().isEmpty()) {
                done(province, null, null);
                return;
            }
            pick(province.getCityList(), city -> {
                if (config.getWheelType() == CityConfig.WheelType.PRO_CITY || city.getCityList().isEmpty()) {
                    done(province, city, null);
                    return;
                }
                pick(city.getCityList(), district -> done(province, city, district));
            });
        });
    }

    private interface Picked<T> {
        void on(T item);
    }

    private <T> void pick(List<T> items, Picked<T> then) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        // Only the configured title reaches the dialog; the colours, start values and cyclic flags
        // the library applies never do here.
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setItems(names, (dialog, which) -> then.on(items.get(which)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private void done(ProvinceBean province, CityBean city, DistrictBean district) {
        if (listener != null) listener.onSelected(province, city, district);
    }
}
