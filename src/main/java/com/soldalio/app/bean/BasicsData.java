/*
 * Models the basic profile response: the outer object carries the status code, its message and one
 * Data holding eleven profile strings, read only through getters. Data also travels between
 * screens as a Parcelable: writeToParcel flattens it and CREATOR rebuilds it through the Parcel
 * constructor. A Parcel stores values without names, so both sides rely purely on position, and
 * the eleven strings must be written and read in one shared order.
 */
package com.soldalio.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Basic profile response: code and err_msg, with the profile fields in data. Every field is a
 * String; InformationActivity calls equals on each, so the server sends "" rather than null.
 */
public class BasicsData {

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
     * Parcelable because InformationActivity puts it into the editor's Intent as "basicsData".
     */
    public static class Data implements Parcelable {

        private String nickName;
        private String firmName;
        private String industry;
        private String sonIndustry;
        private String business;
        private String country;
        private String province;
        private String city;
        private String location;
        private String phone;
        private String email;

        public String getNickName() {
            return nickName;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getIndustry() {
            return industry;
        }

        public String getSonIndustry() {
            return sonIndustry;
        }

        public String getBusiness() {
            return business;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getLocation() {
            return location;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Reads the eleven strings in the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            // A field added to Data must be read here at the same position as in writeToParcel. A
            // mismatch silently shifts every later value into the wrong field, for example putting
            // the city into location.
            nickName = in.readString();
            firmName = in.readString();
            industry = in.readString();
            sonIndustry = in.readString();
            business = in.readString();
            country = in.readString();
            province = in.readString();
            city = in.readString();
            location = in.readString();
            phone = in.readString();
            email = in.readString();
        }

        /**
         * flags is ignored, since every field is a plain string. Null fields are written as null
         * and come back as null from readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickName);
            dest.writeString(firmName);
            dest.writeString(industry);
            dest.writeString(sonIndustry);
            dest.writeString(business);
            dest.writeString(country);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(location);
            dest.writeString(phone);
            dest.writeString(email);
        }

        /**
         * Zero, since the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling Data,
         * for example from an Intent extra. newArray serves Parcel calls that read typed arrays.
         */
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
