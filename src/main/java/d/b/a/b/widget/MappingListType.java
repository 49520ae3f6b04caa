/*
 * Carries the generic type ArrayList of CardWidgetMapping so that Jackson can read the stored JSON
 * array.
 */
package d.b.a.b.widget;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public class MappingListType extends TypeReference<ArrayList<CardWidgetMapping>> {
	public MappingListType(MappingStore mappingStore) {
	}
}
