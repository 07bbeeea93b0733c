/*
 * Home-screen response: a code, an error message and a Data with a count, a list of category
 * entries, a slideshow list and a list of case entries. Only Case_classify_data is Parcelable, and
 * it carries its nested Watch through the Parcel by Java serialization. Case_data and Slideshow
 * are plain holders, and Case_data has its own separate Watch type. Apart from count, the fields
 * are strings, including like, state and is_across_erect, so callers must parse any numbers or
 * flags themselves.
 */
package com.soldalio.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页总数据
 */
public class MainBean {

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
     * No constructor fills the three lists, so each is null when absent rather than empty.
     */
    public static class Data {

        /**
         * count is an int and reads 0 when absent.
         */
        private int count;
        private ArrayList<Case_classify_data> case_classify_data;
        private ArrayList<Slideshow> slideshow;
        private ArrayList<Case_data> case_data;

        public int getCount() {
            return count;
        }

        public ArrayList<Case_classify_data> getCase_classify_data() {
            return case_classify_data;
        }

        public ArrayList<Slideshow> getSlideshow() {
            return slideshow;
        }

        public ArrayList<Case_data> getCase_data() {
            return case_data;
        }

        /**
         * Parcelable so an entry can be passed to another screen. Its two public constructors set
         * disjoint fields, and neither sets classify_id, state or share.
         */
        public static class Case_classify_data implements Parcelable {

            private String id;
            private String classify_name;
            /**
             * headline is public, unlike the other fields, so it can be read or written directly
             * as well as through getHeadline.
             */
            public String headline;
            private String skip_url;
            private String img_url;
            private String classify_id;
            private String describe;
            private String create_time;
            private String is_across_erect;
            private String like;
            private Watch watch;
            private String state;
            private String share;

            /**
             * Sets only classify_name and id, with the name first; every card field stays null.
             */
            public Case_classify_data(String classify_name, String id) {
                this.classify_name = classify_name;
                this.id = id;
            }

            /**
             * Sets the card fields only, so classify_name, id and classify_id stay null on entries
             * built this way.
             */
            public Case_classify_data(String headline, String skip_url, String img_url, String describe, String create_time, String like, Watch watch, String is_across_erect) {
                this.headline = headline;
                this.skip_url = skip_url;
                this.img_url = img_url;
                this.describe = describe;
                this.create_time = create_time;
                this.like = like;
                this.watch = watch;
                this.is_across_erect = is_across_erect;

            }

            public String getHeadline() {
                return headline;
            }

            public String getSkip_url() {
                return skip_url;
            }
            public String getImg_url() {
                return img_url;
            }
            public String getClassify_id() {
                return classify_id;
            }
            public String getId() {
                return id;
            }
            public String getClassify_name() {
                return classify_name;
            }
            public String getDescribe() {
                return describe;
            }
            public String getCreate_time() {
                return create_time;
            }
            public String getIs_across_erect() {
                return is_across_erect;
            }
            public String getShare() {
                return share;
            }

            public String getState() {
                return state;
            }
            public String getLike() {
                return like;
            }

            /**
             * May be null; writeToParcel and the Parcel constructor pass null through unchanged.
             */
            public Watch getWatch() {
                return watch;
            }
            /**
             * num is a String, so any arithmetic needs parsing first. Serializable so that an
             * entry carries it through a Parcel.
             */
            public static class Watch implements Serializable {
                private String num;
                private String state;

                public String getNum() {
                    return num;
                }

                public String getState() {
                    return state;
                }
            }

            /*这是实现序列化的位置*/
            protected Case_classify_data(Parcel in) {
                // Twelve strings and then watch are read in the exact order writeToParcel writes
                // them: headline, skip_url, img_url, classify_id, classify_name, id, describe,
                // create_time, is_across_erect, share, state, like, watch. A change to one side
                // needs the same change on the other.
                headline = in.readString();
                skip_url = in.readString();
                img_url = in.readString();
                classify_id = in.readString();
                classify_name = in.readString();
                id = in.readString();
                describe = in.readString();
                create_time = in.readString();
                is_across_erect = in.readString();
                share = in.readString();
                state = in.readString();
                like = in.readString();
                // The cast needs the written object to be this Watch class; a null written value
                // reads back as null.
                watch = (Watch) in.readSerializable();
            }

            /**
             * Parcel finds CREATOR by reflection; createFromParcel delegates to the protected
             * Parcel constructor.
             */
            public static final Creator<Case_classify_data> CREATOR = new Creator<Case_classify_data>() {
                @Override
                public Case_classify_data createFromParcel(Parcel in) {
                    return new Case_classify_data(in);
                }

                @Override
                public Case_classify_data[] newArray(int size) {
                    return new Case_classify_data[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(headline);
                dest.writeString(skip_url);
                dest.writeString(img_url);
                dest.writeString(classify_id);
                dest.writeString(classify_name);
                dest.writeString(id);
                dest.writeString(describe);
                dest.writeString(create_time);
                dest.writeString(is_across_erect);
                dest.writeString(share);
                dest.writeString(state);
                dest.writeString(like);
                // watch goes last, through Java serialization, which works only because Watch and
                // its String fields are Serializable.
                dest.writeSerializable(watch);
            }
        }
        /**
         * The constructor sets picture_url and skip_url; describe stays null unless filled from
         * outside.
         */
        public static class Slideshow {

            private String picture_url;
            private String skip_url;
            private String describe;

            public Slideshow(String picture_url, String skip_url) {
                this.picture_url = picture_url;
                this.skip_url = skip_url;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public String getDescribe() {
                return describe;
            }

            public String getSkip_url() {
                return skip_url;
            }
        }

        /**
         * Holds the same card fields as Case_classify_data plus abbreviation and sign_url, but it
         * is not Parcelable.
         */
        public static class Case_data {

            private String classify_id;
            private String abbreviation;
            private String headline;
            private String skip_url;
            private String img_url;
            private String describe;
            private String create_time;
            private String like;
            private Watch watch;
            private String sign_url;
            private String is_across_erect;
            private String share;
            private String state;
            private String id;
            /**
             * abbreviation comes before headline here; classify_id, share, state and id are left
             * null.
             */
            public Case_data (String abbreviation, String headline, String skip_url, String img_url, String describe, String create_time, String like, Watch watch, String sign_url, String is_across_erect) {
                this.headline = headline;
                this.abbreviation = abbreviation;
                this.skip_url = skip_url;
                this.img_url = img_url;
                this.describe = describe;
                this.create_time = create_time;
                this.like = like;
                this.watch = watch;
                this.sign_url = sign_url;
                this.is_across_erect = is_across_erect;
            }
            public String getHeadline() {
                return headline;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public String getSkip_url() {
                return skip_url;
            }
            public String getImg_url() {
                return img_url;
            }
            public String getClassify_id() {
                return classify_id;
            }

            public String getId() {
                return id;
            }
            public String getDescribe() {
                return describe;
            }
            public String getSign_url() {
                return sign_url;
            }
            public String getCreate_time() {
                return create_time;
            }
            public String getIs_across_erect() {
                return is_across_erect;
            }

            public String getShare() {
                return share;
            }

            public String getState() {
                return state;
            }
            public String getLike() {
                return like;
            }
            public Watch getWatch() {
                return watch;
            }
            /**
             * This Watch is a different type from Case_classify_data.Watch and is not
             * Serializable, so a value of one cannot be assigned to the other.
             */
            public static class Watch {
                private String num;
                private String state;
                public String getNum() {
                    return num;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }
}
