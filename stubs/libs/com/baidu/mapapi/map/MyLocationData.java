/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): the location shown on the location layer,
 * built with a Builder; nothing is drawn, so it keeps nothing.
 */
package com.baidu.mapapi.map;

public class MyLocationData {
    MyLocationData() {
    }

    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
