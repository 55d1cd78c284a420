/*
 * Launcher: its create only starts the setsetverip service, and login_act is started later through
 * _showlogin.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.keywords.Common;

/** The launcher activity: it starts setsetverip, which looks for the server and then calls showLogin. */
public class main extends B4AActivity {
private static boolean processGlobalsRun = false;
public static Class<?> getObject() {
return main.class;
}
public static void initializeProcessGlobals() {
// The flag keeps the globals from being set up twice in the same process; a checked failure is
// rethrown as unchecked.
if (main.processGlobalsRun == false) {
main.processGlobalsRun = true;
try {
setsetverip._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
public void _activity_create(boolean _firsttime) throws Exception{
Common.StartService(activityBA,setsetverip.getObject());
}
public void _showlogin() throws Exception{
Common.StartActivity(activityBA,login_act.getObject());
}
}
