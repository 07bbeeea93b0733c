/*
 * Security-settings response: a code, an error message and a Data holding six value/button pairs
 * for PasswordStrength, LoginPassword, PayPassword, Phone, Email and Wx. Each pair is its own
 * class with the same two string fields, value and button, so code handling them cannot share one
 * type. The outer Save class has no constructor or setters, and its fields are only read through
 * getters.
 */
package com.soldalio.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Save {

    private String code;
    private Data data;
    private String err_msg;

    public String getCode() {
        return code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {

        /**
         * Nothing in this class assigns these six fields; each stays null unless filled from
         * outside, and its getter then returns null.
         */
        private PasswordStrength passwordStrength;
        private LoginPassword loginPassword;
        private PayPassword payPassword;
        private Phone phone;
        private Email email;
        private Wx wx;

        public PasswordStrength getPasswordStrength() {
            return passwordStrength;
        }

        public LoginPassword getLoginPassword() {
            return loginPassword;
        }

        public PayPassword getPayPassword() {
            return payPassword;
        }

        public Phone getPhone() {
            return phone;
        }

        public Email getEmail() {
            return email;
        }

        public Wx getWx() {
            return wx;
        }

        /**
         * value and button are both strings; the five classes below repeat this exact shape under
         * their own names.
         */
        public static class PasswordStrength {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        public static class LoginPassword {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        public static class PayPassword {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        public static class Phone {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        public static class Email {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        public static class Wx {

            private String value;
            private String button;

            public String getValue() {
                return value;
            }

            public String getButton() {
                return button;
            }
        }

        protected Data(Parcel in) {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
