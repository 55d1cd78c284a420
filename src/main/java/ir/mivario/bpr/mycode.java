/*
 * Shared static state and helpers for the screens. It holds the server address, the logged-in user
 * that login_act sets, and the material record that edititem_act reads. It also reads and writes
 * key=value settings files, converts numbers and text, and builds and reads the maps and JSON
 * exchanged with the server.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** Code module: the server's address, the user who logged in, the material type and small helpers. */
public class mycode {
public static String _serverip = "";
public static String _serverlink = "";
public static ir.mivario.bpr.mycode._user _currentuser = new ir.mivario.bpr.mycode._user();
public static class _user {
public String Name = "";
}
public static class _material_ {
public int Row;
public String materialname = "";
public String itemcode = "";
public double target;
public String unit = "";
public double telorace;
public double timesleep;
public String date1 = "";
public String operator = "";
public String time1 = "";
public double count;
}
// setting files are key=value files in the app's internal folder
public static String  _loadstring(BA _ba,String _filename,String _key,String _default) throws Exception{
// A missing file reads as empty settings, so the default comes back.
return _readsettings(_filename).getProperty(_key,_default);
}
public static String  _savestring(BA _ba,String _filename,String _key,String _value) throws Exception{
// The whole file is read, one key is changed and every key is written back, so the other keys
// survive.
java.util.Properties _settings = _readsettings(_filename);
_settings.setProperty(_key,_value);
try (java.io.FileOutputStream _out = new java.io.FileOutputStream(new java.io.File(Common.File.getDirInternal(),_filename))) {
_settings.store(_out,null);
}
return "";
}
private static java.util.Properties _readsettings(String _filename) throws Exception{
java.util.Properties _settings = new java.util.Properties();
java.io.File _f = new java.io.File(Common.File.getDirInternal(),_filename);
if (_f.exists()) {
try (java.io.FileInputStream _in = new java.io.FileInputStream(_f)) {
_settings.load(_in);
}
}
return _settings;
}
// 0 for a text that is not a number
public static double  _tonumber(BA _ba,String _s) throws Exception{
try {
// Surrounding spaces are dropped, so " 12.5 " gives 12.5; Double.parseDouble also accepts forms
// such as 1e3.
return Double.parseDouble(_s.trim());
} catch (NumberFormatException e) {
return 0;
}
}
// "" for a missing value
public static String  _totext(BA _ba,String _s) throws Exception{
// The text "null" is treated like a missing value too, so "null" gives "".
if (_s == null || _s.equals("null")) {
return "";
}
return _s;
}
// the map that sendobject_cls sends: new SQL takes its values as parameters
public static Map  _sqlmap(BA _ba,String _query,Object[] _args) throws Exception{
Map _m = new Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
_m.Put("query",_query);
// The values stay separate from the query text and travel in order as a list, one per placeholder.
_m.Put("args",Common.ArrayToList(_args).getObject());
return _m;
}
// the rows that /SqlQuery answers, each a map
public static List  _jsonrows(BA _ba,String _response) throws Exception{
JSONParser _parser = new JSONParser();
_parser.Initialize(_response);
// The response must be a JSON array at the top level; the callers treat each element as one map of
// column names to values.
return _parser.NextArray();
}
}
