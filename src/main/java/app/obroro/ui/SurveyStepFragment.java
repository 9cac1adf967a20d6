/*
 * Each step reads its index and question data from arguments. On attach it takes its host as the
 * StepListener and loads the step label format. Continue and previous call back into the host with
 * the step index. Subclasses rely on both being set before they use them.
 */
package app.obroro.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.offerwall.sdk.R;
import app.offerwall.sdk.util.LogUtil;

/**
 * Base of the profile steps. The host gives a step its index and the list of questions in its
 * arguments, and is its StepListener: continue and previous report the step's index to it.
 */
public class SurveyStepFragment extends Fragment {

    /** What the activity that shows the steps implements. */
    public interface StepListener {
        void onNextStep(int index);

        void onPreviousStep(int index);
    }

    /** The step's index among the host's views. */
    public int stepIndex;
    /** The position of the step's question in the host's "questions_list". */
    public int questionPosition;
    public String question;
    /** The answers that the step offers. */
    public ArrayList<String> answers;
    /** The format of the step's number label. */
    public String stepLabelFormat;
    public StepListener stepListener;

    /**
     * Built from the runtime class, so each subclass logs under its own name with the offerwall_
     * prefix.
     */
    public final String logTag = LogUtil.makeLogTag(getClass().getSimpleName());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StepListener; otherwise this cast throws
        // ClassCastException during attach.
        stepListener = (StepListener) context;
        // Read at attach time, so stepLabelFormat is null before the fragment is attached.
        stepLabelFormat = context.getString(R.string.obroro_step_label);
    }
}
