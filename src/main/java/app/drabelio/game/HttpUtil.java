/*
 * Parses query strings and passes a URL, handler and request code to HttpManager.getRaw, whose
 * reply reaches the handler under that code.
 */
package app.drabelio.game;

import android.os.Handler;

import com.cylezo.ddle.image.HttpManager;

import java.util.HashMap;

public class HttpUtil {
	public static HashMap parseQuery(String query){
		HashMap params = null;
		// Returns null, not an empty map, for null or empty input.
		if(query == null || query.equals("")) return params;
		params = new HashMap();
		String[] pairs = query.split("&");
		for(int i=0;i<pairs.length;i++){
			String[] pair = pairs[i].split("=");
			// Pairs that do not split into exactly two parts are dropped, so "a", "a=" and "a=b=c"
			// are ignored; values are not decoded, and a repeated key overwrites the earlier one.
			if(pair.length == 2){
				String key = pair[0];
				String value = pair[1];
				if(key != null && value != null){
					params.put(pair[0], pair[1]);
				}
			}
		}
		return params;
	}
	public static void request(String url, Handler handler, int requestCode){
		HttpManager.getRaw(url, requestCode, handler);
	}
}
