/*
 * Holds one answer row's data: an icon resource, its text, a label, and whether it is the chosen
 * answer.
 */
package survey.ui;

public class AnswerItem {
    public int iconResId;
    public String text;
    public boolean selected;
    public String label;

    public AnswerItem (int iconResId, String text, boolean selected, String label) {
        this.iconResId = iconResId;
        this.text = text;
        this.selected = selected;
        this.label = label;
    }


}
