/*
 * Handles the date chosen in the birth-date step. It builds a Date from the picked year, month and
 * day and stores it on the activity, where ProfileNextClickListener later checks the age. It also
 * shows the date as text in the profile input field.
 */
package sdk.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixtarel.sdk.SurveysProfileActivity;

import java.text.DateFormat;
import java.util.Calendar;

public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SurveysProfileActivity activity;

    public BirthDateSetListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The Calendar starts from the current moment, so the stored Date keeps today's time of
        // day. DatePicker months are zero-based like Calendar.MONTH, so the month needs no shift.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        activity.birthDate = c.getTime();

        // The text uses the default locale's date format and is for display only. The age check
        // reads activity.birthDate, not this text.
        activity.profileInput.setText(DateFormat.getDateInstance().format(activity.birthDate));
    }
}
