/*
 * Holds one face's classified attributes as three integer codes, each drawn from the constant
 * groups declared here, with -1 in every group meaning no value. The constructor sets all three,
 * the setters replace them one at a time, and toString prints the raw codes rather than names.
 */
package com.veltatix.imageeffect;

public class FaceBaseInfo {
    /**
     * Age buckets run from 0 for the youngest range up to 8 for the oldest, so a larger code means
     * an older bucket; FACE_AGE_NONE is -1.
     */
    public static final int FACE_AGE_MORETHAN70 = 8;
    public static final int FACE_AGE_60v69 = 7;
    public static final int FACE_AGE_50v59 = 6;
    public static final int FACE_AGE_40v49 = 5;
    public static final int FACE_AGE_30v39 = 4;
    public static final int FACE_AGE_20v29 = 3;
    public static final int FACE_AGE_10v19 = 2;
    public static final int FACE_AGE_3v9 = 1;
    public static final int FACE_AGE_0v2 = 0;
    public static final int FACE_AGE_NONE = -1;

    /**
     * Gender codes; -1 marks an unknown gender.
     */
    public static final int FACE_GENDER_FEMALE = 1;
    public static final int FACE_GENDER_MALE = 0;
    public static final int FACE_GENDER_NONE = -1;

    /**
     * Race codes span 0 to 6, with -1 for none.
     */
    public static final int FACE_RACE_NONE = -1;
    public static final int FACE_RACE_MIDDLE_EASTERN = 6;
    public static final int FACE_RACE_SOUTHEAST_ASIAN = 5;
    public static final int FACE_RACE_LATINO_HISPANIC = 4;
    public static final int FACE_RACE_EAST_ASIAN = 3;
    public static final int FACE_RACE_BLACK = 2;
    public static final int FACE_RACE_INDIAN = 1;
    public static final int FACE_RACE_WHITE = 0;

    /**
     * Nothing range-checks these fields: the constructor and setters accept any int, so callers
     * must pass the constants above.
     */
    private int ageType;
    private int genderType;
    private int raceType;

    public FaceBaseInfo(int ageType, int genderType, int raceType) {
        this.ageType = ageType;
        this.genderType = genderType;
        this.raceType = raceType;
    }

    public int getAgeType() {
        return ageType;
    }

    public int getGenderType() {
        return genderType;
    }

    public int getRaceType() {
        return raceType;
    }

    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setRaceType(int raceType) {
        this.raceType = raceType;
    }

    @Override
    public String toString() {
        return "FaceBaseInfo{" +
                "ageType=" + ageType +
                ", genderType=" + genderType +
                ", raceType=" + raceType +
                '}';
    }
}
