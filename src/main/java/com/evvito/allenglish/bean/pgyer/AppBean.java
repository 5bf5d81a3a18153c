/*
 * Mirrors an answer shaped like {"data":{"model":…,"url":…}}, where the outer object holds a Data
 * with an int model and a string url.
 */
package com.evvito.allenglish.bean.pgyer;

public class AppBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int model;
        public String url;

        public int getModel() {
            return model;
        }

        public String getUrl() {
            return url;
        }
    }
}
