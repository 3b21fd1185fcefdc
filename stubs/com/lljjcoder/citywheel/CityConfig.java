// Stand-in for the city picker "citypickerview" (com.lljjcoder, not on Maven Central): the picker's settings. The stand-in's lists use the
// title and the wheel type; the looks of the wheels are taken and not kept.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    private final String title;
    private final WheelType wheelType;

    private CityConfig(Builder b) {
        title = b.title;
        wheelType = b.wheelType;
    }

    public String getTitle() { return title; }
    public WheelType getWheelType() { return wheelType; }

    public static class Builder {
        private String title = "";
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder title(String title) { this.title = title; return this; }
        public Builder setCityWheelType(WheelType wheelType) { this.wheelType = wheelType; return this; }
        public CityConfig build() { return new CityConfig(this); }
        /**
         * From here down, the look setters only return the builder in this stub and keep nothing,
         * whereas the library's builder stores them to colour and shape the wheels.
         */
        public Builder setLineColor(String value) { return this; }
        public Builder confirTextColor(String value) { return this; }
        public Builder titleTextColor(String value) { return this; }
        public Builder province(String value) { return this; }
        public Builder city(String value) { return this; }
        public Builder district(String value) { return this; }
        public Builder visibleItemsCount(int value) { return this; }
        public Builder setCustomItemLayout(int value) { return this; }
        public Builder setCustomItemTextViewId(int value) { return this; }
        public Builder provinceCyclic(boolean value) { return this; }
        public Builder cityCyclic(boolean value) { return this; }
        public Builder districtCyclic(boolean value) { return this; }
        public Builder setShowGAT(boolean value) { return this; }
    }
}
