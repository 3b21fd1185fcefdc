// Stand-in for the city picker "citypickerview" (com.lljjcoder, not on Maven Central): the picker's data: provinces with their cities and districts.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;

public class CityParseHelper {
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();

    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return provinces;
    }

    public void setProvinceBeenArray(ArrayList<ProvinceBean> provinces) {
        this.provinces = provinces;
    }
}
