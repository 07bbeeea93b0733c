/*
 * User-profile response: a code, an error message and a Data of fourteen String fields describing
 * the account, each read through a plain getter. Even coded values such as sex, userType and
 * approveType are Strings, so comparisons against them are text comparisons.
 */
package com.soldalio.app.bean;

public class Userinfo {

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

    /**
     * Data is a non-static inner class, so an instance needs an enclosing Userinfo; nothing here
     * sets its fields.
     */
    public class Data {

        private String userId;
        private String userName;
        /**
         * passwordStrength here is a single string, whereas Save.Data wraps it in a value/button
         * pair.
         */
        private String passwordStrength;
        private String nickName;
        private String sex;
        private String phone;
        private String email;
        private String province;
        private String city;
        private String country;
        private String iconUrl;
        private String languageType;
        private String userType;
        private String approveType;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPasswordStrength() {
            return passwordStrength;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLanguageType() {
            return languageType;
        }

        public String getUserType() {
            return userType;
        }

        public String getApproveType() {
            return approveType;
        }
    }
}
