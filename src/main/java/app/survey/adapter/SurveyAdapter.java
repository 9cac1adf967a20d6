/*
 * Lists survey cards, each showing a rate and a length in minutes, and sends Start taps to
 * MainActivity with the position and the survey's URL. The item count caps the list at 10 and
 * trims it so cards come in pairs. Binding alternates the side padding by position parity, using
 * the context saved when the holder was created.
 */
package app.survey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvono.timebuckssurveys.activities.MainActivity;
import com.torvono.timebuckssurveys.model.SurveyModel;
import com.renmetra.surveys.R;

import java.util.ArrayList;

import util.UiUtils;

public class SurveyAdapter extends RecyclerView.Adapter {

    /**
     * Cast to MainActivity when the start button is tapped, so it must be a MainActivity instance.
     */
    public OnSurveyClickListener listener;
    public ArrayList<SurveyModel> surveys;
    public Context context;

    public SurveyAdapter(OnSurveyClickListener listener, ArrayList<SurveyModel> surveys) {
        this.listener = listener;
        this.surveys = surveys;
    }

    // Shows an even number of cards, at most 10
    @Override
    public int getItemCount() {
        if (surveys != null) {
            // Worked counts: 12 gives 10, 6 gives 6, 11 gives 10, 7 gives 6, 1 gives 0, and an
            // empty list gives 0. Only items from position 0 up to the count are ever bound.
            if (surveys.size() % 2 == 0 && surveys.size() >= 10) {
                return 10;
            } else if (surveys.size() % 2 == 0 && surveys.size() < 10) {
                return surveys.size();
            } else if (surveys.size() % 2 != 0 && surveys.size() >= 10) {
                return 10;
            } else {
                return surveys.size() - 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;

        // Even positions pad 10 dp on the left and 5 on the right, and odd positions 5 on the left
        // and 10 on the right, the same way the ad cards are padded.
        if (position % 2 == 0) {
            surveyViewHolder.card.setPadding(UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), 5);
        } else {
            surveyViewHolder.card.setPadding(UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 10), 5);
        }

        // The rate and the length are shown as the model returns them, the rate after a dollar
        // prefix and the length before a minutes suffix.
        surveyViewHolder.rateText.setText("Rate: $" + surveys.get(position).getRate());
        surveyViewHolder.lengthText.setText("Length: " + surveys.get(position).getLength() + " min");

        // The lambda keeps the bound position, and the URL is read from surveys only when Start is
        // tapped.
        surveyViewHolder.startButton.setOnClickListener(view -> ((MainActivity) listener).onSurveyClicked(position, surveys.get(position).getUrl()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for the dp conversions in onBindViewHolder. RecyclerView calls this before it
        // binds any holder it creates.
        context = parent.getContext();
        return new SurveyViewHolder(View.inflate(context, R.layout.web_survey_item, null));
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout card;
        public RelativeLayout background;
        public TextView rateText;
        public TextView lengthText;
        public Button startButton;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.card_background);
            card = itemView.findViewById(R.id.card);
            rateText = itemView.findViewById(R.id.rate_tv);
            lengthText = itemView.findViewById(R.id.length_tv);
            startButton = itemView.findViewById(R.id.start_web_survey_btn);
        }

    }

    // Marker for the click target; clicks are dispatched to MainActivity
    public interface OnSurveyClickListener {
    }
}
