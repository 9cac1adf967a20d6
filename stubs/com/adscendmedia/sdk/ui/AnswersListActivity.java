// Stand-in for the survey SDK's AnswersListActivity (com.adscendmedia.sdk.ui), which can't be had here:
// a plain list of the "data_source" answers under the "question", the "selected_answer" checked; a
// tap returns the picked position as "selected_answer", back returns nothing.
package com.adscendmedia.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class AnswersListActivity extends AppCompatActivity {
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("question"));
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getIntent().getStringArrayListExtra("data_source")));
        int selected = getIntent().getIntExtra("selected_answer", -1);
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("selected_answer", position));
            finish();
        });
        setContentView(list);
    }
}
