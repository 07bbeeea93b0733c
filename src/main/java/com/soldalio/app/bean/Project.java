package com.soldalio.app.bean;

import java.util.List;

/**
 * The user's projects: code and err_msg, with one DataBean per project in data. Every field is a
 * String, num included.
 */
public class Project {

    private String code;
    private String err_msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so the models can build copies with new Project.DataBean(...).
     */
    public static class DataBean {

        private String id;
        private String name;
        private String num;
        private String time;
        private String screenShot;

        public DataBean(String id, String name, String num, String time, String screenShot) {
            this.id = id;
            this.name = name;
            this.num = num;
            this.time = time;
            this.screenShot = screenShot;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }

        public String getScreenShot() {
            return screenShot;
        }
    }
}
