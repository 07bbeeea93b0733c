/*
 * Response for an account check: a code, an error message and three boolean flags.
 */
package com.soldalio.app.bean;

public class CheckAccount {

    private String code;
    private String err_msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Booleans default to false when absent, so a missing flag reads the same as false.
         */
        private boolean is_password;
        private boolean app_check_phone;
        private boolean wx_union_id;

        public boolean isIs_password() {
            return is_password;
        }

        /**
         * isCheck_phone returns the field app_check_phone; the getter's name differs from the
         * field.
         */
        public boolean isCheck_phone() {
            return app_check_phone;
        }

        public boolean isWx_union_id() {
            return wx_union_id;
        }
    }
}
