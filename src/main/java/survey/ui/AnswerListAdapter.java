/*
 * Shows an array of answers as a single-choice list in a RecyclerView. A tap clears every answer's
 * selected flag, marks the tapped one, rebinds all rows and then tells the optional listener the
 * position. Binding reads the flag back to paint the row white with a theme-tinted icon, or in the
 * resource colors otherwise. The flags in the shared answers array are therefore the only
 * selection state, and getSelectedAnswer reads those same flags for the caller.
 */
package survey.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.resources.Color;
import sdk.ui.resources.Id;
import sdk.ui.resources.Layout;

public class AnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner, not static, so the click handler can reach the adapter's answers, its listener and
     * notifyDataSetChanged.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View root;
        public TextView text;
        public ImageView icon;

        public AnswerViewHolder(View v) {
            super(v);
            root = v.findViewById(Id.answer_root_view);
            icon = v.findViewById(Id.answer_icon);
            text = v.findViewById(Id.answer_text);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition() is -1 while a layout is pending: the tap is ignored and the
            // selection kept.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            try {
                // Clearing every flag before setting one keeps at most one answer selected after
                // the tap.
                for (AnswerItem a : answers) {
                    a.selected = false;
                }
                AnswerItem item = answers[getAdapterPosition()];
                if (item != null) {
                    item.selected = true;
                }
                // Rebinds every row, not just the tapped one, because the previously selected row
                // must also lose its white background and theme tint.
                notifyDataSetChanged();
                // Reports the position only after the flags change, so a listener calling
                // getSelectedAnswer sees the new choice; any exception here or above is swallowed.
                if (listener != null) {
                    listener.onItemClick(view, getAdapterPosition());
                }
            } catch (Exception e) {

            }

        }


    }


    public interface AnswerClickListener {
        void onItemClick(View view, int position);
    }


    public AnswerItem[] answers;
    public LayoutInflater inflater;
    public final Context context;

    public AnswerClickListener listener;

    public AnswerListAdapter(Context context, AnswerItem[] answers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.answers = answers;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(Layout.question_answer_item, viewGroup, false);
        AnswerViewHolder holder = new AnswerViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return answers.length;
    }

    /**
     * Returns the first answer whose flag is set, or null while no answer has been tapped.
     */
    public AnswerItem getSelectedAnswer() {
        for (AnswerItem a : answers) {
            if (a.selected) {
                return a;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates AnswerViewHolder instances.
        AnswerViewHolder holder = (AnswerViewHolder) viewHolder;
        try {
            AnswerItem answer = answers[i];
            holder.text.setText(answer.text);
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, answer.iconResId));
            if (answer.selected) {
                holder.root.setBackgroundColor(android.graphics.Color.WHITE);
                holder.icon.getDrawable().setColorFilter(SdkConfig.getInstance().themeColor,
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.root.setBackgroundColor(ContextCompat.getColor(context, Color.answer_background_color));
                holder.icon.getDrawable().setColorFilter(ContextCompat.getColor(context, Color.answer_text_color), PorterDuff.Mode.SRC_ATOP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
