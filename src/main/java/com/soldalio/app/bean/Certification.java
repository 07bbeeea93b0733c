/*
 * Response shape for a certification query: a code, an error message and a Data holding Pac (real
 * name, ID card, location) and Anbcc (firm, charter number and image, industry, sub-industry,
 * location). Data, Pac and Anbcc implement Parcelable so they can travel in an Intent or Bundle.
 * Data writes each child as a nested Parcelable, and each child writes its strings in a fixed
 * order that its Parcel constructor reads back. The outer class is not Parcelable and has no
 * constructor or setters.
 */
package com.soldalio.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Certification {

    /**
     * Nothing in this class assigns code, err_msg or data; they stay null unless filled from
     * outside.
     */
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
     * Data is Parcelable, but the outer Certification is not, so only data can be put into a
     * Bundle.
     */
    public static class Data implements Parcelable {

        private Pac pac;
        private Anbcc anbcc;

        public Pac getPac() {
            return pac;
        }

        public Anbcc getAnbcc() {
            return anbcc;
        }

        public static class Pac implements Parcelable {

            private String realName;
            private String idCards;
            private String location;

            public String getRealName() {
                return realName;
            }

            public String getIdCards() {
                return idCards;
            }

            public String getLocation() {
                return location;
            }


            /**
             * Reads realName, idCards and location in the exact order writeToParcel writes them;
             * both sides must change together.
             */
            protected Pac(Parcel in) {
                realName = in.readString();
                idCards = in.readString();
                location = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(realName);
                dest.writeString(idCards);
                dest.writeString(location);
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled content holds no file descriptors.
                return 0;
            }

            /**
             * Parcel finds CREATOR by reflection to rebuild a Pac; newArray only allocates an
             * empty array of the given size.
             */
            public static final Creator<Pac> CREATOR = new Creator<Pac>() {
                @Override
                public Pac createFromParcel(Parcel in) {
                    return new Pac(in);
                }

                @Override
                public Pac[] newArray(int size) {
                    return new Pac[size];
                }
            };

        }

        public static class Anbcc implements Parcelable {

            private String firmName;
            private String charterNum;
            private String charterImg;
            private String industry;
            private String sonIndustry;
            private String location;

            public String getFirmName() {
                return firmName;
            }

            public String getCharterNum() {
                return charterNum;
            }

            public String getCharterImg() {
                return charterImg;
            }

            public String getIndustry() {
                return industry;
            }

            public String getSonIndustry() {
                return sonIndustry;
            }

            public String getLocation() {
                return location;
            }

            /**
             * The six strings are read in writeToParcel's order: firmName, charterNum, charterImg,
             * industry, sonIndustry, location.
             */
            protected Anbcc(Parcel in) {
                firmName = in.readString();
                charterNum = in.readString();
                charterImg = in.readString();
                industry = in.readString();
                sonIndustry = in.readString();
                location = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firmName);
                dest.writeString(charterNum);
                dest.writeString(charterImg);
                dest.writeString(industry);
                dest.writeString(sonIndustry);
                dest.writeString(location);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Anbcc> CREATOR = new Creator<Anbcc>() {
                @Override
                public Anbcc createFromParcel(Parcel in) {
                    return new Anbcc(in);
                }

                @Override
                public Anbcc[] newArray(int size) {
                    return new Anbcc[size];
                }
            };

        }

        protected Data(Parcel in) {
            // readParcelable returns null when null was written, so pac or anbcc can still be null
            // after a round trip.
            pac = in.readParcelable(Pac.class.getClassLoader());
            anbcc = in.readParcelable(Anbcc.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // pac is written before anbcc, the same order the Parcel constructor reads them.
            dest.writeParcelable(pac, flags);
            dest.writeParcelable(anbcc, flags);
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
