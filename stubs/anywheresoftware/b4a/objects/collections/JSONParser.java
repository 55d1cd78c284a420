package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Stand-in for the B4A runtime's JSONParser, for an array of objects: each becomes a java.util.Map. */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws JSONException {
		JSONArray a = new JSONArray(text);
		ArrayList<Object> items = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
			for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// Nested values stay org.json objects; B4A converts them to Maps and Lists.
				m.put(key, o.get(key));
			}
			items.add(m);
		}
		List l = new List();
		l.setObject(items);
		return l;
	}
}
