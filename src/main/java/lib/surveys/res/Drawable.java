/*
 * Hands the app's drawable ids on under fixed names, each read straight from R.drawable, so a
 * resource renamed or removed fails compilation here. Inside this package a bare Drawable means
 * this class rather than android.graphics.drawable.Drawable, unless that type is imported by name.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each drawable resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Drawable {
    public static final int ic_divorced = R.drawable.ic_divorced;
    public static final int ic_female = R.drawable.ic_female;
    public static final int ic_fivechildren = R.drawable.ic_fivechildren;
    public static final int ic_fourchildren = R.drawable.ic_fourchildren;
    public static final int ic_hero_img = R.drawable.ic_hero_img;
    public static final int ic_livingpartner = R.drawable.ic_livingpartner;
    public static final int ic_male = R.drawable.ic_male;
    public static final int ic_manychildren = R.drawable.ic_manychildren;
    public static final int ic_married = R.drawable.ic_married;
    public static final int ic_nochildren = R.drawable.ic_nochildren;
    public static final int ic_nostudies = R.drawable.ic_nostudies;
    public static final int ic_onechild = R.drawable.ic_onechild;
    public static final int ic_school = R.drawable.ic_school;
    public static final int ic_separated = R.drawable.ic_separated;
    public static final int ic_single = R.drawable.ic_single;
    public static final int ic_student = R.drawable.ic_student;
    public static final int ic_threechildren = R.drawable.ic_threechildren;
    public static final int ic_twochildren = R.drawable.ic_twochildren;
    public static final int ic_university = R.drawable.ic_university;
    public static final int ic_widowed = R.drawable.ic_widowed;
}
