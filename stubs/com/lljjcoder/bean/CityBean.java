// Stand-in for the city picker "citypickerview" (com.lljjcoder, not on Maven Central): a row of the picker.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList = new ArrayList<>();

    public ArrayList<DistrictBean> getCityList() { return cityList; }
    public void setCityList(ArrayList<DistrictBean> cityList) { this.cityList = cityList; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
