/*
 * Lets the user fill in a material and sends it to the server as a parameterised SQL statement.
 * _formvalues reads the six fields in column order, and _savemap wraps them with the statement.
 * The save button's resumable sub sends that map and waits for its complete event before deciding
 * whether to close. edititem_act reuses the layout, the fields and this save flow, and overrides
 * only _savemap.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** The form of a material's fields: Save inserts a new material and closes the form. */
public class additem_act extends B4AActivity {
public EditTextWrapper _txt_name = null;
public EditTextWrapper _txt_code = null;
public EditTextWrapper _txt_target = null;
public EditTextWrapper _txt_unit = null;
public EditTextWrapper _txt_telorance = null;
public EditTextWrapper _txt_timestop = null;
public static Class<?> getObject() {
return additem_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("item_lyr",activityBA);
}
// the form's values in the order of the materials columns below
public Object[] _formvalues(BA _ba) throws Exception{
// Numeric fields go through mycode._tonumber, so a blank or non-numeric entry is sent as 0; an
// empty timestop field, for example, becomes 0 instead of failing the save.
return new Object[] {_txt_name.getText(),_txt_code.getText(),mycode._tonumber(_ba,_txt_target.getText()),_txt_unit.getText(),mycode._tonumber(_ba,_txt_telorance.getText()),mycode._tonumber(_ba,_txt_timestop.getText())};
}
public Map _savemap(BA _ba) throws Exception{
return mycode._sqlmap(_ba,"INSERT INTO `materials`(`materialname`, `code`, `target`, `unit`, `telorance`, `timestop`) VALUES (?,?,?,?,?,?)",_formvalues(_ba));
}
public void _btn_save_click() throws Exception{
ResumableSub_btn_save_Click rsub = new ResumableSub_btn_save_Click(this);
rsub.resume(activityBA, null);
}
public static class ResumableSub_btn_save_Click extends BA.ResumableSub {
public ResumableSub_btn_save_Click(ir.mivario.bpr.additem_act parent) {
this.parent = parent;
}
ir.mivario.bpr.additem_act parent;
ir.mivario.bpr.sendobject_cls _seo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 sends the map and returns at once; the sub is resumed in state 1 with the Boolean that
// the complete event carries. On failure the form stays open with its typed values, and only the
// server's response is logged.
switch (state) {
case 0:
this.state = 1;
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
Common.WaitFor("complete", ba, this, _seo._sendobject(parent._savemap(ba).getObject(),"/SqlNonQuery"));
return;
case 1:
this.state = -1;
if ((Boolean) result[0]) {
parent.finish();
} else {
Common.LogImpl("6",_seo._serverresponse,0);
}
}
}
}
}
