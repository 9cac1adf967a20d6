/*
 * Wraps an ArrayList of SurveyModel entries, exposed through a plain getter and setter.
 */
package com.torvono.timebuckssurveys.model;

import java.util.ArrayList;

public class SurveyResponseModel {
    public ArrayList<SurveyModel> surveyList;

    public ArrayList<SurveyModel> getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(ArrayList<SurveyModel> surveyList) {
        this.surveyList = surveyList;
    }
}
