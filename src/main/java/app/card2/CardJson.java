/*
 * Converts between the stored card list json and CardItem lists through one Jackson mapper, which
 * CardStore also uses for writing.
 */
package app.card2;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parse and make the json.
 *
 */
public class CardJson {

    public final ObjectMapper mapper = new ObjectMapper();

    /**
     * Decode stored card data json.
     */
    public List<CardItem> parseCards(String text) throws IOException {
        List<CardItem> cards;
        // Null or empty text gives an empty list without calling Jackson; other text must be a
        // json array.
        if (TextUtils.isEmpty(text)) {
            cards = new ArrayList<>();
        } else {
            cards = mapper.readValue(text, new TypeReference<ArrayList<CardItem>>(){});
        }
        return cards;
    }
}
