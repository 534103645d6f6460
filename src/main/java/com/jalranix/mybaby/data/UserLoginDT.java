/*
 * Holds a login response: a token plus a user record, with constants and helpers that turn
 * conception-state and baby-sex codes into display labels and back. Label-to-code conversions fall
 * back to a default code when a string is unmatched. The female code is the default for sex, and
 * Status_BeiYun is the default for conception state. Because of this, a code survives the round
 * trip only for the exact labels defined here.
 */
package com.jalranix.mybaby.data;

import java.util.Arrays;
import java.util.List;

public class UserLoginDT extends BaseDT {

    public static final int UserType_JL = 1;
    public static final int UserType_PT = 2;


    /**
     * Lies outside the 0–2 range of the other status codes, so getStatus shows it with the BeiYun
     * label, as it does any unknown code.
     */
    public static final int Status_None = -1000;
    /**
     * 怀孕状态
     */
    public static final int Status_BeiYun = 0;
    public static final int Status_HuaiYun = 1;
    public static final int Status_ChuSheng = 2;

    public static final String Sex_Femal_Lab = "女";
    public static final String Sex_Male_Lab = "男";
    public static final String Status_BeiYun_Lab = "未怀孕";

    public static final String Status_HuaiYun_Lab = "已怀孕";
    public static final String Status_ChuSheng_Lab = "宝宝已出生";
    /**
     * 男女
     */
    public static final int Sex_Femal = 0;
    public static final int Sex_Male = 1;

    public String user_token;
    public UserLoginEntity result;

    /**
     * The equals call is made on the constant, so a null or any non-male label yields Sex_Femal
     * rather than throwing.
     */
    public static int getSex(String lab) {//转换宝宝的性别
        return Sex_Male_Lab.equals(lab) ? Sex_Male : Sex_Femal;
    }

    public static String changeToSex(String lab) {
        // Same mapping as getSex, but the result is the code as text, "1" or "0".
        return Sex_Male_Lab.equals(lab) ? String.valueOf(Sex_Male) : String.valueOf(Sex_Femal);
    }

    public static class UserLoginEntity {

        public String uid;
        public String user_token;
        public String username = "";
        public String nickname = "喜羊羊";
        public String mobileno;

        public String conceiveStateCon = "孕18周10天";
        public int conceiveState;//受孕状态 0：备孕，1：怀孕了，2：出生了
        public int sex;//宝宝性别，1：男，0：女
        public int local = 1;//是否为当地户籍，0：外地，1：当地
        public String city;
        public String address;//birth place
        public String cardid;
        public String medicalCard;
        public String imageurl;
        public String password;
        public String stateStartDate;
        public int stateSex;
        public String honor;

        public String level;
        public String registrationTime;
        public String opertaionTime;
        /**
         * Stays UserType_JL unless something assigns another value.
         */
        public int userType = UserType_JL;
        public String goldId;
        public int id;

        public boolean isBorned() {
            return conceiveState == Status_ChuSheng;
        }

        /**
         * lab must be non-null because equals is called on it. Any label other than the HuaiYun or
         * ChuSheng ones stores Status_BeiYun (0).
         */
        public void updateConceiveState(String lab) {
            this.conceiveState = (lab.equals(Status_HuaiYun_Lab) ? Status_HuaiYun :
                    (lab.equals(Status_ChuSheng_Lab) ? Status_ChuSheng : Status_BeiYun));
        }

        /**
         * Applies the same mapping as updateConceiveState but returns the code instead of storing
         * it.
         */
        public int getConceiveState(String lab) {
            return (lab.equals(Status_HuaiYun_Lab) ? Status_HuaiYun :
                    (lab.equals(Status_ChuSheng_Lab) ? Status_ChuSheng : Status_BeiYun));
        }

        /**
         * Code 1 gives the HuaiYun label and 2 gives the ChuSheng label. Every other value,
         * including Status_None, gives the BeiYun label.
         */
        public String getStatus(int conceiveState) {
            return conceiveState == Status_HuaiYun ? Status_HuaiYun_Lab :
                    (conceiveState == Status_ChuSheng ? Status_ChuSheng_Lab : Status_BeiYun_Lab);
        }

        public List<String> getStatusLabs() {
            // Each label's list position equals its code: 0 BeiYun, 1 HuaiYun, 2 ChuSheng.
            return Arrays.asList(Status_BeiYun_Lab, Status_HuaiYun_Lab, Status_ChuSheng_Lab);
        }

        public String getSexLab(int sex) {
            return sex == Sex_Male ? Sex_Male_Lab : Sex_Femal_Lab;
        }

        public List<String> getSexLabs() {
            // Here too the position equals the code: 0 female, 1 male.
            return Arrays.asList(Sex_Femal_Lab, Sex_Male_Lab);
        }

    }
}
