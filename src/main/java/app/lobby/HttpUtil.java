package app.lobby;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class HttpUtil {
	public static HashMap parseQuery(String queryStr){
		if(queryStr !=null && !queryStr.equals("")){
			HashMap results=new HashMap();
			String[] pairs=queryStr.split("&");
			for(int i=0;i<pairs.length;i++){
				String[] param=pairs[i].split("=");
				if(param.length > 1 && param[0] !=null  && param[1] !=null){
					results.put(param[0], param[1]);
				}
			}
			return results;
		}
		return null;
	}
	public static void fetchAsync(String url,Handler handler,int what){
		new Thread(new HttpFetchTask(url,handler,what)).start();
	}
	public static String fetchText(String url) {
		StringBuffer result = new StringBuffer();
		try {
			BufferedReader in = new BufferedReader(
					new InputStreamReader(
					HttpUtil.openUrl(url).getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result.toString();
	}
	public static URLConnection openUrl(String url) {
		URL urlObj = null;
		URLConnection urlConn = null;
		try {
			urlObj = new URL(url);
			urlConn = urlObj.openConnection();
		} catch (MalformedURLException mue) {
		} catch (IOException ex) {
		}
		return urlConn;
	}

}
