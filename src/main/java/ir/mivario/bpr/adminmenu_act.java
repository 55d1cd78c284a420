/*
 * The menu shown after login: each button starts one screen (operators, materials or the report)
 * and leaves the menu below it, so Back returns here.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.keywords.Common;

/** The menu: operators, materials and the report. */
public class adminmenu_act extends B4AActivity {
public static Class<?> getObject() {
return adminmenu_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("adminmenu_lyr",activityBA);
}
/**
 * Raised for the view named btn_operators in adminmenu_lyr; the tests click these buttons by that
 * name.
 */
public void _btn_operators_click() throws Exception{
Common.StartActivity(activityBA,selectoperator_act.getObject());
}
public void _btn_materials_click() throws Exception{
Common.StartActivity(activityBA,listmaterial_act.getObject());
}
public void _btn_report_click() throws Exception{
Common.StartActivity(activityBA,report_act.getObject());
}
}
