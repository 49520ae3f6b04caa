package app.card.editor;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.CardColorHelper;

/**
 * Background colour of a card or group, picked from a dialog of fixed colours. 0 stands for the
 * default colour (CardColorHelper resolves it), so it is the first choice.
 */
public class ColorEditor extends CardEditorBase
{
    public static final int[] COLORS = {
        0, 0xFFEF5350, 0xFFEC407A, 0xFFAB47BC, 0xFF5C6BC0, 0xFF42A5F5, 0xFF26A69A,
        0xFF66BB6A, 0xFFD4E157, 0xFFFFCA28, 0xFFFFA726, 0xFF8D6E63, 0xFF78909C, 0xFF212121
    };

    public AppCompatActivity activity;
    public CardColorHelper colorHelper;
    public Button colorButton;
    public AlertDialog colorDialog;
    public int selectedColor;

    /** Paints the button in the colour it stands for, with a readable text colour on it. */
    public void showColor(int color) {
        int shown = colorHelper.resolveBackgroundColor(color, getCard().isGroup);
        colorButton.setBackgroundColor(shown);
        colorButton.setTextColor(i0.textColorOn(shown));
    }

    /** One row per colour: a swatch and its hex value. */
    public void showColorDialog() {
        CharSequence[] items = new CharSequence[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            int shown = colorHelper.resolveBackgroundColor(COLORS[i], getCard().isGroup);
            SpannableString item = new SpannableString("\u2588\u2588\u2588\u2588  " + String.format("#%06X", shown & 0xFFFFFF));
            item.setSpan(new ForegroundColorSpan(shown), 0, 4, 0);
            items[i] = item;
        }
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            selectedColor = COLORS[which];
            showColor(selectedColor);
        };
        colorDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.card_color)
                .setItems(items, listener)
                .show();
    }

    public void dismissColorDialog() {
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
    }
}
