/*
 * Resolves and applies background colours for card and group views. A single lazily built instance
 * holds the application context and an AppPreferences object. applyBackgroundColor asks
 * resolveBackgroundColor for the colour, writes it into the view's current background shape and
 * returns the colour it used.
 */
package app.card.images;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gmail.ecogeo.mymembershipcard.free.R;

import d.b.a.b.brightness.AppPreferences;
import app.card2.CardItem;
import i.a.a.c.c_2;

public final class CardColorHelper {
  public Context colorContext; // to lookup color resource
  public Context context;
  public AppPreferences cardSettings;

  public static CardColorHelper instance;  // Singleton

  public CardColorHelper(Context appContext) {
    this.context = appContext;
  }

  public static CardColorHelper getInstance(Context context) {
    if (instance == null) {
      // c_2.b is cleared while the instance is built and restored afterwards
      c_2 saved = c_2.b;
      c_2.b = null;
      instance = new CardColorHelper(context.getApplicationContext());
      instance.cardSettings = new AppPreferences(instance.context);
      instance.colorContext = instance.context;
      c_2.b = saved;
    }
    return instance;
  }

  //apply the color to the given View
  public int applyBackgroundColor(View background, CardItem cardItem) {
    // The card's level field is passed as the colour, so a level of 0 selects the default colour.
    int color = resolveBackgroundColor(cardItem.level, cardItem.isGroup);
    // The background must be a StateListDrawable whose current state is a GradientDrawable, or the
    // casts throw ClassCastException. Calling mutate() stops the colour change from reaching other
    // views that share the same drawable state.
    StateListDrawable states = (StateListDrawable) background.getBackground().mutate();
    GradientDrawable shape = (GradientDrawable) states.getCurrent().mutate();
    shape.setColor(color);
    return color;
  }

  // Backgrounds
  // return the color, bgColor=0 -> use the default color for groups or cards
  public int resolveBackgroundColor(int bgColor, boolean isGroup) {
    // A non-zero bgColor is returned unchanged. For zero, the stored default for groups or cards
    // is used, and if that is also 0 the colour resource is used instead. Example: bgColor 0,
    // isGroup true and a stored group colour of 0 give R.color.default_group_bg.
    if (bgColor == 0) {
      if (isGroup) {
        if ((cardSettings.getDefaultGroupColor()).get() == 0) {  // int
          bgColor = ContextCompat.getColor(colorContext, R.color.default_group_bg);
        } else {
          bgColor = (cardSettings.getDefaultGroupColor()).get();
        }
      } else {
        if ((cardSettings.getDefaultCardColor()).get() == 0) {
          bgColor = ContextCompat.getColor(colorContext, R.color.default_card_bg); // card
        } else {
          bgColor = (cardSettings.getDefaultCardColor()).get();
        }
      }
    }
    return bgColor;
  }
}
