/*
 * Hands the app's string ids on under fixed names, each read from R.string with the field named
 * exactly as its resource. Inside package lib.surveys.res a bare String names this class, not
 * java.lang.String, so code there that needs text must write java.lang.String in full.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each string resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class String {
    public static final int divorced = R.string.divorced;
    public static final int female = R.string.female;
    public static final int finish = R.string.finish;
    public static final int five = R.string.five;
    public static final int four = R.string.four;
    public static final int full_time_worker = R.string.full_time_worker;
    public static final int housewife = R.string.housewife;
    public static final int male = R.string.male;
    public static final int married = R.string.married;
    public static final int maternity_paternity = R.string.maternity_paternity;
    public static final int military_service = R.string.military_service;
    public static final int more_than_five = R.string.more_than_five;
    public static final int next = R.string.next;
    public static final int no_studies = R.string.no_studies;
    public static final int obligatory_education = R.string.obligatory_education;
    public static final int one = R.string.one;
    public static final int part_time_worker = R.string.part_time_worker;
    public static final int partner = R.string.partner;
    public static final int retired = R.string.retired;
    /**
     * Field names follow their resource names letter for letter, so the two must be renamed
     * together.
     */
    public static final int seconday_education = R.string.seconday_education;
    public static final int self_employed = R.string.self_employed;
    public static final int separated = R.string.separated;
    public static final int single = R.string.single;
    public static final int student = R.string.student;
    public static final int three = R.string.three;
    public static final int two = R.string.two;
    public static final int unemployed = R.string.unemployed;
    public static final int universitary_education = R.string.universitary_education;
    public static final int widower = R.string.widower;
    public static final int work_leave = R.string.work_leave;
    public static final int zero = R.string.zero;
}
